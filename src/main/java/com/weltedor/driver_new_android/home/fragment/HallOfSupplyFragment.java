/*
 * Shows a paged list of shipper goods with load/unload place, ordering and vehicle filters, and
 * starts each list reload from a one-shot location fix. Pull-to-refresh, each filter change and a
 * submitted filter panel go through updateLocation. Its result arrives in locationResult, which
 * reverse-geocodes the fix, stores it in AppConfigData and then calls loadData(0), while load-more
 * calls loadData(1) directly. Filter values live in fields that loadData copies into each
 * GetShipperGoodsRequest, with mPage tracking the page. The three filter option lists and the
 * notice text are fetched once in initData, and tapping an item or its buttons checks real-name
 * status before opening details or dialing.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CarLengthAndModelFilterListAdapter;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.SupplyOfGoodsDetailActivity;
import com.weltedor.driver_new_android.home.adapter.HallOfSupplyListAdapter;
import com.weltedor.driver_new_android.home.bean.HallOfSupplyInformDataBean;
import com.weltedor.driver_new_android.home.bean.ShipperGoodsDataBean;
import com.weltedor.driver_new_android.home.pop.RankingSupplyOfGoodsPop;
import com.weltedor.driver_new_android.home.request.GetHallOfSupplyInformRequest;
import com.weltedor.driver_new_android.home.request.GetShipperGoodsRequest;
import com.weltedor.driver_new_android.location.api.DecodeAddressApi;
import com.weltedor.driver_new_android.location.bean.DecodeAddressDataBean;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.pop.PlaceOfLoadFilterPop;
import com.weltedor.driver_new_android.request.GetTypesRequest;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.location.LocationClient;
import com.weltedor.location.LocationUtils;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.MarqueeTextView;

import java.util.List;

/**
 * Acts as its own OnLocationClientListener, so fixes requested through mLocationClient come back
 * to locationResult on this fragment.
 */
public class HallOfSupplyFragment extends BaseFragment<MainActivity> implements OnLocationClientListener {

    public static HallOfSupplyFragment newInstance() {
        return new HallOfSupplyFragment();
    }

    private MarqueeTextView mMtvSubtitleTips;
    private ShapeImageView mIvScanQrCode;
    private ShapeTextView mTvFilterFirst;            //筛选项（第一个）
    private ShapeTextView mTvFilterSecond;           //筛选项（第二个）
    private ShapeTextView mTvFilterThird;            //筛选项（第三个）
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvHallOfSupplyList;
    private DrawableTextView mDtvNoDataTip;
    private ConstraintLayout mClFilterCarInfoArea;
    private ShapeEditText mEtFilterShipperGoodsId;         //筛选项（货源ID）
    private RecyclerView mRvFilterVehicleType;             //筛选项（车辆类型）
    private ShapeRadioGroup mRgFilterVehicleType;          //筛选项（车辆类型RadioGroup）
    private RecyclerView mRvFilterCarLength;               //筛选项（车长）
    private LinearLayout mLlFilterOtherCarLengthArea;
    private ShapeEditText mEtFilterOtherCarLength;
    private RecyclerView mRvFilterCarModel;                //筛选项（车型）

    private HallOfSupplyListAdapter mHallOfSupplyListAdapter;
    private CarLengthAndModelFilterListAdapter mVehicleTypeAdapter;
    private CarLengthAndModelFilterListAdapter mCarLengthAdapter;
    private CarLengthAndModelFilterListAdapter mCarTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hall_of_supply;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        // Uses the layout's vi_status_bar view as the status bar spacer for the immersive status
        // bar.
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    protected void initView() {
        // initControl must run first because every later setup step uses the views it looks up.
        // initFilterDialog creates mPlaceOfLoadFilterPop, which initData, onPause and
        // showFilterPop all use.
        initControl();
        // Created before any refresh can fire, because updateLocation calls mLocationClient
        // without a null check; a recreated view gets a fresh instance here after onDestroyView
        // released the old one.
        mLocationClient = LocationClient.getInstance(getContext(), this);
        initHallOfSupplyList();
        // 初始化筛选项
        initFilterDialog();
    }

    @Override
    protected void initData() {
        // The scan button is shown only to drivers. The three type-list requests and the notice
        // request each run independently and do not load the goods list, which is filled by a
        // refresh, a filter change or an update event.
        mIvScanQrCode.setVisibility(UserInfoData.getUserType() == UserType.DRIVER ? View.VISIBLE : View.GONE);
        // 设置省市区的数据
        mPlaceOfLoadFilterPop.getPcaData(getAttachActivity(), null);
        // 获取车辆类型列表
        getVehicleTypeList();
        // 获取车长列表
        getCarLengthList();
        // 获取车型列表
        getCarTypeList();
        // 显示提示公告
        showNoticeText();
    }

    @Override
    protected void onFragmentResume(boolean first) {
        // Runs on every resume, the first included, so the marquee subtitle can take focus again
        // after the fragment was in the background.
        mMtvSubtitleTips.marqueeTextRequestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calling showFilterPop(0) closes both pops and the car-info panel, so none of them is
        // still open when the fragment comes back.
        showFilterPop(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client with the view; initView obtains a new one if the view is
        // created again.
        if (mLocationClient != null) {
            mLocationClient.release();
        }
    }

    private void initControl() {
        mMtvSubtitleTips = findViewById(R.id.mtv_subtitle_tips);
        mIvScanQrCode = findViewById(R.id.iv_scan_qr_code);
        mTvFilterFirst = findViewById(R.id.tv_filter_first);
        mTvFilterSecond = findViewById(R.id.tv_filter_second);
        mTvFilterThird = findViewById(R.id.tv_filter_third);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvHallOfSupplyList = findViewById(R.id.rv_hall_of_supply_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        mClFilterCarInfoArea = findViewById(R.id.cl_filter_car_info_area);
        mEtFilterShipperGoodsId = findViewById(R.id.et_filter_shipper_goods_id);
        mRvFilterVehicleType = findViewById(R.id.rv_filter_vehicle_type);
        mRgFilterVehicleType = findViewById(R.id.rg_filter_vehicle_type);
        mRvFilterCarLength = findViewById(R.id.rv_filter_car_length);
        mLlFilterOtherCarLengthArea = findViewById(R.id.ll_filter_other_car_length_area);
        mEtFilterOtherCarLength = findViewById(R.id.et_filter_other_car_length);
        mRvFilterCarModel = findViewById(R.id.rv_filter_car_model);
        // Clicks on these six ids are handled in onClick.
        setOnClickListener(R.id.iv_scan_qr_code, R.id.tv_filter_first, R.id.tv_filter_second,
                R.id.tv_filter_third, R.id.btn_filter_clear, R.id.btn_filter_submit);
    }

    private void initHallOfSupplyList() {
        /**
         * SmartRefreshLayout 控件事件监听
         */
        // 设置刷新和加载更多监听
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> updateLocation(false));
        // Pull-to-refresh first takes a location fix without a loading dialog and reloads page 1
        // from locationResult. Load-more skips location and asks for the next page with the stored
        // filters. Auto load-more is off, so the next page comes only when the user pulls up.
        mSrlRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(1));
        mSrlRefreshLayout.setEnableAutoLoadMore(false);

        /**
         * 货源列表
         */
        mRvHallOfSupplyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item taps open the detail page, and child taps are dispatched by view id below; both
        // paths pass through a real-name check that needs status 2.
        mHallOfSupplyListAdapter = new HallOfSupplyListAdapter();
        mRvHallOfSupplyList.setAdapter(mHallOfSupplyListAdapter);
        // 货源列表条目单击监听
        mHallOfSupplyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpGoodsDetailPage(mHallOfSupplyListAdapter.getItem(position));
        });
        // 货源列表子项单击监听
        mHallOfSupplyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_distance) {
                // 点击位置距离；跳转到导航地图查看路线
                ShipperGoodsDataBean.DataBean item = mHallOfSupplyListAdapter.getData().get(position);
                // Opens an external map app at the loading point's coordinates, FormLat and
                // FormLng, with no real-name check.
                LocationUtils.jumpMapApp(getAttachActivity(), item.getFormLat(), item.getFormLng());
            } else if (id == R.id.iv_contact_shipper) {
                // 拨打客服电话
                if (UserInfoData.getRealNameAuth() != 2) {
                    // Any real-name status other than 2 shows the certification dialog and stops
                    // before dialing.
                    HomeUtils.showCertificationNoticeDialog(getAttachActivity());
                    return;
                }

                try {
                    // A failure to open the dialer is caught and answered with a tip toast that
                    // gives the number to dial by hand.
                    CallPhoneUtils.callCustomerServicePhone(requireActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(Mode.TIPS, "拨号页面跳转失败，您可主动前往拨号页面拨打400-0000000转0");
                }
            } else if (id == R.id.btn_preempt) {
                // The adapter stores a boolean tag on this button. True opens the detail page,
                // which repeats the real-name check itself; false follows the same check-then-dial
                // path as the contact button.
                boolean isCargo = (boolean) view.getTag();
                if (isCargo) {
                    // 接货，跳转到货源详情页面
                    jumpGoodsDetailPage(mHallOfSupplyListAdapter.getItem(position));
                } else {
                    // 抢单
                    if (UserInfoData.getRealNameAuth() != 2) {
                        HomeUtils.showCertificationNoticeDialog(getAttachActivity());
                        return;
                    }
                    try {
                        CallPhoneUtils.callCustomerServicePhone(getAttachActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(Mode.TIPS, "拨号页面跳转失败，您可主动前往拨号页面拨打400-0000000转0");
                    }
                }
            }

        });

        /**
         * 筛选项
         */
        // 车辆类型
        mRvFilterVehicleType.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            // The three filter grids have 3, 4 and 4 columns and return false from
            // canScrollVertically, so none of them scrolls vertically on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mVehicleTypeAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterVehicleType.setAdapter(mVehicleTypeAdapter);
        mVehicleTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Vehicle type is a single choice; index 0 is the "全部" entry that getVehicleTypeList
            // prepends.
            mVehicleTypeAdapter.selectedItemSingle(position);
        });
        // 车长
        mRvFilterCarLength.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarLengthAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarLength.setAdapter(mCarLengthAdapter);
        mCarLengthAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping "其他车长" toggles the free-text length input. Tapping any other length first
            // deselects "其他车长", then clears and hides its input, and only then toggles the tapped
            // option. The input therefore shows only while "其他车长" is selected.
            String selectedText = mCarLengthAdapter.getData().get(position).getText();
            // 判断是否单击了“其他车长”的位置
            if ("其他车长".equals(selectedText)) {
                // The boolean that selectedItem returns picks the branch: true shows the input
                // area, false clears and hides it.
                if (mCarLengthAdapter.selectedItem(position, true)) {
                    // 选中“其他车长”，显示输入框
                    mLlFilterOtherCarLengthArea.setVisibility(View.VISIBLE);
                } else {
                    // 取消选中，清空并隐藏输入框
                    mEtFilterOtherCarLength.setText("");
                    mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                }
            } else {
                // 不是“其他车长”
                for (int i = 0; i < mCarLengthAdapter.getData().size(); i++) {
                    GetTypesDataBean.DataBean item = mCarLengthAdapter.getData().get(i);
                    if ("其他车长".equals(item.getText())) {
                        if (item.isSelected()) {
                            // 将“其他车长”的selected置为false
                            item.setSelected(false);
                            mCarLengthAdapter.notifyItemChanged(i);
                            mEtFilterOtherCarLength.setText("");
                            mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                        }
                    }
                }
                // Reached only for a regular length after the loop has removed any "其他车长"
                // selection.
                mCarLengthAdapter.selectedItem(position, false);
            }
        });
        // 车型
        mRvFilterCarModel.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarTypeAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarModel.setAdapter(mCarTypeAdapter);
        mCarTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Car type options toggle through selectedItem(position, false), the same call used
            // for regular car lengths.
            mCarTypeAdapter.selectedItem(position, false);
        });
    }

    /**
     * 附近货源筛选项对话框
     */
    private PlaceOfLoadFilterPop mPlaceOfLoadFilterPop;
    /**
     * Place fields: the from-fields are blanked when the pop reports "附近" and the to-fields when
     * it reports "全国"; otherwise they hold the selected province, city and area as given.
     */
    private String mFromProvince = "";    //筛选项（装货地：省）
    private String mFromCity = "";        //筛选项（装货地：市）
    private String mFromArea = "";        //筛选项（装货地：区）
    private String mToProvince = "";      //筛选项（卸货地：省）
    private String mToCity = "";          //筛选项（卸货地：市）
    private String mToArea = "";          //筛选项（卸货地：区）
    /**
     * Set only in "附近" mode, to the distance text with its last two characters removed; empty
     * whenever a concrete loading place is chosen.
     */
    private String mDistance = "";        //筛选项（搜索距离数）
    /**
     * 货源排序Pop
     */
    private RankingSupplyOfGoodsPop mRankingSupplyOfGoodsPop;
    /**
     * Passed into the GetShipperGoodsRequest constructor together with mPage, not through a
     * setter.
     */
    private int mOrderByType = 0;         //筛选项（货源排行）
    /**
     * 其他条件筛选对话框
     */
    private String mVehicleType = "全部";       //筛选项（车辆类型）
    /**
     * Holds either the length grid's selected text or the number typed into the "其他车长" input; it
     * is set only when the panel is submitted.
     */
    private String mCarLength = "";       //筛选项（车长）
    private String mCarType = "";         //筛选项（车型）
    /**
     * 最终筛选条件
     */
    private String mFilterShipperGoodsId = "";    //筛选项（货源ID）
    /**
     * Like the vehicle fields, changed only by the submit button, never by the clear button.
     */
    private int mIsAuto = -1;                     //筛选项（是否需要自动化车辆：-1：不限 0：只要全自动货源 1：无需自动化货源）


    /**
     * Builds the place and ordering pops. Each selection callback stores its values in the filter
     * fields, updates the matching header label and reloads with a loading dialog through
     * updateLocation(true).
     */
    private void initFilterDialog() {
        /**
         * 筛选项（附近货源）
         */
        mPlaceOfLoadFilterPop = new PlaceOfLoadFilterPop(getContext(), true);
        // 装货地和卸货地选择监听
        mPlaceOfLoadFilterPop.setOnItemSelectedListener((fromProvince, fromCity, fromArea, toProvince, toCity, toArea) -> {
            StringBuilder formText = new StringBuilder();
            // Example: fromProvince "附近" with fromCity "30km" gives mDistance "30" and a label
            // starting "附近". Otherwise the label uses the most specific non-empty part, so
            // province A, city B and an empty area give "B". Destination "全国" ends the label with
            // "全国" and blanks the to-fields.
            if ("附近".equals(fromProvince)) {
                formText.append("附近");
                // 去掉距离文字末尾的两个字符（单位）
                mDistance = DataUtils.isNullString(fromCity) ? "" : fromCity.substring(0, fromCity.length() - 2);
                mFromProvince = "";
                mFromCity = "";
                mFromArea = "";
            } else {
                mDistance = "";
                mFromProvince = fromProvince;
                mFromCity = fromCity;
                mFromArea = fromArea;
                if (!DataUtils.isNullString(fromArea)) {
                    formText.append(fromArea);
                } else if (!DataUtils.isNullString(fromCity)) {
                    formText.append(fromCity);
                } else {
                    formText.append(fromProvince);
                }
            }
            formText.append(" → ");
            if ("全国".equals(toProvince)) {
                formText.append("全国");
                mToProvince = "";
                mToCity = "";
                mToArea = "";
            } else {
                mToProvince = toProvince;
                mToCity = toCity;
                mToArea = toArea;
                if (!DataUtils.isNullString(toArea)) {
                    formText.append(toArea);
                } else if (!DataUtils.isNullString(toCity)) {
                    formText.append(toCity);
                } else {
                    formText.append(toProvince);
                }
            }
            // The header shows the composed route, and the list is reloaded with the new place
            // filters after a fresh location fix.
            mTvFilterFirst.setText(formText.toString());
            updateLocation(true);
        });
        // 弹窗关闭时箭头恢复方向
        mPlaceOfLoadFilterPop.setOnDismissListener(() -> HomeUtils.setArrowsOrientation(0, mTvFilterFirst));

        /**
         * 筛选项（货源排行）
         */
        mRankingSupplyOfGoodsPop = new RankingSupplyOfGoodsPop(getContext(), (orderByType, text) -> {
            // The ordering pop hands back both the order code and its label; the code is kept for
            // the next request and the label replaces the second header text.
            mOrderByType = orderByType;
            mTvFilterSecond.setText(text);
            updateLocation(true);
        });
        // 弹窗关闭时箭头恢复方向
        mRankingSupplyOfGoodsPop.setOnDismissListener(() -> HomeUtils.setArrowsOrientation(0, mTvFilterSecond));
    }

    /**
     * Page number of the last requested page; loadData resets it to 1 on refresh and raises it by
     * one before each load-more.
     */
    private int mPage = 1;

    /**
     * 获取货源列表
     *
     * @param loadType 加载类型 0：表示刷新 大于0：表示上拉加载
     */
    private void loadData(int loadType) {
        // A loadType above 0 means load-more and anything else means refresh. Refresh also clears
        // the no-more-data state so pulling up works again after a previous short page.
        if (loadType > 0) {
            // 上拉加载，页码+1
            mPage++;
        } else {
            // 下拉刷新，页码 = 1
            mPage = 1;
            mSrlRefreshLayout.resetNoMoreData();
        }
        // Every filter field is copied into the request at call time, so a change takes effect
        // only at the next loadData call.
        GetShipperGoodsRequest request = new GetShipperGoodsRequest(getAttachActivity(), mPage, mOrderByType)
                .setDistance(mDistance)                  //搜索范围
                .setFromProvince(mFromProvince)          //出发地省
                .setFromCity(mFromCity)                  //出发地市
                .setFromArea(mFromArea)                  //出发地区
                .setToProvince(mToProvince)              //目的地省
                .setToCity(mToCity)                      //目的地市
                .setToArea(mToArea)                      //目的地区
                .setVehicleType(mVehicleType)            //车辆类型
                .setNeedCarLength(mCarLength)            //车辆长度（车长）
                .setNeedCarModel(mCarType)               //车辆型号（车型）
                .setShipperGoodsId(mFilterShipperGoodsId)//货源ID
                .setIsAuto(mIsAuto);                     //是否需要自动化
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Loading is dismissed in both callbacks, which pairs with showLoading in
                // updateLocation(true); dismissing when no dialog is showing is the normal case
                // for refresh and load-more.
                dismissLoading();
                mDtvNoDataTip.setText("未找到货源\n可下拉重新搜寻");
                mSrlRefreshLayout.setEnablePureScrollMode(false);
                ShipperGoodsDataBean dataBean = GsonUtils.format(response, ShipperGoodsDataBean.class);
                List<ShipperGoodsDataBean.DataBean> dataList = dataBean.getData();
                // Page 1 replaces the list, scrolls back to the top and shows the no-data tip only
                // when the list is empty; later pages are appended.
                if (mPage == 1) {
                    // 将数据列表赋值到适配器
                    mHallOfSupplyListAdapter.setNewData(dataList);
                    // 滚动到0条位置
                    mRvHallOfSupplyList.scrollToPosition(0);
                    // 显示“无数据”提示
                    mDtvNoDataTip.setVisibility(mHallOfSupplyListAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    mHallOfSupplyListAdapter.addData(dataList);
                }

                // A page size of 20 is assumed: a page of 12 items ends with no more data, while a
                // full page of 20 leaves load-more enabled. The same test runs for both refresh
                // and load-more, only with different finish calls.
                if (loadType > 0) {
                    // 上拉加载类型的状态改变
                    if (dataList.size() < 20) {
                        // 数据列表的条数，少于请求的页面大小，没有更多数据
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // 还有更多数据
                        mSrlRefreshLayout.finishLoadMore();
                    }
                } else {
                    // 下拉刷新类型的状态改变
                    if (dataList.size() < 20) {
                        // 数据列表的条数，少于请求的页面大小，没有更多数据
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // 还有更多数据
                        mSrlRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                dismissLoading();
                mDtvNoDataTip.setText("未找到货源\n可下拉重新搜寻");
                mSrlRefreshLayout.setEnablePureScrollMode(false);
                int hallOfSupplySize = mHallOfSupplyListAdapter.getData().size();
                // A failed load-more steps mPage back so the next pull asks for the same page
                // again. A failed refresh sets mPage to 0, so a following load-more raises it to
                // 1. With an empty list either failure ends in the no-more-data state; otherwise
                // the failed finish variant is used.
                if (loadType > 0) {
                    // 上拉加载类型的状态改变
                    mPage--;
                    if (hallOfSupplySize == 0) {
                        // 无更多数据
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // 加载失败
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                } else {
                    // 下拉刷新类型的状态改变
                    mPage = 0;
                    if (hallOfSupplySize == 0) {
                        // 无更多数据
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // 加载失败
                        mSrlRefreshLayout.finishRefresh(false);
                    }
                }
            }
        });
    }

    /**
     * 获取车辆类型列表
     */
    private void getVehicleTypeList() {
        // Loads the "handling_mode" types and inserts a selected "全部" entry at index 0. This
        // matches the default mVehicleType and the clear button's reset to index 0.
        GetTypesRequest request = new GetTypesRequest(getAttachActivity(), "handling_mode");
        NetUtils.getInstance().startRequest(request, response -> {
            GetTypesDataBean dataBean = GsonUtils.format(response, GetTypesDataBean.class);
            // 添加：全部
            List<GetTypesDataBean.DataBean> data = dataBean.getData();
            GetTypesDataBean.DataBean newDataBean = new GetTypesDataBean.DataBean();
            newDataBean.setSelected(true);
            newDataBean.setText("全部");
            newDataBean.setValue("全部");
            data.add(0, newDataBean);
            mVehicleTypeAdapter.setNewData(data);
        });
    }

    /**
     * 获取车长列表
     */
    private void getCarLengthList() {
        // Car length options come straight from the "car_length" types, with no entry added. Any
        // "其他车长" option must come from this server list for the free-text input to appear.
        GetTypesRequest request = new GetTypesRequest(getAttachActivity(), "car_length");
        NetUtils.getInstance().startRequest(request, response -> {
            GetTypesDataBean dataBean = GsonUtils.format(response, GetTypesDataBean.class);
            mCarLengthAdapter.setNewData(dataBean.getData());
        });
    }

    /**
     * 获取车型列表
     */
    private void getCarTypeList() {
        // Car type options come straight from the "car_type" types, with nothing added or
        // preselected.
        GetTypesRequest request = new GetTypesRequest(getAttachActivity(), "car_type");
        NetUtils.getInstance().startRequest(request, response -> {
            GetTypesDataBean dataBean = GsonUtils.format(response, GetTypesDataBean.class);
            mCarTypeAdapter.setNewData(dataBean.getData());
        });
    }

    /**
     * 显示提示公告
     */
    private void showNoticeText() {
        GetHallOfSupplyInformRequest hallOfSupplyInformRequest = new GetHallOfSupplyInformRequest(getAttachActivity());
        NetUtils.getInstance().startRequest(hallOfSupplyInformRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                HallOfSupplyInformDataBean informDataBean = GsonUtils.format(response, HallOfSupplyInformDataBean.class);
                // The notice text is built by the response bean itself, with the context passed
                // in.
                mMtvSubtitleTips.setText(informDataBean.getScrollbarsCon(getContext()));
            }

            @Override
            public void onFailure(int responseCode, String responseMsg) {
                // On failure a fixed string resource is shown instead, formatted with the service
                // number.
                mMtvSubtitleTips.setText(getString(R.string.str_hall_of_supply_inform_tips, "400-0000000转0"));
            }
        });
    }

    /**
     * 跳转到货源详情页面
     */
    private void jumpGoodsDetailPage(ShipperGoodsDataBean.DataBean clickItem) {
        // Any real-name status other than 2 only shows the certification dialog, so both item taps
        // and the pick-up button stop here.
        if (UserInfoData.getRealNameAuth() != 2) {
            HomeUtils.showCertificationNoticeDialog(getAttachActivity());
            return;
        }

        // 是否允许预定（货车司机）
        boolean allowPreBooking = false;
        // 是货车司机
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            // 运输类型为3、7、8，非议价货源，且开启了开票
            int orderTransportType = clickItem.getShipperGoodsTransportType();
            // Pre-booking is considered only for drivers, and only for transport types 3, 7 or 8,
            // goods not marked as negotiable (discuss 1) and goods with isTicket 1. For any other
            // user type it stays false.
            allowPreBooking = (orderTransportType == 3 || orderTransportType == 7 || orderTransportType == 8) &&
                    clickItem.getShipperGoodsDiscuss() != 1 &&
                    clickItem.getIsTicket() == 1;
            // 在装货地信号范围内，或与装货地同一地区
            if (allowPreBooking) {
                // 预定距离
                double preDistance = Double.parseDouble(clickItem.getOrderDistance());
                // 装货地信号范围
                double signalRange = clickItem.getFormSignalRange();
                // Example: orderDistance "3.5" with signal range 5 allows it because 5 >= 3.5. A
                // range of 2 allows it only when the goods' loading area code equals the stored
                // area code.
                allowPreBooking = (signalRange >= preDistance)
                        || clickItem.getShipperGoodsFormCode().equals(AppConfigData.getAreaCode());
            }
        }

        // The detail page receives the goods id, fleet flag, both distances and the pre-booking
        // result computed above.
        SupplyOfGoodsDetailActivity.start(getAttachActivity(),
                clickItem.getShipperGoodsId(),
                clickItem.getOrderIsFleet(),
                clickItem.getDistance(),
                clickItem.getFormDistanceTo(),
                allowPreBooking);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The first chain handles the scan button and the three header tabs; the second handles
        // the panel's clear and submit buttons.
        if (id == R.id.iv_scan_qr_code) {
            // 隐藏筛选项
            showFilterPop(0);
            // 跳转扫码或输入货源码页面
            HomeUtils.jumpScanQrCodePage(getAttachActivity());
        } else if (id == R.id.tv_filter_first) {
            // 显示或隐藏筛选项-附近
            showFilterPop(1);
        } else if (id == R.id.tv_filter_second) {
            // 显示或隐藏筛选项-排序
            showFilterPop(2);
        } else if (id == R.id.tv_filter_third) {
            // 显示或隐藏货源信息筛选项
            showFilterPop(3);
        }
        // Clear only resets the panel controls to their defaults. The stored filter fields and the
        // list stay unchanged until submit is pressed.
        if (id == R.id.btn_filter_clear) {
            // 清空条件；重置数据
            mEtFilterShipperGoodsId.setText("");
            mEtFilterOtherCarLength.setText("");
            mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
            mVehicleTypeAdapter.selectedItemSingle(0);
            mRgFilterVehicleType.check(R.id.rb_filter_vehicle_type_all);
            mCarLengthAdapter.resetSelectedItem();
            mCarTypeAdapter.resetSelectedItem();
        } else if (id == R.id.btn_filter_submit) {
            // 完成;筛选数据
            // 货源ID
            mFilterShipperGoodsId = mEtFilterShipperGoodsId.getText().toString().trim();
            // The radio buttons map to mIsAuto; any id other than the auto and none buttons, no
            // checked button included, counts as unrestricted.
            int checkedId = mRgFilterVehicleType.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_filter_vehicle_type_auto) {
                // 只要全自动货源
                mIsAuto = 0;
            } else if (checkedId == R.id.rb_filter_vehicle_type_none) {
                // 无需自动化货源
                mIsAuto = 1;
            } else {
                // 不限
                mIsAuto = -1;
            }
            // 获取车辆类型（车辆类型筛选项）
            mVehicleType = mVehicleTypeAdapter.getSelectedText();
            // 获取车长
            if (mLlFilterOtherCarLengthArea.getVisibility() == View.VISIBLE) {
                // An empty or non-numeric entry, or a value above 50 such as "60", shows a warning
                // and returns. The goods id, mIsAuto and vehicle type assigned above stay stored,
                // but no reload happens and the panel stays open.
                if (DataUtils.isNullString(mEtFilterOtherCarLength.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入车长");
                    return;
                } else {
                    String carLength = mEtFilterOtherCarLength.getText().toString().trim();
                    double length;
                    try {
                        length = Double.parseDouble(carLength);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(Mode.WARN, "请输入车长");
                        return;
                    }
                    if (length > 50) {
                        ToastUtils.show(Mode.WARN, "车长不能大于50米");
                        return;
                    }
                    // The trimmed text is kept as typed, for example "17.5", rather than the
                    // parsed double.
                    mCarLength = carLength;
                }
            } else {
                // With the input hidden, the grid's selected text is used.
                mCarLength = mCarLengthAdapter.getSelectedText();
            }
            // 获取车型
            mCarType = mCarTypeAdapter.getSelectedText();
            // 隐藏筛选项
            mClFilterCarInfoArea.setVisibility(View.GONE);
            // Closing the panel brings back the list, and the reload runs with a loading dialog
            // after a fresh location fix.
            mSrlRefreshLayout.setVisibility(View.VISIBLE);
            // 重新获取数据
            updateLocation(true);
            HomeUtils.setArrowsOrientation(0, mTvFilterThird);
        }
    }

    // 定位客户端
    private LocationClient mLocationClient;

    /**
     * 更新位置信息
     */
    private void updateLocation(boolean loading) {
        // Only filter-driven reloads pass true. Pull-to-refresh and location-only event updates
        // pass false, since the refresh header already shows progress.
        if (loading) {
            showLoading();
        }
        // The result comes back asynchronously in locationResult, which always ends by calling
        // loadData(0), whether the fix succeeds or fails.
        mLocationClient.startOnceLocation(false);
    }

    /**
     * 显示或隐藏筛选项
     *
     * @param filterType 0：全部隐藏 1：显示 or 隐藏筛选项-附近 2：显示 or 隐藏筛选项-排序 3：显示 or 隐藏货源信息筛选项
     */
    private void showFilterPop(int filterType) {
        // Cases 1 and 2 toggle their own pop and close the others; case 3 toggles the car-info
        // panel. While the panel is shown the refresh layout is hidden, and the other way round.
        // The default case closes everything. Arrow orientation 1 marks an open filter, and the
        // pops' dismiss listeners set it back to 0.
        switch (filterType) {
            case 1:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                } else {
                    mPlaceOfLoadFilterPop.showPop(getAttachActivity(), mTvFilterFirst);
                    HomeUtils.setArrowsOrientation(1, mTvFilterFirst);
                }
                if (mRankingSupplyOfGoodsPop.isShowing()) {
                    mRankingSupplyOfGoodsPop.dismiss();
                }
                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    mSrlRefreshLayout.setVisibility(View.VISIBLE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                }
                break;

            case 2:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                }
                if (mRankingSupplyOfGoodsPop.isShowing()) {
                    mRankingSupplyOfGoodsPop.dismiss();
                } else {
                    mRankingSupplyOfGoodsPop.showAsDropDown(mTvFilterSecond);
                    HomeUtils.setArrowsOrientation(1, mTvFilterSecond);
                }
                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    mSrlRefreshLayout.setVisibility(View.VISIBLE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                }
                break;

            case 3:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                }
                if (mRankingSupplyOfGoodsPop.isShowing()) {
                    mRankingSupplyOfGoodsPop.dismiss();
                }
                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    mSrlRefreshLayout.setVisibility(View.VISIBLE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                } else {
                    mClFilterCarInfoArea.setVisibility(View.VISIBLE);
                    mSrlRefreshLayout.setVisibility(View.GONE);
                    HomeUtils.setArrowsOrientation(1, mTvFilterThird);
                }
                break;

            default:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                }
                if (mRankingSupplyOfGoodsPop.isShowing()) {
                    mRankingSupplyOfGoodsPop.dismiss();
                }
                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    mSrlRefreshLayout.setVisibility(View.VISIBLE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                }
                break;
        }
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Only the hall-of-supply update event is handled; other event types are ignored.
        if (event.getEventType() == EventConfig.UPDATE_HALL_OF_SUPPLY_LIST_DATA) {
            Bundle bundle = event.getBundle();
            // The bundle flag chooses between a new location fix, with a reload through
            // locationResult, and an immediate reload of page 1 with the current location data.
            boolean isRepeatLocation = bundle.getBoolean("isNeedRepeatLocation");
            if (isRepeatLocation) {
                updateLocation(false);
            } else {
                loadData(0);
            }
        }
    }

    @Override
    public void locationResult(int state, double latitude, double longitude) {
        // State 0 counts as a successful fix; any other state goes straight to loading page 1.
        boolean isSuccess = (state == 0);
        if (isSuccess) {
            AppConfigData.resetLocPermissionShowTime();
            // Both geocode outcomes load page 1, but only a successful geocode stores the new
            // coordinates and address through AppConfigData.updateLocationData.
            DecodeAddressApi.request(getContext(), latitude, longitude, new DecodeAddressApi.NetCallBack() {
                @Override
                public void success(DecodeAddressDataBean.ResultBean resultBean, String address) {
                    // 更新并保存定位信息
                    AppConfigData.updateLocationData(latitude, longitude, address);
                    // 获取货源信息列表
                    loadData(0);
                }
                @Override
                public void error(String errorMsg) {
                    loadData(0);
                }
            });
        } else {
            // A failed fix still reloads page 1, without updating the stored location data.
            loadData(0);
        }
    }
}
