/*
 * Shows a paged list of goods sources for the id and type passed in by start, filtered by origin
 * and destination region, and lets the driver take one. initCreate checks the extras, loads the
 * first page and asks the region popup to load its choices. A region selection and pull-to-refresh
 * both reload from page 1, and pull-up fetches the next page. The grab button runs account and
 * document checks, then startTakeOrder looks for an order still awaiting an agreement before
 * driverTakeOrder sends the take request and opens the confirmation page.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.adapter.CompanySupplyListAdapter;
import com.weltedor.driver_new_android.home.bean.CompanySupplyListDataBean;
import com.weltedor.driver_new_android.home.request.GetCompanySupplyRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.pop.PlaceOfLoadFilterPop;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverTakeOrderRequest;
import com.weltedor.driver_new_android.waybill.request.DriverWaybillListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：货源列表
 */
public class ShowCompanySupplyListActivity extends NormalActivity {


    /**
     * Intent extra keys shared by start and initCreate; if either side changes a key, the lookup
     * returns nothing and the page only shows the parameter-error tips.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";

    /**
     * 启动当前页
     *
     * @param context 上下文对象
     * @param id      上级页面传递过来的id
     * @param type    上级页面传递过来的类型
     */
    public static void start(BaseActivity context, String id, String type) {
        // Both extras are needed: initCreate stops before any request when either the id or the
        // type is empty.
        Intent intent = new Intent(context, ShowCompanySupplyListActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }


    //筛选一
    private ShapeTextView mTvFilterFirst;
    //提示
    private StatusLayout mSlStatusLayout;

    //货源列表的适配器
    private CompanySupplyListAdapter mCompanySupplyListAdapter;
    /**
     * Region filter popup; its selection callback writes the six region fields below and reloads
     * the list.
     */
    private PlaceOfLoadFilterPop mPlaceOfLoadFilterPop;

    //数据相关
    private String mId;
    private String mType;
    /**
     * One-based page number, sent with every list request: set to 1 on first load and refresh,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Region filters, sent on every request; an empty string means no restriction, which the
     * selection callback sets when a side picks the popup's whole-country province literal.
     */
    private String mFromProvince = "";
    private String mFromCity = "";
    private String mFromArea = "";
    private String mToProvince = "";
    private String mToCity = "";
    private String mToArea = "";

    //货源编号
    private String mGoodsSourceCode;


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_supply_list;
    }

    @Override
    protected void initView() {
        setPageTitle("\u9009\u62e9\u8d27\u6e90");
        mTvFilterFirst = findViewById(R.id.tv_filter_first);
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        // Only the first filter is used on this page, so the second filter view is hidden.
        findViewById(R.id.tv_filter_second).setVisibility(View.GONE);
        // Clicks on the first filter are routed to onClick, which toggles the region popup.
        setOnClickListener(R.id.tv_filter_first);
        // initCreate calls getPcaData on the popup, so the popup must be created here before
        // initCreate runs.
        initDialog();
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        //获取上级页面传递的参数
        mId = getString(KEY_ID);
        mType = getString(KEY_TYPE);
        // With either extra missing, the tips are shown and the method returns, so neither the
        // list nor the region choices are ever requested.
        if (DataUtils.isNullString(mId) || DataUtils.isNullString(mType)) {
            showRootTips("\u53c2\u6570\u5f02\u5e38", null);
            return;
        }
        // Load type 0 shows the full-page loading state; the popup then fetches province, city and
        // area data for its choices.
        getData(0);
        mPlaceOfLoadFilterPop.getPcaData(getCurrentActivity(), null);
    }

    private void initDialog() {
        mPlaceOfLoadFilterPop = new PlaceOfLoadFilterPop(getContext(), false);
        // Each side is handled the same way: the whole-country literal clears that side's three
        // fields and is shown as the label; otherwise the values are stored and the label uses the
        // most specific non-empty level. Example: province P, city C, empty area gives fields P,
        // C, "" and label "C".
        mPlaceOfLoadFilterPop.setOnItemSelectedListener((fromProvince, fromCity, fromArea, toProvince, toCity, toArea) -> {
            StringBuilder sb = new StringBuilder();
            if ("\u5168\u56fd".equals(fromProvince)) {
                sb.append("\u5168\u56fd");
                mFromProvince = "";
                mFromCity = "";
                mFromArea = "";
            } else {
                mFromProvince = fromProvince;
                mFromCity = fromCity;
                mFromArea = fromArea;
                if (!DataUtils.isNullString(fromArea)) {
                    sb.append(fromArea);
                } else if (!DataUtils.isNullString(fromCity)) {
                    sb.append(fromCity);
                } else {
                    sb.append(fromProvince);
                }
            }
            // The label reads origin, arrow, destination, for example "C → whole-country literal".
            sb.append(" \u2192 ");
            if ("\u5168\u56fd".equals(toProvince)) {
                sb.append("\u5168\u56fd");
                mToProvince = "";
                mToCity = "";
                mToArea = "";
            } else {
                mToProvince = toProvince;
                mToCity = toCity;
                mToArea = toArea;
                if (!DataUtils.isNullString(toArea)) {
                    sb.append(toArea);
                } else if (!DataUtils.isNullString(toCity)) {
                    sb.append(toCity);
                } else {
                    sb.append(toProvince);
                }
            }
            mTvFilterFirst.setText(sb.toString());
            // Load type 0 rather than 1, so the page resets to 1 and the full-page loading state
            // covers the old results.
            getData(0);
        });
        //箭头朝下
        mPlaceOfLoadFilterPop.setOnDismissListener(() -> HomeUtils.setArrowsOrientation(0, mTvFilterFirst));
    }

    private void initList() {
        //刷新控件
        bindRefreshLayout(findViewById(R.id.srl_refresh_layout));
        //绑定控件
        RecyclerView supplyList = findViewById(R.id.rv_supply_list);
        //禁用自动加载更多
        setEnableAutoLoadMore(false);
        //SmartRefreshLayout下拉刷新
        setOnRefreshListener(refreshLayout -> getData(1));
        //SmartRefreshLayout上拉加载
        setOnLoadMoreListener(refreshLayout -> getData(2));
        supplyList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCompanySupplyListAdapter = new CompanySupplyListAdapter();
        supplyList.setAdapter(mCompanySupplyListAdapter);
        // Checks run in a fixed order, and the first one that fails shows its dialog or warning
        // and stops without any network call.
        mCompanySupplyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                //抢单
                case R.id.btn_preempt:
                    // The code is kept in a field because driverTakeOrder reads it later, after
                    // the asynchronous waybill query.
                    mGoodsSourceCode = mCompanySupplyListAdapter.getData().get(position).getGoodsSourceCode();
                    //是否实名
                    if (UserInfoData.getRealNameAuth() != 2) {
                        //未实名，提示客户实名认证
                        HomeUtils.showCertificationNoticeDialog(getCurrentActivity());
                        break;
                    }
                    //是否有认证
                    if (UserInfoData.getDriverCertificationAuth() != 2) {
                        //未认证，提示客户认证
                        HomeUtils.showDriverCertificationNoticeDialog(getCurrentActivity());
                        break;
                    }
                    // Expired ID cards and driver's licences are refused with a warning before the
                    // agreement check.
                    if (!HomeUtils.canIdCardUse()) {
                        ToastUtils.show(Mode.WARN, "\u8eab\u4efd\u8bc1\u5df2\u5230\u671f\uff0c\u8bf7\u5148\u66f4\u65b0\u8bc1\u4ef6\uff01");
                        break;
                    }
                    if (!HomeUtils.canDriversLicenseUse()) {
                        ToastUtils.show(Mode.WARN, "\u9a7e\u9a76\u8bc1\u5df2\u5230\u671f\uff0c\u8bf7\u5148\u66f4\u65b0\u8bc1\u4ef6\uff01");
                        break;
                    }
                    //是否已签订协议
                    if (UserInfoData.getUserType() == UserType.DRIVER && UserInfoData.getAgreeSign() != 1) {
                        HomeUtils.showAgreeSignDialog(getCurrentActivity());
                        break;
                    }
                    // A row without a goods source code is refused here rather than sent to the
                    // server.
                    if (DataUtils.isNullString(mGoodsSourceCode)) {
                        ToastUtils.show(Mode.WARN, "\u5f53\u524d\u8d27\u6e90\u72b6\u6001\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        break;
                    }
                    startTakeOrder();
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 请求数据
     *
     * @param loadType 加载类型：0首次加载，1下拉刷新，2上拉加载
     */
    private void getData(int loadType) {
        // Only the first load covers the list with the loading state; refresh and load-more rely
        // on the refresh layout's own indicators.
        if (loadType == 0) {
            //加载中...
            mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
        }
        //页数累加
        if (loadType > 1) {
            mPage++;
        } else {
            //页数还原
            mPage = 1;
        }
        // Each request carries the id, type, page and all six region filters, with empty strings
        // for unrestricted sides.
        GetCompanySupplyRequest request = new GetCompanySupplyRequest(
                getActivity(), mId, mType, mPage)
                .setFromProvince(mFromProvince)
                .setFromCity(mFromCity)
                .setFromArea(mFromArea)
                .setToProvince(mToProvince)
                .setToCity(mToCity)
                .setToArea(mToArea);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                CompanySupplyListDataBean companySupplyListDataBean = GsonUtils.format(result, CompanySupplyListDataBean.class);
                List<CompanySupplyListDataBean.ResultBean> beanList = companySupplyListDataBean.getResult();
                // Load-more appends rows. A batch of fewer than 20 marks that there is no more
                // data; 20 or more leaves loading open. Example: 20 rows then a batch of 7 ends
                // paging.
                if (loadType > 1) {
                    //上拉加载
                    mCompanySupplyListAdapter.addData(beanList);
                    if (beanList.size() < 20) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }
                } else {
                    //刷新
                    mCompanySupplyListAdapter.setNewData(beanList);
                    //提示
                    if (loadType == 0) {
                        // A non-empty first load hides the status layout; a full batch resets the
                        // no-more flag so paging works again after an earlier short result under
                        // another filter.
                        if (mCompanySupplyListAdapter.getData().size() > 0) {
                            mSlStatusLayout.hide();
                            if (beanList.size() < 20) {
                                finishRefreshWithNoMoreData();
                            } else {
                                resetNoMoreData();
                            }
                        } else {
                            // An empty result shows the empty hint with a button that reruns the
                            // first load.
                            mSlStatusLayout.setHint("\u6682\u65e0\u8d27\u6e90")
                                    .setRetryBtnText("\u5237\u65b0")
                                    .setOnRetryListener(layout -> getData(0)).show(StatusLayout.NORMAL);
                        }
                    } else {
                        // A refresh ends its indicator with the same under-20 rule, and an empty
                        // list shows the empty hint with a button that reruns the first load.
                        if (beanList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                        if (mCompanySupplyListAdapter.getData().size() <= 0) {
                            mSlStatusLayout.setHint("\u6682\u65e0\u8d27\u6e90")
                                    .setRetryBtnText("\u5237\u65b0")
                                    .setOnRetryListener(layout -> getData(0)).show(StatusLayout.NORMAL);
                        }
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed first load shows the server message full-page with a retry that reruns
                // getData(0).
                if (loadType == 0) {
                    mSlStatusLayout.setHint(errorMsg)
                            .setRetryBtnText("\u91cd\u8bd5")
                            .setOnRetryListener(layout -> getData(0))
                            .show(StatusLayout.NORMAL);
                } else {
                    if (loadType > 1) {
                        //上拉加载失败
                        finishLoadMoreFailure();
                        //页数还原
                        mPage -= 1;
                    } else {
                        finishRefreshFailure();
                    }
                    // The error overlay appears only when no rows exist; otherwise the earlier
                    // rows stay visible and only the indicator reports the failure.
                    if (mCompanySupplyListAdapter.getData().size() <= 0) {
                        //错误提示
                        mSlStatusLayout.setHint(errorMsg)
                                .setRetryBtnText("\u91cd\u8bd5")
                                .setOnRetryListener(layout -> getData(0))
                                .show(StatusLayout.NORMAL);
                    }
                }
            }
        });
    }

    /**
     * Looks for an existing waybill before taking the order; the loading started here stays up
     * until driverTakeOrder's callbacks dismiss it, unless the dialog path dismisses it first.
     */
    @SingleClick
    private void startTakeOrder() {
        showLoading();
        NetUtils.getInstance().startRequest(new DriverWaybillListRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                WaybillListDataBean bean = GsonUtils.format(result, WaybillListDataBean.class);
                List<OrderListDataBean> list = bean.getResult().getList();
                // Any entry means an order is awaiting an agreement; only the first entry's order
                // id is offered.
                if (list.size() > 0) {
                    dismissLoading();
                    CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                    builder.setTitle("\u6e29\u99a8\u63d0\u793a")
                            .setContent("\u60a8\u6709\u5f85\u7b7e\u534f\u8bae\u8ba2\u5355\uff0c\u662f\u5426\u67e5\u770b?")
                            .setCancelBtnText("\u5426")
                            .setConfirmBtnText("\u662f")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    //查看待签协议订单
                                    OrderConfirmationActivity.start(getCurrentActivity(), list.get(0).getOrderId());
                                    // Confirming opens that order's confirmation and closes this
                                    // list without taking the new goods source.
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    //发送接单请求
                                    showLoading();
                                    driverTakeOrder();
                                }
                            }).setCancelable(false);
                    builder.show();
                } else {
                    //没有待签协议订单，发送接单请求
                    driverTakeOrder();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                //查询失败时直接发送接单请求
                driverTakeOrder();
            }
        });
    }

    /**
     * 司机接单
     */
    final void driverTakeOrder() {
        // Uses the goods source code saved by the grab handler; both callbacks dismiss the loading
        // shown by the caller.
        NetUtils.getInstance().startRequest(new DriverTakeOrderRequest(getActivity(), mGoodsSourceCode), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // The update-order event is posted so subscribers can refresh their order data
                // before this page navigates away.
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                DriverTakeOrderDataBean driverTakeOrderDataBean = GsonUtils.format(result, DriverTakeOrderDataBean.class);
                DriverTakeOrderDataBean.DataBean dataBean = driverTakeOrderDataBean.getData();
                //跳转到待签协议
                OrderConfirmationActivity.start(getCurrentActivity(), dataBean.getOrderId());
                // The list is finished so going back from the confirmation page does not return
                // here.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissLoading();
                // On failure the page stays open and only the server message is shown.
                ToastUtils.show(Mode.ERROR, errorMsg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //省市筛选
            case R.id.tv_filter_first:
                // The same filter view toggles the popup: dismiss if open, otherwise show it under
                // the view and turn the arrow up.
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                } else {
                    mPlaceOfLoadFilterPop.showPop(getCurrentActivity(), mTvFilterFirst);
                    //箭头朝上
                    HomeUtils.setArrowsOrientation(1, mTvFilterFirst);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returning false keeps the base class's internal refresh layout unused; this page binds
        // its own layout in initList.
        return false;
    }
}
