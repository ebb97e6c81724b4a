/*
 * Shows one shipment's details and lets a driver take the order. start() packs the extras, and
 * initCreate() reads them and checks them before getGoodsDetailData() loads the detail. One
 * response fills the address list, the goods and price rows, the platform row and the share text,
 * and it also stores the coordinates and source code that the click handlers use later. When
 * recommendations are enabled, a paged list loads after the detail, and the page stays in its
 * loading state until that first page returns. The order button runs a chain of checks, then a
 * pending-waybill query, then the take-order request, and ends on the order confirmation screen.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.ShareHostUrlConfig;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.adapter.SourceRecommendListAdapter;
import com.weltedor.driver_new_android.home.bean.ShipperGoodsDataBean;
import com.weltedor.driver_new_android.home.bean.SupplyOfGoodsDetailDataBean;
import com.weltedor.driver_new_android.home.request.GetRecommendedGoodsRequest;
import com.weltedor.driver_new_android.home.request.GetShipperGoodsDetailRequest;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverTakeOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.DriverTakeOrderRequest;
import com.weltedor.driver_new_android.waybill.request.DriverWaybillListRequest;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.adapter.SupplyOfGoodsAddressListAdapter;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.SupplyOfGoodsAddressListDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.popup.TipsPopupWindow;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.HeadPortraitUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.umeng.UmShare;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *   desc   : 货源详情
 */
public class SupplyOfGoodsDetailActivity extends NormalActivity {

    /**
     * Packs five extras under the KEY_ constants. initCreate() treats shipperGoodsId and
     * orderIsFleet as required. canOrderReceiving decides whether drivers see the order button and
     * whether a click takes the order or dials customer service.
     */
    public static void start(BaseActivity activity, String shipperGoodsId, String orderIsFleet,
                             String distance, String fromDistanceTo, boolean canOrderReceiving) {
        Intent intent = new Intent(activity, SupplyOfGoodsDetailActivity.class);
        intent.putExtra(KEY_SHIPPER_GOODS_ID, shipperGoodsId);
        intent.putExtra(KEY_ORDER_IS_FLEET, orderIsFleet);
        intent.putExtra(KEY_DISTANCE, distance);
        intent.putExtra(KEY_FROM_DISTANCE_TO, fromDistanceTo);
        intent.putExtra(KEY_CAN_ORDER_RECEIVING, canOrderReceiving);
        activity.startActivity(intent);
    }

    /**
     * These keys are shared by start() and initCreate(), so renaming one here changes both the
     * writer and the reader of the extra.
     */
    private static final String KEY_SHIPPER_GOODS_ID = "shipperGoodsId";
    private static final String KEY_ORDER_IS_FLEET = "orderIsFleet";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_FROM_DISTANCE_TO = "fromDistanceTo";
    private static final String KEY_CAN_ORDER_RECEIVING = "canOrderReceiving";

    private TextView mTvGoodsPrice;
    private ShapeButton mBtnGoOrderReceiving;
    private ShapeImageView mShareGoods;
    private DrawableTextView mTvTransportType;
    private TextView mTvShipperGoodsId;


    // 装货地
    private ShapeRecyclerView mRvPlaceDataList;
    private TextView mTvDistance;

    // 货源信息
    private Group mGrPlaceOperateArea;
    private TextView mTvVehicleInfo;
    private ShapeTextView mTvShipperGoodsInfo;
    private TextView mTvShipperGoodsWeight;
    private TextView mTvShipperGoodsUnloadDate;
    private TextView mTvShipperGoodsPrice;
    private DrawableTextView mTvOilUsingType;
    private LinearLayout mLlShipperGoodsOilPercent;
    private TextView mTvShipperGoodsPercent;
    private LinearLayout mLlShipperGoodsOilType;
    private LinearLayout mLlShipperGoodsRangeTonArea;
    private TextView mTvShipperGoodsRangeTon;
    private LinearLayout mLlShipperGoodsRiseTonArea;
    private TextView mTvShipperGoodsRiseTon;
    private LinearLayout mLlShipperGoodsValueArea;
    private TextView mTvShipperGoodsValue;

    // 平台
    private ImageView mIvPlatformHeadPic;
    private TextView mTvPlatformName;
    private TextView mTvShipperGoodsHandleName;

    // 货源推荐
    private LinearLayout mLlRecommendedDataTipArea;
    private RecyclerView mRvRecommendedDataList;

    /**
     * Both mShipperGoodsId and mOrderIsFleet identify the shipment in the detail, recommendation
     * and share-link requests, so both must be non-empty before any request runs.
     */
    private String mShipperGoodsId;
    private String mOrderIsFleet;
    private String mDistance;
    private String mFromDistanceTo;
    private boolean mCanOrderReceiving;
    /**
     * The address and share strings start as "" rather than null, so sharing before the detail
     * arrives sends empty text instead of null.
     */
    private String mFormAddress = "";
    private String mToAddress = "";
    /**
     * Each coordinate stays null until the detail gives strictly positive latitude and longitude.
     * The map buttons check for null and show a warning instead of navigating.
     */
    private LatLng mStartLatLng;
    private LatLng mEndLatLng;
    private String mShareTitle = "";
    private String mShareDescription = "";
    /**
     * This is filled from the detail response and is sent by driverTakeOrder(). The order button
     * refuses to proceed while it is null or empty.
     */
    private String mGoodsSourceCode;
    private String mShipperGoodsPic;

    /**
     * One popup instance is built in initView() and reused for both oil-usage tips.
     */
    private TipsPopupWindow mTipsPopupWindow;
    // 是否是强制用油单
    private boolean isMandatoryOil;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_supply_of_goods_detail;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("详情");
        initControls();

        mTipsPopupWindow = new TipsPopupWindow(getContext());

        // canScrollVertically() returns false and nested scrolling is off, so the address list
        // lays out all its rows and scrolls with the page instead of on its own.
        mRvPlaceDataList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvPlaceDataList.setNestedScrollingEnabled(false);
        mSupplyOfGoodsAddressListAdapter = new SupplyOfGoodsAddressListAdapter();
        mRvPlaceDataList.setAdapter(mSupplyOfGoodsAddressListAdapter);

        bindRefreshLayout(findViewById(R.id.srl_refresh_layout));
        initRecommendedList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mShipperGoodsId = getString(KEY_SHIPPER_GOODS_ID);
        mOrderIsFleet = getString(KEY_ORDER_IS_FLEET);
        if (DataUtils.isNullString(mShipperGoodsId) || DataUtils.isNullString(mOrderIsFleet)) {
            showRootTips("参数异常", null);
            return;
        }
        mDistance = getString(KEY_DISTANCE);
        mFromDistanceTo = getString(KEY_FROM_DISTANCE_TO);
        mCanOrderReceiving = getBoolean(KEY_CAN_ORDER_RECEIVING, false);

        if (UserInfoData.getUserType() == UserType.DRIVER) {
            mGrPlaceOperateArea.setVisibility(View.VISIBLE);
            mBtnGoOrderReceiving.setVisibility(mCanOrderReceiving ? View.VISIBLE : View.GONE);
        } else {
            mGrPlaceOperateArea.setVisibility(View.GONE);
            mBtnGoOrderReceiving.setVisibility(View.GONE);
        }
        getGoodsDetailData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the share component together with the activity's lifecycle.
        UmShare.release(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share component so it can receive what a share
        // target returns.
        UmShare.onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightView) {
        int dp = WindowUtils.dp2px(getContext(), 5.0F);
        mShareGoods = createImageButton(dp, dp, this);
        mShareGoods.setImageResource(R.mipmap.ic_share_black);
        mShareGoods.setScaleType(ImageView.ScaleType.CENTER);
        addButton(rightView, mShareGoods, LinearLayout.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * This looks up all views and registers clicks for six ids. Each registered id has a branch in
     * onClick(), except the share button, which gets its listener in configTitleBarRightButton().
     */
    private void initControls() {
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);
        mBtnGoOrderReceiving = findViewById(R.id.btn_go_order_receiving);
        mTvTransportType = findViewById(R.id.tv_transport_type);
        mTvShipperGoodsId = findViewById(R.id.tv_shipper_goods_id);
        mRvPlaceDataList = findViewById(R.id.rv_place_data_list);

        mTvDistance = findViewById(R.id.tv_distance);
        mGrPlaceOperateArea = findViewById(R.id.gr_place_operate_area);
        mTvVehicleInfo = findViewById(R.id.tv_vehicle_info);
        mTvShipperGoodsInfo = findViewById(R.id.tv_shipper_goods_info);
        mTvShipperGoodsWeight = findViewById(R.id.tv_shipper_goods_weight);
        mTvShipperGoodsUnloadDate = findViewById(R.id.tv_shipper_goods_unload_date);
        mTvShipperGoodsPrice = findViewById(R.id.tv_shipper_goods_price);

        mTvOilUsingType = findViewById(R.id.tv_oil_using_type);
        mLlShipperGoodsOilPercent = findViewById(R.id.ll_shipper_goods_oil_percent);
        mTvShipperGoodsPercent = findViewById(R.id.tv_shipper_goods_percent);
        mLlShipperGoodsOilType = findViewById(R.id.ll_shipper_goods_oil_type);
        mLlShipperGoodsRangeTonArea = findViewById(R.id.ll_shipper_goods_range_ton_area);
        mTvShipperGoodsRangeTon = findViewById(R.id.tv_shipper_goods_range_ton);
        mLlShipperGoodsRiseTonArea = findViewById(R.id.ll_shipper_goods_rise_ton_area);
        mTvShipperGoodsRiseTon = findViewById(R.id.tv_shipper_goods_rise_ton);
        mLlShipperGoodsValueArea = findViewById(R.id.ll_shipper_goods_value_area);
        mTvShipperGoodsValue = findViewById(R.id.tv_shipper_goods_value);


        mIvPlatformHeadPic = findViewById(R.id.iv_platform_head_pic);
        mTvPlatformName = findViewById(R.id.tv_platform_name);
        mTvShipperGoodsHandleName = findViewById(R.id.tv_shipper_goods_handle_name);

        mLlRecommendedDataTipArea = findViewById(R.id.ll_recommended_data_tip_area);
        mRvRecommendedDataList = findViewById(R.id.rv_recommended_data_list);

        setOnClickListener(
                R.id.tv_shipper_goods_id,
                R.id.tv_shipper_goods_info, R.id.tv_go_to_loading_place, R.id.tv_check_the_route,
                R.id.btn_go_order_receiving, R.id.tv_oil_using_type);
    }

    /**
     * This is read once in initRecommendedList(). getGoodsDetailData() checks it to decide whether
     * the root loading ends there or after the first recommendation page.
     */
    private boolean mSourceRecommendStatus;
    private void initRecommendedList() {
        mSourceRecommendStatus = AppConfigData.getSourceRecommendStatus();
        // When recommendations are off, the list stays in its layout default state and no
        // load-more listener is set.
        if (mSourceRecommendStatus) {
            mLlRecommendedDataTipArea.setVisibility(View.VISIBLE);
            mRvRecommendedDataList.setVisibility(View.VISIBLE);

            //设置布局管理器
            mRvRecommendedDataList.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRvRecommendedDataList.setNestedScrollingEnabled(false);
            //设置适配器
            mSourceRecommendListAdapter = new SourceRecommendListAdapter();
            mRvRecommendedDataList.setAdapter(mSourceRecommendListAdapter);

            // The page number goes up before the request. getRecommendedData()'s failure branch
            // lowers it again, so a failed page is asked for again on the next pull.
            setOnLoadMoreListener(refreshLayout -> {
                mNowPage++;
                getRecommendedData(true);
            });
            // Pull-to-refresh is turned off; the refresh layout is used only for manual load-more
            // at the bottom.
            setEnableRefresh(false);
            setEnableOverScrollDrag(true);
            setEnableAutoLoadMore(false);
        }
    }

    /**
     * 获取货源信息
     */
    private void getGoodsDetailData() {
        // On failure, the root tips view offers a retry that calls this method again, which shows
        // the root loading again and repeats the whole fill.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetShipperGoodsDetailRequest(getActivity(), mShipperGoodsId, mOrderIsFleet), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String s) {
                SupplyOfGoodsDetailDataBean bean = GsonUtils.format(s, SupplyOfGoodsDetailDataBean.class);
                SupplyOfGoodsDetailDataBean.DataBean data = bean.getData();
                // The vehicle type is shown with "货源" appended, so any value returned, including
                // null, gets that suffix.
                mTvTransportType.setText(data.getShipperGoodsVehicleType() + "货源");
                mTvShipperGoodsId.setText("货源编码: " + mShipperGoodsId);

                // These four fill steps only set views and fields. setShareInfo() must run before
                // a share click for the shared text to be filled.
                showGoodsAddressInfo(data);
                showGoodsInfo(data);
                showPlatformInfo(data);
                setShareInfo(data);

                // With recommendations on, showRootComplete() is left to
                // getRecommendedData(false), whose success and failure branches both call it. The
                // page content appears only after the first recommendation request finishes.
                if (mSourceRecommendStatus) {
                    getRecommendedData(false);
                } else {
                    showRootComplete();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showRootTips(msg, layout -> getGoodsDetailData());
            }
        });
    }

    private SupplyOfGoodsAddressListAdapter mSupplyOfGoodsAddressListAdapter;
    /**
     * 显示地址信息
     */
    private void showGoodsAddressInfo(SupplyOfGoodsDetailDataBean.DataBean data) {
        // Row type 0 is the loading place. Rows of type 1 are destinations, and the adapter's
        // order follows this list's order.
        List<SupplyOfGoodsAddressListDataBean> listDataBeanList = new ArrayList<>();
        mFormAddress = data.getShipperGoodsFormAddress();
        mToAddress = data.getShipperGoodsToAddress();
        //装货地
        listDataBeanList.add(new SupplyOfGoodsAddressListDataBean(0, data.getShipperGoodsFormCity() + " " + data.getShipperGoodsFormArea(), mFormAddress));
        // Transport type 7 adds one destination row per entry in getAddresses(), each with its own
        // distance. An empty list leaves only the loading row. Any other type adds one destination
        // row, which uses the distance passed in the intent.
        if (data.getShipperGoodsTransportType() == 7) {
            List<GroupAddressBean> addresses = data.getAddresses();
            for (int i = 0; i < addresses.size(); i++) {
                GroupAddressBean addressBean = addresses.get(i);
                listDataBeanList.add(new SupplyOfGoodsAddressListDataBean(1, addressBean.getToCity() + " " + addressBean.getToArea(), addressBean.getToAddress(), addressBean.getZydDistance()));
            }
        } else {
            listDataBeanList.add(new SupplyOfGoodsAddressListDataBean(1, data.getShipperGoodsToCity() + " " + data.getShipperGoodsToArea(), mToAddress, mFromDistanceTo));
        }
        mSupplyOfGoodsAddressListAdapter.setNewData(listDataBeanList);

        double formLat = data.getFormLat();
        double formLng = data.getFormLng();
        // Zero or negative values count as missing, so mStartLatLng keeps its earlier value, null
        // on the first load. For example, lat 30.5 with lng 0 skips it.
        if (formLat > 0 && formLng > 0) {
            mStartLatLng = new LatLng(formLat, formLng);
        }

        double toLat = data.getToLat();
        double toLng = data.getToLng();
        if (toLat > 0 && toLng > 0) {
            mEndLatLng = new LatLng(toLat, toLng);
        }

        // The distance label is replaced only when the intent gave a non-empty distance; otherwise
        // the layout text stays.
        if (!TextUtils.isEmpty(mDistance)) {
            mTvDistance.setText(mDistance);
        }
    }

    /**
     * 显示货源信息
     */
    private void showGoodsInfo(SupplyOfGoodsDetailDataBean.DataBean data) {
        mGoodsSourceCode = data.getGoodsSourceCode();

        mTvVehicleInfo.setText(data.getShipperGoodsCarLength() + "米 | " + data.getShipperGoodsNeedCarModel());
        mTvShipperGoodsInfo.setText(data.getShipperGoodsDetailTypeName());
        mShipperGoodsPic = data.getShipperGoodsPic();
        // The goods-info text is enabled only when a picture URL exists. A disabled view gets no
        // clicks, so the big-picture screen opens only when there is something to show.
        mTvShipperGoodsInfo.setEnabled(!DataUtils.isNullString(mShipperGoodsPic));

        String shipperGoodsExesUnit = data.getShipperGoodsExesUnit();
        // The text reads available / total, each followed by the unit. For example, actual "20",
        // unit "吨" and weight "30" give "20吨(可用) / 30吨".
        String shipperGoodsWeightInfo = data.getShipperGoodsActualNum() + shipperGoodsExesUnit + "(可用)" + " / " + data.getShipperGoodsWeight() + shipperGoodsExesUnit;
        mTvShipperGoodsWeight.setText(shipperGoodsWeightInfo);
        String unloadDateInfo = data.getShipperGoodsTime() + "至" + data.getShipperGoodsUnloadDate();
        mTvShipperGoodsUnloadDate.setText(unloadDateInfo);

        double price = data.getPrice();
        // The flag passed is shipperGoodsDiscuss == 1, and processGoodsPrice() receives it under
        // the name isAuto.
        processGoodsPrice(price, shipperGoodsExesUnit, data.getShipperGoodsDiscuss() == 1);

        // An oil type of 0 hides both oil rows. A value of 1 means mandatory, and any other
        // non-zero value shows "灵活用油". stripTrailingZeros drops extra zeros, so 12.50 shows as
        // "12.5%" and 10.0 as "10%", because toPlainString avoids the exponent form "1E+1".
        if (data.getOilUseType() != 0) {
            mLlShipperGoodsOilPercent.setVisibility(View.VISIBLE);
            mLlShipperGoodsOilType.setVisibility(View.VISIBLE);
            double oilRate = data.getOilRate();
            String shipperGoodsPercent = BigDecimal.valueOf(oilRate).stripTrailingZeros().toPlainString() + "%";
            mTvShipperGoodsPercent.setText(shipperGoodsPercent);

            isMandatoryOil = data.getOilUseType() == 1;
            mTvOilUsingType.setText(isMandatoryOil ? "强制用油" : "灵活用油");
        } else {
            mLlShipperGoodsOilPercent.setVisibility(View.GONE);
            mLlShipperGoodsOilType.setVisibility(View.GONE);
        }

        // The range, rise and value rows show only when isAuto is 0 and the goods money is above
        // zero. The money is a double, so 1500 is shown as "1500.0元".
        if (data.getIsAuto() == 0) {
            double shipperGoodsMoney = data.getShipperGoodsMoney();
            if (shipperGoodsMoney > 0) {
                mLlShipperGoodsRangeTonArea.setVisibility(View.VISIBLE);
                mTvShipperGoodsRangeTon.setText(data.getShipperGoodsRangeTon() + "吨");
                mLlShipperGoodsRiseTonArea.setVisibility(View.VISIBLE);
                mTvShipperGoodsRiseTon.setText(data.getShipperGoodsRiseTon() + "吨");
                mLlShipperGoodsValueArea.setVisibility(View.VISIBLE);
                String shipperGoodsMoneyInfo = shipperGoodsMoney + "元";
                mTvShipperGoodsValue.setText(shipperGoodsMoneyInfo);
            } else {
                mLlShipperGoodsRangeTonArea.setVisibility(View.GONE);
                mLlShipperGoodsRiseTonArea.setVisibility(View.GONE);
                mLlShipperGoodsValueArea.setVisibility(View.GONE);
            }
        } else {
            mLlShipperGoodsRangeTonArea.setVisibility(View.GONE);
            mLlShipperGoodsRiseTonArea.setVisibility(View.GONE);
            mLlShipperGoodsValueArea.setVisibility(View.GONE);
        }
    }

    /**
     * 处理货源价格信息
     */
    private void processGoodsPrice(double price, String shipperGoodsExesUnit, boolean isAuto) {
        // The flat text goes to the detail price row, and the styled text goes to the header
        // price. When the flag is true, both read "面议", and the 0..2 span covers its two
        // characters.
        String bigPrice;
        SpannableString showPrice;
        if (isAuto) {
            bigPrice = "面议";
            showPrice = new SpannableString(bigPrice);
            // 第二个参数 true表示以dp为单位
            showPrice.setSpan(new AbsoluteSizeSpan(23, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
            showPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置样式，BOLD是粗体
        } else {
            String tmpContent = price + "元/" + shipperGoodsExesUnit;

            // The length of the unit and of the two characters "元/" is taken off the end, so only
            // the number gets 23dp bold. For example, 120.5 with unit "吨" gives "120.5元/吨", which
            // is 8 characters, and 8 - 1 - 2 = 5 spans "120.5".
            int lengthEnd = tmpContent.length() - shipperGoodsExesUnit.length() - 2;
            showPrice = new SpannableString(tmpContent);
            // 第二个参数 true表示以dp为单位
            showPrice.setSpan(new AbsoluteSizeSpan(23, true), 0, lengthEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
            showPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, lengthEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置样式，BOLD是粗体

            bigPrice = tmpContent;
        }
        mTvShipperGoodsPrice.setText(bigPrice);
        mTvGoodsPrice.setText(showPrice);
    }

    /**
     * 显示平台信息
     */
    private void showPlatformInfo(SupplyOfGoodsDetailDataBean.DataBean data) {
        String shipperGoodsHandleName = data.getShipperGoodsHandleName();

        // The round avatar is generated from the full platform name, while the label shows the
        // short name.
        GlideUtils.glideShowCircleImage(mIvPlatformHeadPic, HeadPortraitUtils.createHeadPortrait(data.getPlatformName()));
        mTvPlatformName.setText(data.getShortName());
        mTvShipperGoodsHandleName.setText("平台调度: " + shipperGoodsHandleName);
    }

    /**
     * 设置分享数据
     */
    private void setShareInfo(SupplyOfGoodsDetailDataBean.DataBean data) {
        // The title reads as, for example, "【A市 B区 → C市 D区】". The description joins car length in
        // metres, car model, goods type and total weight with unit, separated by "|".
        mShareTitle = "【" + data.getShipperGoodsFormCity() + " " + data.getShipperGoodsFormArea() + " → " + data.getShipperGoodsToCity() + " " + data.getShipperGoodsToArea() + "】";
        mShareDescription = "" + data.getShipperGoodsCarLength() + "米|" + data.getShipperGoodsNeedCarModel() + "|" + data.getShipperGoodsDetailTypeName() + "|" + data.getShipperGoodsWeight() + data.getShipperGoodsExesUnit();
    }

    private SourceRecommendListAdapter mSourceRecommendListAdapter;
    /**
     * Pages start at 1, so the first recommendation request asks for page 1. The load-more
     * listener raises this before each further request.
     */
    private int mNowPage = 1;
    /**
     * A page with fewer than 3 items counts as the last, and further load-more is turned off. On
     * failure, the page goes back down by one. After a failed first load that leaves 0, so the
     * next pull asks for page 1 again.
     */
    private void getRecommendedData(boolean isLoadMore) {
        GetRecommendedGoodsRequest request = new GetRecommendedGoodsRequest(getActivity(), mNowPage, mShipperGoodsId, mOrderIsFleet);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String s) {
                ShipperGoodsDataBean dataBean = GsonUtils.format(s, ShipperGoodsDataBean.class);
                List<ShipperGoodsDataBean.DataBean> data = dataBean.getData();
                if (isLoadMore) {
                    // The new items are appended 300 ms later, while the load-more state finishes
                    // at once.
                    postDelayed(() -> mSourceRecommendListAdapter.addData(data), 300);
                    if (data.size() < 3) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }
                } else {
                    showRootComplete();
                    mSourceRecommendListAdapter.setNewData(data);
                    if (data.size() < 3) {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mNowPage--;
                if (isLoadMore) {
                    finishLoadMoreFailure();
                } else {
                    showRootComplete();
                    ToastUtils.show(Mode.ERROR, msg);
                }
            }
        });
    }

    @SingleClick
    private void startTakeOrder() {
        showLoading();

        // 先查询是否有待签协议运单
        NetUtils.getInstance().startRequest(new DriverWaybillListRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String s) {
                WaybillListDataBean listDataBean = GsonUtils.format(s, WaybillListDataBean.class);
                List<OrderListDataBean> list = listDataBean.getResult().getList();
                // 有待签协议运单
                if (list.size() > 0) {
                    dismissLoading();
                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("您有待签协议订单，是否查看?")
                            .setCancelBtnText("否")
                            .setConfirmBtnText("是")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    // Only the first pending waybill is opened, and this screen
                                    // closes without taking the order.
                                    OrderConfirmationActivity.start(getCurrentActivity(), list.get(0).getOrderId());
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    // Choosing "否" shows loading again, because it was dismissed
                                    // before the dialog, and goes on to take this order.
                                    showLoading();
                                    driverTakeOrder();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // 无待签运单
                    driverTakeOrder();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                driverTakeOrder();
            }
        });
    }

    /**
     * 司机抢单
     */
    private void driverTakeOrder() {
        // This sends mGoodsSourceCode. On success, it posts an UPDATE_ORDER refresh event so other
        // screens reload, opens confirmation for the returned order id, and closes this screen. On
        // failure, it dismisses loading and shows the server message.
        NetUtils.getInstance().startRequest(new DriverTakeOrderRequest(getActivity(), mGoodsSourceCode), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));

                DriverTakeOrderDataBean dataBean = GsonUtils.format(s, DriverTakeOrderDataBean.class);
                DriverTakeOrderDataBean.DataBean data = dataBean.getData();
                OrderConfirmationActivity.start(getCurrentActivity(), data.getOrderId());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The share button is matched by reference before the id switch, since it is created in
        // code. Its title and description stay "" until the detail has loaded.
        if (v == mShareGoods) {
            UmShare.start(getActivity(),
                    "分享货源", R.drawable.share_icon,
                    mShareTitle, mShareDescription,
                    ShareHostUrlConfig.shareSupplyOfGoods(mShipperGoodsId, mOrderIsFleet),
                    new UmShare.OnShareListener(true));
            return;
        }

        switch (v.getId()) {
            case R.id.tv_shipper_goods_id:
                // 复制到剪切板
                ClipboardUtils.copy(getContext(), "货源编码", mShipperGoodsId);
                break;
            case R.id.tv_oil_using_type:
                // The tip text follows isMandatoryOil as set by the last detail load; with no oil
                // usage it keeps its default false.
                if (isMandatoryOil) {
                    mTipsPopupWindow.showTips(mTvOilUsingType, "生成的油卡只可消费，不可折现");
                } else {
                    mTipsPopupWindow.showTips(mTvOilUsingType, "平台支付司机运费后，您可选择折现或继续消费");
                }
                break;
            case R.id.tv_shipper_goods_info:
                ShowBigPicActivity.start(getCurrentActivity(), "货物图片", mShipperGoodsPic, true, true);
                break;
            case R.id.tv_go_to_loading_place:
                // 跳转地图到装货地
                if (mStartLatLng != null) {
                    LocationUtils.jumpMapApp(getActivity(), mStartLatLng.latitude, mStartLatLng.longitude);
                } else {
                    ToastUtils.show(Mode.WARN, "装货地坐标数据异常");
                }
                break;
            case R.id.tv_check_the_route:
                // 看看路线，跳转地图寻路
                if (mEndLatLng != null) {
                    LocationUtils.jumpMapApp(getActivity(), mEndLatLng.latitude, mEndLatLng.longitude);
                } else {
                    ToastUtils.show(Mode.WARN, "目的地坐标数据异常");
                }
                break;
            case R.id.btn_go_order_receiving:
                // The checks run in a fixed order: real-name auth equal to 2, driver certification
                // equal to 2, a valid ID card, a valid licence, a signed agreement for drivers,
                // and a present source code. The first one that fails shows its own prompt and
                // stops. When canOrderReceiving is false, the click dials customer service
                // instead.
                if (mCanOrderReceiving) {
                    if (UserInfoData.getRealNameAuth() != 2) {
                        HomeUtils.showCertificationNoticeDialog(getCurrentActivity());
                        return;
                    }

                    if (UserInfoData.getDriverCertificationAuth() != 2) {
                        HomeUtils.showDriverCertificationNoticeDialog(getCurrentActivity());
                        return;
                    }

                    if (!HomeUtils.canIdCardUse()) {
                        ToastUtils.show(Mode.WARN, "身份证已到期，请先更新证件！");
                        return;
                    }

                    if (!HomeUtils.canDriversLicenseUse()) {
                        ToastUtils.show(Mode.WARN, "驾驶证已到期，请先更新证件！");
                        return;
                    }

                    if (UserInfoData.getUserType() == UserType.DRIVER && UserInfoData.getAgreeSign() != 1) {
                        HomeUtils.showAgreeSignDialog(getCurrentActivity());
                        return;
                    }
                    if (DataUtils.isNullString(mGoodsSourceCode)) {
                        ToastUtils.show(Mode.WARN, "当前货源状态异常，请稍后重试");
                        return;
                    }
                    startTakeOrder();
                } else {
                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                }
                break;
            default:
                break;
        }
    }
}
