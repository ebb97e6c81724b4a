/*
 * Shows one tab of a carrier's paged goods-source list inside a CarrierSupplyFragment parent and
 * lets the user act on each row. The tab number from newInstance sets the adapter mode and the
 * request state, and getData maps it to a server state type. getData keeps mPage in step with the
 * refresh layout's pull-to-refresh and load-more gestures and reports each total to the parent.
 * Row buttons open confirmation dialogs that send accept, refuse, list or unlist requests, and
 * each successful one reloads page 1. mIsForceRefresh can be set from outside and is cleared after
 * any list response; it decides whether a later resume fetches again.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.CarrierSourceListAdapter;
import com.weltedor.driver_new_android.carrier.bean.CarrierSourceDataBean;
import com.weltedor.driver_new_android.carrier.dialog.CarrierQrCodeDialog;
import com.weltedor.driver_new_android.carrier.dialog.ConfirmSourcePriceDialog;
import com.weltedor.driver_new_android.carrier.request.CarrierConfirmRefuseRequest;
import com.weltedor.driver_new_android.carrier.request.CarrierPullOffRequest;
import com.weltedor.driver_new_android.carrier.request.CarrierSourceListRequest;
import com.weltedor.driver_new_android.config.QrCodePrefixConfig;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

/**
 * 描述: 承运人端货源列表页面
 */
public class CarrierSourceListFragment extends BaseFragment<MainActivity> {
    /**
     * Argument key under which newInstance stores the tab state; initData reads it back with 1 as
     * the default when it is absent.
     */
    private static final String KEY_STATE = "state";

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mSourceListView;

    private CarrierQrCodeDialog mCarrierQrCodeDialog;

    private CarrierSourceListAdapter mAdapter;
    private DrawableTextView mDtvNoDataTip;

    /**
     * One-based page of the last list request. getData resets it to 1 on refresh and advances it
     * on load-more, and its failure path steps it back.
     */
    private int mPage = 1;
    /**
     * Tab state from the arguments. It is passed to the adapter, the list request and the parent's
     * count update, and getData maps it to mStateType.
     */
    private int mState;
    /**
     * Starts true so the first activity resume loads. Any list response, success or failure,
     * clears it, and setForceRefresh can set it again.
     */
    private boolean mIsForceRefresh = true;
    private String mGoodsSourceCode = ""; //按货源编号进行搜索时，传入货源编号
    /**
     * Keeps its value of 2 only while mState is none of 0, 1 or 2; otherwise getData overwrites it
     * before each request.
     */
    private int mStateType = 2;//货源状态类型:0=等待确认，1=待装货【待配货、待装货、待装车】，2=下架 【在途】，3=全部
    private int mIsAuto = -1; //是否自动接单:0=不自动，1=自动，-1=全部。
    private String shipperGoodsVehicleType = "全部";
    private String shipperGoodsNeedCarLength = "";
    private String shipperGoodsNeedCarModel = "";
    private String shipperGoodsFormPeople = "";
    private String shipperGoodsToPeople = "";
    private String startProvince = "";
    private String startCity = "";
    private String startArea = "";
    private String endProvince = "";
    private String endCity = "";
    private String endArea = "";

    /**
     * initData reads the state from the arguments bundle, so building the fragment here is what
     * makes the tab state reach it.
     */
    public static CarrierSourceListFragment newInstance(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        CarrierSourceListFragment fragment = new CarrierSourceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_carrier_source_list;
    }

    @Override
    protected void initView() {
        // initControl must come first because it binds mSourceListView, which initList later uses,
        // and hooks the refresh and load-more gestures to getData.
        initControl();

        mCarrierQrCodeDialog = new CarrierQrCodeDialog(getAttachActivity());
    }

    private void initList() {
        mAdapter = new CarrierSourceListAdapter(mState);
        mSourceListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSourceListView.setAdapter(mAdapter);
        mAdapter.setOnBtnClickListener(new CarrierSourceListAdapter.OnBtnClickListener() {
            @Override
            public void onBtnModifyClick(int position, String actualCarrierGoodsId, String btnText, String unitPrice, String editText) {
                ConfirmSourcePriceDialog.Builder builder = new ConfirmSourcePriceDialog.Builder(getAttachActivity());
                // builder.show() below runs for every button text, including a text that matches
                // neither case.
                switch (btnText) {
                    case "修改":
                        builder.setShipperGoodsUnitPrice(unitPrice);
                        builder.setTitle("修改单价");
                        builder.setEditText(editText);
                        builder.setClickListener(new ConfirmSourcePriceDialog.Builder.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String value) {

                            }
                        });
                        break;
                    // The value typed in the dialog is sent as the unit price with type 1, which
                    // is the accept request.
                    case "同意":
                        builder.setShipperGoodsUnitPrice(unitPrice);
                        builder.setTitle("确认指派");
                        builder.setClickListener(new ConfirmSourcePriceDialog.Builder.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String value) {
                                SourceConfirmRefuse(1, actualCarrierGoodsId, value);

                            }
                        });
                        break;
                }
                builder.show();
            }

            @Override
            public void onBtnTakeDownClick(int position, String actualCarrierGoodsId, String btnText) {
                // A text that matches no case does nothing. Each matched case first asks in a
                // dialog that the cancel gesture can't dismiss, and only the confirm button sends
                // a request.
                switch (btnText) {
                    case "上架":
                        new CommonDialog.Builder(getAttachActivity())
                                .setTitle("提示")
                                .setContent("是否确认上架该货源?")
                                .setConfirmBtnText("确定")
                                .setCancelBtnText("取消")
                                .setCancelable(false)
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Type 1 puts the source back up and type 2 below takes it
                                        // down; SourcePullOff reloads page 1 after a successful
                                        // response.
                                        SourcePullOff(1, actualCarrierGoodsId);
                                    }
                                })
                                .show();
                        break;
                    case "下架":
                        new CommonDialog.Builder(getAttachActivity())
                                .setTitle("提示")
                                .setContent("是否确认下架该货源?")
                                .setConfirmBtnText("确定")
                                .setCancelBtnText("取消")
                                .setCancelable(false)
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onConfirm() {
                                        SourcePullOff(2, actualCarrierGoodsId);
                                    }
                                })
                                .show();
                        break;
                    case "不同意":
                        new CommonDialog.Builder(getAttachActivity())
                                .setTitle("提示")
                                .setContent("确定要拒绝平台指派该货源给你吗?")
                                .setConfirmBtnText("确定")
                                .setCancelBtnText("取消")
                                .setCancelable(false)
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Refusal sends type 2 with no unit price, while the
                                        // accept path passes the price entered in its dialog.
                                        SourceConfirmRefuse(2, actualCarrierGoodsId, null);
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is read from the adapter's current data at click time, using the clicked
            // position.
            CarrierSourceDataBean.DataBean dataBean = mAdapter.getData().get(position);
            if (view.getId() == R.id.iv_shipping_qr_code) {
                // City and area are joined with no separator, so city "A" and area "B" give "AB".
                // The street-level address goes in the company slot.
                String shipping_address = dataBean.getShipperGoodsFormCity() + dataBean.getShipperGoodsFormArea();
                String shipping_company = dataBean.getShipperGoodsFormAddress();
                String receiving_address = dataBean.getShipperGoodsToCity() + dataBean.getShipperGoodsToArea();
                String receiving_company = dataBean.getShipperGoodsToAddress();
                // Company name followed, in parentheses, by the shipper name passed through
                // OtherUtils.replaceNameX.
                String shipping_name = dataBean.getCompanyName2() + "(" + OtherUtils.replaceNameX(dataBean.getShipperName()) + ")";
                // The QR content is the fixed source prefix joined directly to the carrier goods
                // source code.
                mCarrierQrCodeDialog.showQrDialog(QrCodePrefixConfig.SOURCE_QR_CODE_PREFIX + dataBean.getCarrierGoodsSourceCode(), shipping_name,
                        dataBean.getActualCarrierName(),
                        dataBean.getActualCarrierGoodsId(), dataBean.getShipperGoodsDetailTypeName(),
                        shipping_address, shipping_company, receiving_address, receiving_company);
            }

        });
    }

    /**
     * 描述: 指派货源是否同意
     */
    private void SourceConfirmRefuse(int type, String actualCarrierGoodsId, String shipperGoodsUnitPrice) {
        // Type 1 accepts at the given unit price and type 2 refuses with null; a LoadingDialog is
        // attached to the request.
        CarrierConfirmRefuseRequest request = new CarrierConfirmRefuseRequest(getActivity(), type, actualCarrierGoodsId, shipperGoodsUnitPrice);
        NetUtils.getInstance().startRequest(request, new LoadingDialog(getContext()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                HostDataBean hostDataBean = GsonUtils.format(result, HostDataBean.class);
                // Only a code of 0 counts as done: it toasts "已同意" or "已拒绝" by type and reloads
                // page 1. Any other code leaves the list unchanged and shows no message.
                if (hostDataBean.getCode() == 0) {
                    ToastUtils.show(Mode.SUCCESS, type == 1 ? "已同意" : "已拒绝");
                    getData(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request shows the listener's message as an error toast and leaves the
                // list as it is.
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    /**
     * 描述: 指派货源是否上下架
     */
    private void SourcePullOff(int type, String actualCarrierGoodsId) {
        // Type 1 puts the source up and type 2 takes it down, matching the buttons in
        // onBtnTakeDownClick.
        CarrierPullOffRequest request = new CarrierPullOffRequest(getActivity(), type, actualCarrierGoodsId);
        NetUtils.getInstance().startRequest(request, new LoadingDialog(getContext()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                HostDataBean hostDataBean = GsonUtils.format(result, HostDataBean.class);
                // Same rule as SourceConfirmRefuse: a zero code toasts and reloads from page 1,
                // and any other code is ignored.
                if (hostDataBean.getCode() == 0) {
                    ToastUtils.show(Mode.SUCCESS, type == 1 ? "已上架" : "已下架");
                    getData(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    private void initControl() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mSourceListView = findViewById(R.id.rv_carrier_source_list);

        // Pull-to-refresh reloads from page 1 and pull-up loads the next page; getData's callbacks
        // end each gesture.
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getData(0));
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(1));
        // With auto load-more off, later pages are fetched only when the user pulls up past the
        // end.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);

        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        // Placeholder text shown until the first response either hides the tip or replaces it with
        // the empty message.
        mDtvNoDataTip.setText("正在为您查询货源 ~");
    }

    @Override
    protected void initData() {
        // Falls back to 1 when no state was stored in the arguments.
        mState = getInt(KEY_STATE, 1);

        initList();
    }

    @Override
    protected void onActivityResume() {
        // Passing mIsForceRefresh as the first flag makes checkFilterData return that same flag,
        // so an activity resume reloads only when a refresh was forced.
        if (checkFilterData(mIsForceRefresh)) {
            getData(0);
        }
    }

    @Override
    protected void onFragmentResume(boolean first) {
        // The first fragment resume always loads; later ones load only if mIsForceRefresh is set.
        if (checkFilterData(first)) {
            getData(0);
        }
    }

    /**
     * Replaces every filter at once, so callers must pass the current value of each one. It then
     * reloads page 1 with the new filters.
     */
    public void setFilter(String mGoodsSourceCode, int mIsAuto, String shipperGoodsVehicleType, String shipperGoodsNeedCarLength, String shipperGoodsNeedCarModel, String shipperGoodsFormPeople, String shipperGoodsToPeople, String startProvince, String startCity, String startArea, String endProvince, String endCity, String endArea) {
        //按货源编号进行搜索
        this.mGoodsSourceCode = mGoodsSourceCode;
        //是否自动接单
        this.mIsAuto = mIsAuto;
        //实际承运人身份筛选
        this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        //实际承运人车长
        this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        //实际承运人车型
        this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        //发货方姓名或电话
        this.shipperGoodsFormPeople = shipperGoodsFormPeople;
        //收货方姓名或电话
        this.shipperGoodsToPeople = shipperGoodsToPeople;
        //发货省
        this.startProvince = startProvince;
        //发货市
        this.startCity = startCity;
        //发货地区
        this.startArea = startArea;
        //收货省
        this.endProvince = endProvince;
        //收货市
        this.endCity = endCity;
        //收货地区
        this.endArea = endArea;
        getData(0);
    }

    /**
     * 描述：请求数据接口
     */
    public void getData(int loadType) {
        // Any positive loadType means load-more. Zero or a negative value restarts from page 1 and
        // clears the no-more-data state so pull-up works again.
        if (loadType > 0) {
            mPage++;
        } else {
            mPage = 1;
            mSrlRefreshLayout.resetNoMoreData();
        }

        LogUtils.getInstance().showErrorLog("实际承运人请求货源的类型：" + mState);
        //货源状态类型:0=等待确认，1=待装货【待配货、待装货、待装车】，2=下架 【在途】，3=全部
        switch (mState) {
            case 0:
                mStateType = 3;
                break;
            case 1:
                mStateType = 0;
                break;
            case 2:
                mStateType = 1;
                break;
        }

        // The filter values set below come from the last setFilter call or from the field
        // defaults, so they stay applied across refresh and load-more.
        CarrierSourceListRequest request = new CarrierSourceListRequest(getContext(), mState, mPage);
        request.setGoodsSourceCode(mGoodsSourceCode);
        //发货省
        request.setShipperGoodsFormProvince(startProvince);
        //发货市
        request.setShipperGoodsFormCity(startCity);
        //发货地区
        request.setShipperGoodsFormArea(startArea);
        //收货省
        request.setShipperGoodsToProvince(endProvince);
        //收货市
        request.setShipperGoodsToCity(endCity);
        //收货地区
        request.setShipperGoodsToArea(endArea);
        //实际承运人车长
        request.setShipperGoodsNeedCarLength(shipperGoodsNeedCarLength);
        //实际承运人车型
        request.setShipperGoodsNeedCarModel(shipperGoodsNeedCarModel);
        //发货方姓名或电话
        request.setShipperGoodsFormPeople(shipperGoodsFormPeople);
        //收货方姓名或电话
        request.setShipperGoodsToPeople(shipperGoodsToPeople);
        request.setShipperGoodsVehicleType(shipperGoodsVehicleType);
        request.setIsAuto(mIsAuto);
        request.setShipperGoodsStateType(mStateType);
        NetUtils.getInstance().startRequest(request, new LoadingDialog(getContext()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                CarrierSourceDataBean bean = GsonUtils.format(result, CarrierSourceDataBean.class);
                List<CarrierSourceDataBean.DataBean> dataList = bean.getData();
                ((CarrierSupplyFragment) requireParentFragment()).updateWaybillNum(mState, bean.getTotal());
                // A page above 1 answers a load-more, so its rows are appended instead of
                // replacing the list.
                if (mPage > 1) {
                    mAdapter.addData(dataList);
                    // 不足一页(10条)说明没有更多数据
                    if (dataList.size() < 10) {
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSrlRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A first page replaces all rows and scrolls to the top. For example, 4 rows
                    // show the list and also mark no more data, because 4 is under the page size
                    // of 10.
                    mSrlRefreshLayout.resetNoMoreData();
                    mSrlRefreshLayout.finishRefresh();
                    mAdapter.setNewData(dataList);
                    mSourceListView.scrollToPosition(0);
                    int size = dataList.size();
                    // An empty first page hides the list and shows the empty tip in its place.
                    if (size == 0) {
                        mDtvNoDataTip.setVisibility(View.VISIBLE);
                        mDtvNoDataTip.setText("暂无货源 ~");
                        mSourceListView.setVisibility(View.GONE);
                    } else {
                        mDtvNoDataTip.setVisibility(View.GONE);
                        mSourceListView.setVisibility(View.VISIBLE);
                    }
                    if (size < 10) {
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // After this, the next activity resume won't reload unless setForceRefresh(true)
                // is called first.
                mIsForceRefresh = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                mIsForceRefresh = false;
                // The page number picks which gesture to end: page 1 came from a refresh and later
                // pages from a load-more. mPage has already been advanced, so a failed load-more
                // steps it back to the last loaded page.
                if (mPage > 1) {
                    mSrlRefreshLayout.finishLoadMore(false);
                    mPage--;
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                }
                // When nothing is loaded at all, this shows the empty tip and blocks load-more;
                // rows that are already shown stay on screen.
                if (mAdapter.getData().size() == 0) {
                    mSourceListView.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setText("暂无货源 ~");
                    mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        });
    }

    /**
     * 设置强制刷新
     */
    public void setForceRefresh(boolean refresh) {
        // Takes effect on the next resume through checkFilterData; it does not start a request by
        // itself.
        mIsForceRefresh = refresh;
    }

    /**
     * Calls getFilterMessage on the parent CarrierSupplyFragment on every resume, even when the
     * result is false. It returns true when first is set, and otherwise returns the force-refresh
     * flag.
     */
    private boolean checkFilterData(boolean first) {
        CarrierSupplyFragment fragment = (CarrierSupplyFragment) requireParentFragment();
        fragment.getFilterMessage();
        if (first) {
            return true;
        }
        return mIsForceRefresh;
    }
}
