/*
 * Shows one waybill's details and the actions that fit the viewer's role. start passes an order id
 * and a show type; initCreate reads them back, and initView binds the views, sets up the title bar
 * that fades in on scroll, and creates the stop list. onResume reloads the details on every return
 * to the screen, so changes made on the screens it opens appear afterwards. getData copies the
 * response into fields such as mOrderState, mIsSpiltOrder and mIsManyTime, then calls the show
 * methods; later methods and onClick read fields that earlier ones cached. Only the driver show
 * type gets cancelling, complaints, oil use, the contract and proxy editing.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationRoutePlanActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.receiver.activity.SelectTheShippingPayeeActivity;
import com.weltedor.driver_new_android.waybill.adapter.PlaceOfLoadingListAdapter;
import com.weltedor.driver_new_android.waybill.bean.WaybillDetailDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.request.OrderDetailsRequest;
import com.weltedor.driver_new_android.waybill.request.SubmitComplaintRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.OrderAddressListDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.ComplaintDialog;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.CustomNestedScrollView;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WaybillDetailActivity extends BaseActivity {

    /**
     * The "orderId" and "orderShowType" keys must match the ones initCreate reads; renaming only
     * one side leaves the order id null, so onResume never loads anything.
     */
    public static void start(BaseActivity activity, String orderId, int orderShowType) {
        Intent intent = new Intent(activity, WaybillDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderShowType", orderShowType);
        activity.startActivity(intent);
    }

    /**
     * Callers that pass whether the waybill is a history one: a history waybill opens view-only
     * (1103), any other as the driver's own (1101), as UploadWaybillInfoActivity.start maps it.
     */
    public static void start(BaseActivity activity, String orderId, boolean isHistoryOrder) {
        start(activity, orderId, isHistoryOrder ? OrderShowType.TYPE_RECEIVER : OrderShowType.TYPE_DRIVER);
    }

    /**
     * The account type and car id are cached from the last load only to be forwarded to
     * SelectTheShippingPayeeActivity.
     */
    private int mAccountType;
    private String mCarId;

    /**
     * State code from the server. The code treats 0 as cancelled, 1 as awaiting agreement signing,
     * 2 as in transit, 3–4 as awaiting receipt, 5–8 as awaiting payment and 9–10 as done. Many
     * visibility rules below compare against these ranges.
     */
    private int mOrderState;
    private String mPlatformId;
    /**
     * mIsSpiltOrder is set when the goods transport type is 7. mIsManyTime can be true only when
     * mIsSpiltOrder is false, so the two are never true together.
     */
    private boolean mIsSpiltOrder;
    private boolean mIsManyTime;

    private CustomNestedScrollView mCsvParentScrollView;
    private LinearLayout mLlTitleArea;
    private TextView mTvTitle;
    private TextView mTvOrderStatus;
    private ImageView mIvOrderStatus;
    private ShapeRecyclerView mRvPlaceDataList;
    private ShapeLinearLayout mLlDetailInfoArea;
    private TextView mTvDetailInfoTips;
    private DrawableTextView mTvDetailInfoStatus;
    private TextView mTvDriverAmount;
    private LinearLayout mLlCaptainCommission;
    private TextView mTvCaptainCommission;
    private LinearLayout mLlDepositAmountArea;
    private TextView mTvDepositAmount;
    private TextView mTvOilCardOverDay;
    private TextView mTvOilCardState;
    private TextView mTvOilAmount, mTvOilType;
    private DrawableTextView mTvUseOil;
    private TextView mTvProxyDriverName;
    private TextView mTvProxyDriverAuditTips;
    private ShapeTextView mTvSetProxyDriverInfo;
    private TextView mTvShipperGoodsDetailTypeName;
    private LinearLayout mLlManyTime;
    private TextView mTvFinalPrice;
    private TextView mTvManyTime;
    private LinearLayout mLlLoadAmountArea;
    private LinearLayout mLlUnloadAmountArea;
    private TextView mTvLoadAmountTips;
    private TextView mTvLoadAmount;
    private TextView mTvUnloadAmountTips;
    private TextView mTvUnloadAmount;
    private LinearLayout mLlShipperGoodsRangeTonArea;
    private TextView mTvShipperGoodsRangeTon;
    private LinearLayout mLlShipperGoodsRiseTonArea;
    private TextView mTvShipperGoodsRiseTon;
    private LinearLayout mLlShipperGoodsValueArea;
    private TextView mTvShipperGoodsValue;
    private ImageView mIvDriverPhoto;
    private TextView mTvDriverName;
    private TextView mTvCarPlateNumber;
    private ShapeLinearLayout mLlCarriageContractArea;
    private ShapeLinearLayout mLlOilArea;
    private DrawableTextView mTvCarriageContractStatus;
    private TextView mTvOrderNum;
    private LinearLayout mLlSignatureTime;
    private LinearLayout mLlArrivalTime;
    private TextView mTvSignatureTime;
    private TextView mTvArrivalTime;
    private LinearLayout mLlReceiptTime;
    private LinearLayout mLlPaymentTime;
    private TextView mTvReceiptTime;
    private TextView mTvPaymentTime;
    private Group mGrPetrolStationRoutePlanArea;
    private ShapeButton mBtnCancelOrder;
    private ShapeTextView mTvJumpComplaintPage;

    /**
     * Stays "" until showTimesInfo fills it. A reload in state 0 returns early and keeps the
     * previous value.
     */
    private String mOrderDriverAgreement = "";
    /**
     * Package-private so that CancelOrderListener can read the id when it sends the cancel.
     */
    String mOrderId;
    private int mOrderShowType;
    private String mDriverName;
    private String mOrderNum;
    /**
     * Filled by showTimesInfo; setCarriageContractInfo passes it into the contract URL only for
     * states above 2.
     */
    private String mOrderArriveTime = "";
    /**
     * mFrom is the loading place's province+city+area and mFromAddress its street address.
     * mTo/mToAddress are the main destination's equivalents. All are set in showPlaceOfLoadingInfo
     * and reused by tracking, route planning and the contract URL.
     */
    private String mFrom, mFromAddress, mTo, mToAddress;
    private String mDriverPhone;
    private String mCarPlateNumber;
    private String mAgreementTemplateUrl;
    /**
     * showOilInfo labels 0 as diesel and any other value as natural gas. onClick maps values ≤0 to
     * 0 and positive values to 1 for the oil card screen.
     */
    private int mOilType;

    /**
     * The start point for both the tracking screen and the petrol station route plan.
     */
    private LatLng mFromLatLng;
    private PlaceOfLoadingListAdapter mPlaceOfLoadingListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waybill_detail;
    }

    @Override
    protected void initView() {
        // 侵入到状态栏
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        // Must run first, because the listener setup and every line below use the fields it binds;
        // calling it later would make them null.
        initControl();
        // 设置滚动监听
        mCsvParentScrollView.setOnScrollCallBackListener(scrollY -> {
            // 更改 TitleBar 的透明度
            int alpha = (int) Math.min(scrollY / 0.6f, 255);
            mTvTitle.setVisibility(alpha == 255 ? View.VISIBLE : View.GONE);
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other views that share the same background resource.
            mLlTitleArea.getBackground().mutate().setAlpha(alpha);
        });
        // 更新 TitleBar 的透明度
        mLlTitleArea.getBackground().mutate().setAlpha(0);
        ((ConstraintLayout.LayoutParams) mIvOrderStatus.getLayoutParams()).topMargin =
                WindowUtils.getStatusBarHeight(getContext()) + WindowUtils.dp2px(getContext(), 52);

        // A list that refuses vertical scrolling, with nested scrolling off, leaves drags to the
        // outer CustomNestedScrollView, whose callback drives the title fade.
        mRvPlaceDataList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvPlaceDataList.setNestedScrollingEnabled(false);
        mPlaceOfLoadingListAdapter = new PlaceOfLoadingListAdapter();
        mRvPlaceDataList.setAdapter(mPlaceOfLoadingListAdapter);
        // Only the mileage text opens tracking. Tracking is refused for state 1 (not started) and
        // state 0 (cancelled); every other state opens the tracking screen from the loading place
        // to the tapped stop.
        mPlaceOfLoadingListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_mile_info) {
                if (mOrderState == 1) {
                    // The driver view addresses the viewer as "you"; the other views say "the
                    // carrier driver".
                    ToastUtils.show(Mode.TIPS, (mOrderShowType == OrderShowType.TYPE_DRIVER ? "您" : "承运司机") + "尚未开始运输，暂时无法查询轨迹");
                    return;
                } else if (mOrderState == 0) {
                    ToastUtils.show(Mode.TIPS, "该订单已取消，无法查询轨迹");
                    return;
                }
                List<OrderAddressListDataBean> data = mPlaceOfLoadingListAdapter.getData();
                OrderAddressListDataBean listDataBean = data.get(position);
                // The destination text joins province, city info and street address, in that
                // order, for the tapped item.
                String to = listDataBean.getProvince()
                        + listDataBean.getCityInfo()
                        + listDataBean.getAddress();
                LatLng toLatLng = new LatLng(listDataBean.getLatitude(), listDataBean.getLongitude());
                WaybillTrackingActivity.start(getCurrentActivity(), mOrderId, mOrderNum, mFrom + mFromAddress, to, mFromLatLng, toLatLng);
            }
        });
    }

    /**
     * A missing show-type extra defaults to the receiver view, so the driver-only controls stay
     * hidden.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mOrderId = getString("orderId");
        mOrderShowType = getInt("orderShowType", OrderShowType.TYPE_RECEIVER);

    }

    /**
     * Reloads on each resume, including the first after creation. A missing id skips the request
     * and leaves the layout's unfilled defaults.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!DataUtils.isNullString(mOrderId)) {
            getData();
        }
    }

    /**
     * 查找各个控件
     */
    private void initControl() {
        mCsvParentScrollView = findViewById(R.id.csv_parent_scroll_view);
        mLlTitleArea = findViewById(R.id.ll_title_area);
        mTvTitle = findViewById(R.id.tv_title);
        mTvOrderStatus = findViewById(R.id.tv_order_status);
        mIvOrderStatus = findViewById(R.id.iv_order_status);
        mRvPlaceDataList = findViewById(R.id.rv_place_data_list);
        mLlDetailInfoArea = findViewById(R.id.ll_detail_info_area);
        mTvDetailInfoTips = findViewById(R.id.tv_detail_info_tips);
        mTvDetailInfoStatus = findViewById(R.id.tv_detail_info_status);
        mTvDriverAmount = findViewById(R.id.tv_driver_amount);
        mLlCaptainCommission = findViewById(R.id.ll_captain_commission);
        mTvCaptainCommission = findViewById(R.id.tv_captain_commission);
        mLlDepositAmountArea = findViewById(R.id.ll_deposit_amount_area);
        mTvDepositAmount = findViewById(R.id.tv_deposit_amount);
        mTvOilCardOverDay = findViewById(R.id.tv_oil_card_over_day);
        mTvOilCardState = findViewById(R.id.tv_oil_card_state);
        mTvOilAmount = findViewById(R.id.tv_detail_oil_amount);
        mTvOilType = findViewById(R.id.tv_detail_oil_type);
        mTvUseOil = findViewById(R.id.tv_use_oil);
        mTvProxyDriverName = findViewById(R.id.tv_proxy_driver_name);
        mTvProxyDriverAuditTips = findViewById(R.id.tv_proxy_driver_audit_tips);
        mTvSetProxyDriverInfo = findViewById(R.id.tv_set_proxy_driver_info);
        mTvShipperGoodsDetailTypeName = findViewById(R.id.tv_shipper_goods_detail_type_name);
        mLlManyTime = findViewById(R.id.ll_many_time);
        mTvFinalPrice = findViewById(R.id.tv_final_price);
        mTvManyTime = findViewById(R.id.tv_many_time);
        mLlLoadAmountArea = findViewById(R.id.ll_load_amount_area);
        mLlUnloadAmountArea = findViewById(R.id.ll_unload_amount_area);
        mTvLoadAmountTips = findViewById(R.id.tv_load_amount_tips);
        mTvLoadAmount = findViewById(R.id.tv_load_amount);
        mTvUnloadAmountTips = findViewById(R.id.tv_unload_amount_tips);
        mTvUnloadAmount = findViewById(R.id.tv_unload_amount);
        mLlShipperGoodsRangeTonArea = findViewById(R.id.ll_shipper_goods_range_ton_area);
        mTvShipperGoodsRangeTon = findViewById(R.id.tv_shipper_goods_range_ton);
        mLlShipperGoodsRiseTonArea = findViewById(R.id.ll_shipper_goods_rise_ton_area);
        mTvShipperGoodsRiseTon = findViewById(R.id.tv_shipper_goods_rise_ton);
        mLlShipperGoodsValueArea = findViewById(R.id.ll_shipper_goods_value_area);
        mTvShipperGoodsValue = findViewById(R.id.tv_shipper_goods_value);
        mIvDriverPhoto = findViewById(R.id.iv_driver_photo);
        mTvDriverName = findViewById(R.id.tv_driver_name);
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mLlCarriageContractArea = findViewById(R.id.ll_carriage_contract_area);
        mLlOilArea = findViewById(R.id.ll_oil_area);
        mTvCarriageContractStatus = findViewById(R.id.tv_carriage_contract_status);
        mTvOrderNum = findViewById(R.id.tv_order_num);
        mLlSignatureTime = findViewById(R.id.ll_signature_time);
        mLlArrivalTime = findViewById(R.id.ll_arrival_time);
        mTvSignatureTime = findViewById(R.id.tv_signature_time);
        mTvArrivalTime = findViewById(R.id.tv_arrival_time);
        mLlReceiptTime = findViewById(R.id.ll_receipt_time);
        mLlPaymentTime = findViewById(R.id.ll_payment_time);
        mTvReceiptTime = findViewById(R.id.tv_receipt_time);
        mTvPaymentTime = findViewById(R.id.tv_payment_time);
        mGrPetrolStationRoutePlanArea = findViewById(R.id.gr_petrol_station_route_plan_area);
        mBtnCancelOrder = findViewById(R.id.btn_cancel_order);
        mTvJumpComplaintPage = findViewById(R.id.tv_jump_complaint_page);

        // Each id registered here needs a matching branch in onClick; a tap on an unhandled id
        // does nothing.
        setOnClickListener(R.id.iv_back_page,
                R.id.ll_detail_info_area,
                R.id.tv_set_proxy_driver_info,
                R.id.ll_carriage_contract_area,
                R.id.tv_copy_order_num,
                R.id.vi_jump_petrol_station_route_plan,
                R.id.btn_cancel_order,
                R.id.tv_jump_complaint_page,
                R.id.tv_use_oil
        );
    }

    /**
     * The success callback parses the JSON, caches the order fields, sets the role-dependent
     * headers and then renders each section.
     */
    private void getData() {
        NetUtils.getInstance()
                .startRequest(new OrderDetailsRequest(getActivity(), mOrderId),
                        getLoadingDialog(),
                        data -> {
                            WaybillDetailDataBean bean = GsonUtils.format(data, WaybillDetailDataBean.class);
                            WaybillDetailDataBean.DataBean dataBean = bean.getData();
                            mOrderNum = dataBean.getOrderNum();
                            mTvOrderNum.setText(mOrderNum);
                            // Kept as a string because SelectTheShippingPayeeActivity takes the
                            // platform id in that form.
                            mPlatformId = String.valueOf(dataBean.getPlatformId());
                            mAccountType = dataBean.getAccountType();
                            mOrderState = dataBean.getOrderState();
                            mCarPlateNumber = dataBean.getOrderDriverPlateNumber();
                            // Transport type 7 marks a split order. That switches the stop list to
                            // per-split destinations and the detail label to split details.
                            mIsSpiltOrder = dataBean.getShipperGoods().getShipperGoodsTransportType() == 7;
                            mIsManyTime = !mIsSpiltOrder && dataBean.getIsManyTime() == 1;
                            // The label reads "split details" for split or multi-trip orders and
                            // "weighbill" otherwise.
                            mTvDetailInfoTips.setText(mIsSpiltOrder || mIsManyTime ? "分单明细" : "磅单");
                            if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
                                // The driver may view and modify in states 2–5; every other state,
                                // and every other show type, is view-only.
                                mTvDetailInfoStatus.setText(mOrderState > 1
                                        && mOrderState < 6 ? "查看/修改" : "查看");
                                mTvJumpComplaintPage.setVisibility(View.VISIBLE);
                                mGrPetrolStationRoutePlanArea.setVisibility(View.VISIBLE);
                            } else {
                                mTvDetailInfoStatus.setText("查看");
                                mTvJumpComplaintPage.setVisibility(View.GONE);
                                mGrPetrolStationRoutePlanArea.setVisibility(View.GONE);
                            }
                            mLlDetailInfoArea.setVisibility(View.VISIBLE);

                            // The order matters. showPlaceOfLoadingInfo, showDriverInfo and
                            // showTimesInfo cache mFrom/mTo, mDriverName/mDriverPhone and the two
                            // time strings that setCarriageContractInfo reads, so that call must
                            // stay last.
                            processOrderStatusInfo();
                            showPlaceOfLoadingInfo(bean);
                            showShipperGoodsInfo(bean);
                            showProxyDriverInfo(bean.getProxyDriver());
                            showDriverInfo(dataBean.getDriver());
                            showTimesInfo(bean.getOrderData());
                            showOilInfo(bean.getOrderOilPay());
                            setCarriageContractInfo(bean);
                        });
    }

    /**
     * Maps mOrderState to a title, header text and icon. The cancel button appears only in state 1
     * and only in the driver view.
     */
    private void processOrderStatusInfo() {
        switch (mOrderState) {
            case 1:
                setOrderStatus("待签订运输协议", R.mipmap.ic_ors_signed_agreement);
                mBtnCancelOrder.setVisibility(mOrderShowType == OrderShowType.TYPE_DRIVER ? View.VISIBLE : View.GONE);
                break;
            case 2:
                setOrderStatus("运输中", R.mipmap.ic_ors_in_transit);
                mBtnCancelOrder.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                setOrderStatus("待收货", R.mipmap.ic_ors_wait_for_receiving);
                mBtnCancelOrder.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                setOrderStatus("待收款", R.mipmap.ic_ors_unpaid);
                mBtnCancelOrder.setVisibility(View.GONE);
                break;
            case 9:
            case 10:
                setOrderStatus("已完成", R.mipmap.ic_ors_done);
                mBtnCancelOrder.setVisibility(View.GONE);
                break;
            // Covers state 0 and any code outside 1–10, so an unknown state is shown as cancelled.
            default:
                setOrderStatus("已取消", R.mipmap.ic_ors_canceled);
                mBtnCancelOrder.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The same text goes to the fading title bar and the header, so the two always match.
     */
    private void setOrderStatus(String text, @DrawableRes int iconId) {
        mTvTitle.setText(text);
        mTvOrderStatus.setText(text);
        mIvOrderStatus.setImageResource(iconId);
    }

    /**
     * Builds the stop list: item type 0 for the loading place, then type 1 destinations. A split
     * order with entries gets one destination per entry; any other order gets the single main
     * destination. For example, a split order with 3 entries yields 4 items. The city/area label
     * is blank when either part is missing.
     */
    private void showPlaceOfLoadingInfo(WaybillDetailDataBean bean) {
        WaybillDetailDataBean.DataBean dataBean = bean.getData();
        List<OrderAddressListDataBean> listDataBean = new ArrayList<>();
        // 装货地
        String fromCity = dataBean.getFormCity();
        String fromArea = dataBean.getFormArea();
        mFrom = dataBean.getFormProvince() + fromCity + fromArea;
        mFromAddress = dataBean.getFormAddress();
        mFromLatLng = new LatLng(dataBean.getFormLatitude(), dataBean.getFormLongitude());

        // 卸货地
        String streetProvince = dataBean.getToProvince();
        String streetCity = dataBean.getToCity();
        String streetArea = dataBean.getToArea();
        mTo = streetProvince + streetCity + streetArea;
        mToAddress = dataBean.getToAddress();
        double toAddressLatitude = dataBean.getToLatitude();
        double toAddressLongitude = dataBean.getToLongitude();
        String orderDistance = dataBean.getOrderDistance();
        if (DataUtils.isNullString(fromCity) || DataUtils.isNullString(fromArea)) {
            listDataBean.add(new OrderAddressListDataBean(0, "", mFromAddress));
        } else {
            listDataBean.add(new OrderAddressListDataBean(0, fromCity + fromArea, mFromAddress));
        }
        List<WaybillDetailDataBean.TOrderSplitListBean> splitListBeans = bean.getOrderSplitList();
        // The split list's size is read for every order, so the response must carry a list,
        // possibly an empty one, even for non-split orders.
        int splitListSize = splitListBeans.size();
        // A split order with an empty split list falls back to the main destination, so the list
        // always has at least two items.
        if (mIsSpiltOrder && splitListSize > 0) {
            for (int i = 0; i < splitListSize; i++) {
                WaybillDetailDataBean.TOrderSplitListBean timesDataBean = splitListBeans.get(i);
                String splitProvince = timesDataBean.getToProvince();
                String splitCity = timesDataBean.getToCity();
                String splitArea = timesDataBean.getToArea();
                String splitAddress = timesDataBean.getToAddress();
                String splitDistance = timesDataBean.getOrderDistance();
                double splitLatitude = timesDataBean.getToLatitude();
                double splitLongitude = timesDataBean.getToLongitude();
                if (DataUtils.isNullString(splitCity) || DataUtils.isNullString(splitArea)) {
                    listDataBean.add(new OrderAddressListDataBean(1, "", splitAddress, splitDistance, splitProvince, splitLatitude, splitLongitude));
                } else {
                    listDataBean.add(new OrderAddressListDataBean(1, splitCity + splitArea, splitAddress, splitDistance, splitProvince, splitLatitude, splitLongitude));
                }
            }
        } else {
            if (DataUtils.isNullString(streetCity) || DataUtils.isNullString(streetArea)) {
                listDataBean.add(new OrderAddressListDataBean(1, "", mToAddress, orderDistance, streetProvince, toAddressLatitude, toAddressLongitude));
            } else {
                listDataBean.add(new OrderAddressListDataBean(1, streetCity + streetArea, mToAddress, orderDistance, streetProvince, toAddressLatitude, toAddressLongitude));
            }
        }
        mPlaceOfLoadingListAdapter.setNewData(listDataBean);
    }

    /**
     * Fills the income, the commission or deposit, the price, the goods name and trip count, the
     * load/unload amounts, and the three goods-value rows. Visibility depends on the show type,
     * mOrderState, mIsSpiltOrder, mIsManyTime and the isAuto flag.
     */
    private void showShipperGoodsInfo(WaybillDetailDataBean bean) {
        WaybillDetailDataBean.DataBean dataBean = bean.getData();
        WaybillDetailDataBean.TOrderCancelBean orderCancelBean = bean.getOrderData();
        WaybillDetailDataBean.DataBean.ShipperGoodsBean shipperGoodsBean = dataBean.getShipperGoods();
        String goodsUnit = shipperGoodsBean.getShipperGoodsExesUnit();
        // True when the server's isAuto is 0; it selects the unload label and gates the
        // goods-value rows.
        boolean mIsAuto = shipperGoodsBean.getIsAuto() == 0;
        // Two fixed decimals, so 1234.5 is shown as "1234.50".
        DecimalFormat df = new DecimalFormat("0.00");
        // 司机预计收入
        mTvDriverAmount.setText(df.format(dataBean.getAmount()) + "元");
        // 队长佣金或押金
        if (mOrderShowType == OrderShowType.TYPE_CAPTAIN) {
            mLlCaptainCommission.setVisibility(View.VISIBLE);
            mTvCaptainCommission.setText(df.format(dataBean.getCaptainCommission()) + "元");
            mLlDepositAmountArea.setVisibility(View.GONE);
        } else {
            mLlCaptainCommission.setVisibility(View.GONE);
            double platformDepositAmount = orderCancelBean.getPlatformDepositAmount();
            if (platformDepositAmount > 0) {
                mLlDepositAmountArea.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder(df.format(platformDepositAmount) + "元");
                // The arrival note is appended only for states 1–9. Deposit state 2 reads
                // "received" and any other value "not received"; states 0 and 10 show the bare
                // amount.
                if (mOrderState > 0 && mOrderState < 10) {
                    if (orderCancelBean.getPlatformPayDriverDepositState() == 2) {
                        builder.append(" (已到账)");
                    } else {
                        builder.append(" (未到账)");
                    }
                }
                mTvDepositAmount.setText(builder.toString());
            } else {
                mLlDepositAmountArea.setVisibility(View.GONE);
            }
        }
        // 运价：
        BigDecimal price = new BigDecimal(dataBean.getOrderFinalPrice());
        // Rounds half-up to four places, then drops trailing zeros. toPlainString avoids exponent
        // form: 120 would otherwise print as 1.2E+2. Examples: 85.50 becomes "85.5" and 3.14159
        // becomes "3.1416".
        String plainString = price.setScale(4, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
        mTvFinalPrice.setText(plainString + "元/" + goodsUnit);
        // 货物名称
        mTvShipperGoodsDetailTypeName.setText(dataBean.getShipperGoodsDetailTypeName());
        // 多次运输显示
        if (mIsManyTime) {
            mLlManyTime.setVisibility(View.VISIBLE);
            mTvManyTime.setText(dataBean.getManyTime() + "趟");
        } else {
            mLlManyTime.setVisibility(View.GONE);
        }
        // 订单使用的是否是智能调度
        double loadAmount = dataBean.getLoadAmount();
        double unloadAmount = dataBean.getUnloadAmount();
        // Split orders always show the load row, labelled total loads. Other orders show it when
        // isAuto is on or loadAmount is above 0.
        if (mIsSpiltOrder) {
            mLlLoadAmountArea.setVisibility(View.VISIBLE);
            mTvLoadAmountTips.setText("总装车数");
        } else {
            if (mIsAuto) {
                mLlLoadAmountArea.setVisibility(View.VISIBLE);
            } else {
                mLlLoadAmountArea.setVisibility(loadAmount > 0 ? View.VISIBLE : View.GONE);
            }
            mTvLoadAmountTips.setText("装车数");
        }
        mLlUnloadAmountArea.setVisibility(View.VISIBLE);
        // The unload row is always visible; its label reads unload count when isAuto is on and
        // settlement count otherwise.
        mTvUnloadAmountTips.setText(mIsAuto ? "卸车数" : "结算数");
        // 装卸车数
        if (mOrderState > 2 && mOrderState < 5) {
            mTvLoadAmount.setText(loadAmount > 0 ? loadAmount + goodsUnit : "等待货主收货");
            mTvUnloadAmount.setText(unloadAmount > 0 ? unloadAmount + goodsUnit : "等待货主收货");
        } else if (mOrderState > 0 && mOrderState < 3 && mOrderShowType != OrderShowType.TYPE_DRIVER) {
            mTvLoadAmount.setText(loadAmount > 0 ? loadAmount + goodsUnit : "等待司机运输完成");
            mTvUnloadAmount.setText(unloadAmount > 0 ? unloadAmount + goodsUnit : "等待司机运输完成");
        } else {
            mTvLoadAmount.setText(loadAmount + goodsUnit);
            mTvUnloadAmount.setText(unloadAmount + goodsUnit);
        }
        // 是否是智能调度
        double shipperGoodsTonRange = orderCancelBean.getShipperGoodsMoney();
        // The value from getShipperGoodsMoney, held in shipperGoodsTonRange, decides whether all
        // three rows appear (only with isAuto on and a value above 0). It also fills the goods
        // value row in yuan.
        if (!mIsAuto || shipperGoodsTonRange <= 0) {
            mLlShipperGoodsRangeTonArea.setVisibility(View.GONE);
            mLlShipperGoodsRiseTonArea.setVisibility(View.GONE);
            mLlShipperGoodsValueArea.setVisibility(View.GONE);
        } else {
            mLlShipperGoodsRangeTonArea.setVisibility(View.VISIBLE);
            mTvShipperGoodsRangeTon.setText(orderCancelBean.getShipperGoodsRangeTon() + "吨");
            mLlShipperGoodsRiseTonArea.setVisibility(View.VISIBLE);
            mTvShipperGoodsRiseTon.setText(orderCancelBean.getShipperGoodsRiseTon() + "吨");
            mLlShipperGoodsValueArea.setVisibility(View.VISIBLE);
            mTvShipperGoodsValue.setText(shipperGoodsTonRange + "元");
        }
    }

    /**
     * The name reads "none" when there is no proxy id. The driver may change the proxy only in
     * states 2–8.
     */
    private void showProxyDriverInfo(WaybillDetailDataBean.ProxyDriverBean proxyDriverBean) {
        String proxyDriverId = proxyDriverBean.getProxyDriverId();
        if (DataUtils.isNullString(proxyDriverId)) {
            mTvProxyDriverName.setText("暂无");
        } else {
            mTvProxyDriverName.setText(proxyDriverBean.getProxyDriverName());
        }
        mCarId = proxyDriverBean.getCarId();
        if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
            mTvSetProxyDriverInfo.setVisibility(mOrderState > 1 && mOrderState < 9 ? View.VISIBLE : View.GONE);
        } else {
            mTvSetProxyDriverInfo.setVisibility(View.GONE);
        }
        // 代收关系审核状态：0：待审核，1：审核同意，其余：审核拒绝
        int proxyDriverAuditState = proxyDriverBean.getProxyDriverAuditState();
        // In the driver view the audit tip shows when the proxy is someone else, the audit is not
        // approved (1) and the state is past 1. With no proxy the id cannot equal the user id, so
        // the tip shows unless the audit state is 1. The receiver view skips the self check, and
        // the captain view never shows the tip.
        if (mOrderShowType == OrderShowType.TYPE_DRIVER && !UserInfoData.getUserId().equals(proxyDriverId) && proxyDriverAuditState != 1 && mOrderState > 1) {
            mTvProxyDriverAuditTips.setVisibility(View.VISIBLE);
            if (proxyDriverAuditState == 0) {
                mTvProxyDriverAuditTips.setText(R.string.str_proxy_driver_audit_tips);
            } else {
                // The refusal text is formatted with a role-specific hint: the driver is told to
                // update before settlement, the receiver to contact the driver.
                mTvProxyDriverAuditTips.setText(getString(R.string.str_proxy_driver_refuse_tips, "请在结算运费前更新代收关系"));
            }
        } else if (mOrderShowType == OrderShowType.TYPE_RECEIVER && proxyDriverAuditState != 1 && mOrderState > 1) {
            mTvProxyDriverAuditTips.setVisibility(View.VISIBLE);
            if (proxyDriverAuditState == 0) {
                mTvProxyDriverAuditTips.setText(R.string.str_proxy_driver_audit_tips);
            } else {
                mTvProxyDriverAuditTips.setText(getString(R.string.str_proxy_driver_refuse_tips, "请及时联系司机更新代收关系"));
            }
        } else {
            mTvProxyDriverAuditTips.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the driver name and phone for the contract URL. Non-driver views prefix the name with
     * a fixed label and a dash; the plate number comes from getData.
     */
    private void showDriverInfo(WaybillDetailDataBean.DataBean.DriverBean driverBean) {
        mDriverName = driverBean.getDriverName();
        mDriverPhone = driverBean.getDriverPhone();
        GlideUtils.glideShowCircleImage(mIvDriverPhoto, driverBean.getDriverPhoto(), R.mipmap.ic_default_driver_circle);
        StringBuilder driverName = new StringBuilder();
        if (mOrderShowType != OrderShowType.TYPE_DRIVER) {
            driverName.append("路路盈").append("-");
        }
        driverName.append(mDriverName);
        mTvDriverName.setText(driverName.toString());
        mTvCarPlateNumber.setText(mCarPlateNumber);
    }

    private void showOilInfo(WaybillDetailDataBean.TOrderOilPayBean oilPayBean) {
        // The oil section shows only in the driver view, with oil data present and a state past 1.
        if (mOrderShowType != OrderShowType.TYPE_DRIVER || oilPayBean == null || mOrderState <= 1) {
            mLlOilArea.setVisibility(View.GONE);
            return;
        }

        mOilType = oilPayBean.getOilType();
        String oilAmount = CalculateOilPriceUtils.formatOilAmount(oilPayBean.getOilAmount());
        BigDecimal temp = new BigDecimal(oilAmount);
        // formatOilAmount must return a numeric string, or this constructor throws; a total of
        // zero or less hides the section.
        if (temp.compareTo(BigDecimal.ZERO) > 0) {
            mLlOilArea.setVisibility(View.VISIBLE);

            // 1：强制用油，其余：灵活用油
            int oilUseType = oilPayBean.getOilUseType();
            // For example, use type 1 with oil type 0 gives "强制用油(柴油)" (mandatory, diesel), and
            // use type 2 with oil type 1 gives "灵活用油(天然气)" (flexible, natural gas).
            String oilTypeText = (oilUseType == 1 ? "强制用油" : "灵活用油") + (mOilType == 0 ? "(柴油)" : "(天然气)");
            mTvOilType.setText(oilTypeText);

            // The amount shown is whatever calculateOilCardUseAmount derives from the total and
            // the used amount.
            String result = CalculateOilPriceUtils.calculateOilCardUseAmount(oilAmount, oilPayBean.getUsedAmount());
            mTvOilAmount.setText(result + "元");

            // 大于 2 表示已使用
            int isUsed = oilPayBean.getIsUsed();
            long overDay = oilPayBean.getOverDay();
            mTvOilCardOverDay.setText(TimeUtils.milliseconds2String(overDay));

            // Precedence is frozen, then expired, then used. Frozen and expired both overwrite the
            // amount with "0.00元" and hide the use button.
            if (oilPayBean.getFreezeType() == 1) {
                mTvOilCardState.setText("已冻结");
                mTvUseOil.setVisibility(View.GONE);
                mTvOilAmount.setText("0.00元");
            } else {
                // A negative result from differenceDays for the expiry time marks the card as
                // expired.
                if (OtherUtils.differenceDays(overDay) < 0) {
                    mTvOilCardState.setText("已过期");
                    mTvUseOil.setVisibility(View.GONE);
                    mTvOilAmount.setText("0.00元");
                } else {
                    // isUsed values above 2 count as used; 2 or below means usable.
                    if (isUsed > 2) {
                        mTvOilCardState.setText("已使用");
                        mTvUseOil.setVisibility(View.GONE);
                    } else {
                        mTvOilCardState.setText("可使用");
                        String useText;
                        // isToCard 1 adds the cash-out option to the button label; the tap itself
                        // always opens the oil card screen.
                        if (oilPayBean.getIsToCard() == 1) {
                            useText = "去消费 / 折现";
                        } else {
                            useText = "去消费";
                        }
                        mTvUseOil.setText(useText);
                        mTvUseOil.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            mLlOilArea.setVisibility(View.GONE);
        }
    }

    /**
     * State 0 hides all four rows and returns without touching the cached time strings. Otherwise
     * rows appear by threshold: signing above 1, arrival above 2, receipt above 4, payment above
     * 8. For example, state 5 shows signing, arrival and receipt but not payment. Texts are filled
     * even when hidden, so the cached strings are ready for the contract URL.
     */
    private void showTimesInfo(WaybillDetailDataBean.TOrderCancelBean orderCancelBean) {
        if (mOrderState == 0) {
            mLlSignatureTime.setVisibility(View.GONE);
            mLlArrivalTime.setVisibility(View.GONE);
            mLlReceiptTime.setVisibility(View.GONE);
            mLlPaymentTime.setVisibility(View.GONE);
            return;
        }

        // 协议签订时间
        mOrderDriverAgreement = TimeUtils.milliseconds2String(orderCancelBean.getOrderDriverAgreement());
        mTvSignatureTime.setText(mOrderDriverAgreement);
        mLlSignatureTime.setVisibility(mOrderState > 1 ? View.VISIBLE : View.GONE);
        // 司机到达时间
        mOrderArriveTime = TimeUtils.milliseconds2String(orderCancelBean.getDriverArriveTime());
        mTvArrivalTime.setText(mOrderArriveTime);
        mLlArrivalTime.setVisibility(mOrderState > 2 ? View.VISIBLE : View.GONE);
        // 确认收货时间
        mTvReceiptTime.setText(TimeUtils.milliseconds2String(orderCancelBean.getOrderReceiveTime()));
        mLlReceiptTime.setVisibility(mOrderState > 4 ? View.VISIBLE : View.GONE);
        // 支付完成时间
        mTvPaymentTime.setText(TimeUtils.milliseconds2String(orderCancelBean.getOrderPayTime()));
        mLlPaymentTime.setVisibility(mOrderState > 8 ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-driver views hide the area and return before the URL is built, so mAgreementTemplateUrl
     * is used only from the driver view. The status reads pending in state 1, revoked in state 0
     * and signed otherwise.
     */
    private void setCarriageContractInfo(WaybillDetailDataBean bean) {
        if (mOrderShowType != OrderShowType.TYPE_DRIVER) {
            mLlCarriageContractArea.setVisibility(View.GONE);
            return;
        }
        mLlCarriageContractArea.setVisibility(View.VISIBLE);
        WaybillDetailDataBean.DataBean dataBean = bean.getData();
        WaybillDetailDataBean.ContractBean contractBean = bean.getContract();
        if (mOrderState == 1) {
            mTvCarriageContractStatus.setText("待签署");
        } else if (mOrderState == 0) {
            mTvCarriageContractStatus.setText("已撤销");
        } else {
            mTvCarriageContractStatus.setText("已签署");
        }
        // Built from fields cached by the earlier show methods. The arrival time is passed only
        // for states above 2; the other positional "" arguments are passed as written.
        mAgreementTemplateUrl = H5UrlConfig.getAgreementTemplate(
                mOrderNum,
                contractBean.getPlatformName(),
                mDriverName,
                mOrderState > 2 ? mOrderArriveTime : "",
                mFrom, mFromAddress,
                mTo, mToAddress,
                "",
                "",
                mDriverPhone,
                dataBean.getShipperGoodsDetailTypeName(),
                "",
                contractBean.getTotalAmount(),
                contractBean.getEtc(),
                contractBean.getOilMoney(),
                contractBean.getDriverAmount(),
                mOrderDriverAgreement,
                dataBean.getOrderDriverPlateNumber(),
                String.valueOf(dataBean.getContractFee()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_page) {
            onBackPressed();
        } else if (id == R.id.ll_detail_info_area) {
            // State 1 blocks the weighbill screen. Other states open it with the
            // split-or-multi-trip flag and the current show type.
            if (mOrderState == 1) {
                ToastUtils.show(Mode.TIPS, "该运单尚未签署协议，目前无法查询");
            } else {
                UploadWaybillInfoActivity.start(getCurrentActivity(), mOrderId, mCarPlateNumber, mIsSpiltOrder || mIsManyTime, true, mOrderShowType);
            }
        } else if (id == R.id.tv_set_proxy_driver_info) {
            // Uses the car, platform and account values from the last load; before the first load
            // they are null or 0.
            SelectTheShippingPayeeActivity.start(getCurrentActivity(), mCarId, mOrderId, mPlatformId, mAccountType, null);
        } else if (id == R.id.ll_carriage_contract_area) {
            // Cancelled (0) and unsigned (1) orders are refused; other states open the contract
            // page.
            if (mOrderState == 0/*已取消*/) {
                ToastUtils.show(Mode.TIPS, "订单已取消，无法查看合同");
            } else if (mOrderState == 1) {
                ToastUtils.show(Mode.TIPS, "请返回运单列表签署协议");
            } else {
                WebActivity.start(getActivity(), mAgreementTemplateUrl, "运输合同", false);
            }
        } else if (id == R.id.tv_copy_order_num) {
            // 复制订单编号
            ClipboardUtils.copy(getContext(), "订单号", mOrderNum);
        } else if (id == R.id.vi_jump_petrol_station_route_plan) {
            // The route ends at the last stop in the list, i.e. the last split destination or the
            // single destination. The list must already be filled by getData, since an empty list
            // would make the index -1.
            List<OrderAddressListDataBean> data = mPlaceOfLoadingListAdapter.getData();
            OrderAddressListDataBean listDataBean = data.get(data.size() - 1);
            PetrolStationRoutePlanActivity.start(getCurrentActivity(), mFromAddress, mFromLatLng, listDataBean.getAddress(), new LatLng(listDataBean.getLatitude(), listDataBean.getLongitude()));
        } else if (id == R.id.btn_cancel_order) {
            // Confirming the dialog runs CancelOrderListener, which sends the cancel for mOrderId
            // and closes this screen on success.
            if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
                new CommonDialog.Builder(getContext())
                        .setTitle("确认取消运单")
                        .setContent("您确定要取消该运单?")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(new CancelOrderListener(this))
                        .show();
            }
        } else if (id == R.id.tv_jump_complaint_page) {
            if (mOrderShowType == OrderShowType.TYPE_DRIVER) {
                // The complaint is sent with the order number, not the order id, together with the
                // entered text; on success the server's reply is toasted.
                new ComplaintDialog.Builder(getContext(), "投诉货主")
                        .setComplaintInfoCallBack(complaintInfo -> NetUtils.getInstance()
                                .startRequest(new SubmitComplaintRequest(getActivity()
                                                , mOrderNum
                                                , complaintInfo),
                                        getLoadingDialog(),
                                        (data, object) -> ToastUtils.show(Mode.SUCCESS, data))).show();
            }
        } else if (id == R.id.tv_use_oil) {
            // The oil type is narrowed to 0 or 1, e.g. 2 becomes 1. Only RESULT_OK with non-null
            // data opens the station list with the selected card; cancelling does nothing.
            OilCardManagerActivity.start(getCurrentActivity(), false, (mOilType <= 0 ? 0 : 1), (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        OilCardDataBean selectedOilCardInfo = data.getParcelableExtra("selectedOilCardInfo");
                        PetrolStationsListActivity.start(getCurrentActivity(), selectedOilCardInfo);
                    }
                }
            });
        }
    }
}
