/*
 * Shows the transport agreement for one order and lets the driver accept it once they are inside a
 * radius around the loading point. The order id comes from the launching intent. It drives a
 * request whose success fills in the route, goods, price and agreement links, then starts the
 * location permission check. Once permission is granted, getMapInstance turns on continuous
 * location and draws the allowed circle. onMyLocationChange then switches the bottom button
 * between navigating to the loading point and accepting. Accepting runs startOrderReceiving's
 * checks and then takeOrder. takeOrder reads the car, payee and unloading-address fields that the
 * picker callbacks filled in earlier.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.fragment.DriverWaybillFragment;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.receiver.activity.SelectTheShippingPayeeActivity;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import com.weltedor.driver_new_android.waybill.bean.DriverAgreementOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;
import com.weltedor.driver_new_android.waybill.bean.OrderAgreementDataBean;
import com.weltedor.driver_new_android.waybill.constant.PendingRequestPermissionConfig;
import com.weltedor.driver_new_android.waybill.dialog.SelectAddressDialog;
import com.weltedor.driver_new_android.waybill.dialog.TakeOrderTipsDialog;
import com.weltedor.driver_new_android.waybill.request.DriverAgreementOrderRequest;
import com.weltedor.driver_new_android.waybill.request.GetOrderAgreementRequest;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.ChangeMainTabEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.MarqueeTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe :  司机接单 - 运输协议确认
 */
public class OrderConfirmationActivity extends NormalActivity implements AMap.OnMyLocationChangeListener {

    /**
     * Puts the id under the "orderId" extra, which initCreate reads back with
     * getString("orderId").
     */
    public static void start(BaseActivity activity, String orderId) {
        Intent starter = new Intent(activity, OrderConfirmationActivity.class);
        starter.putExtra("orderId", orderId);
        activity.startActivity(starter);
    }

    /**
     * The goods source code is not used; this simply delegates to the single-id overload.
     */
    public static void start(BaseActivity activity, String orderId, String goodsSourceCode) {
        start(activity, orderId);
    }

    /**
     * Same launch as start, but it accepts any Activity instead of requiring a BaseActivity.
     */
    public static void showPage(android.app.Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderConfirmationActivity.class).putExtra("orderId", orderId));
    }

    private MapView mMvMap;
    private TextView mTvDriverPrice;
    private TextView mTvStartAddress;
    private DrawableTextView mTvEndAddress;
    private TextView mTvGoodsDesc;
    private MarqueeTextView mMtvOilPayTips;
    private TextView mTvShipperGoodsId;
    private TextView mTvOrderPeople;
    private ShapeTextView mTvSelectOrderCarPlateNumber;
    private ShapeTextView mTvSelectOrderFarePayee;
    private ShapeTextView mTvShowAutomatedTransit;
    private TextView mTvOrderAppoint;

    private TextView mTvOrderReceivingTips;
    private ShapeButton mBtnOrderReceiving;

    /**
     * Fetched from the MapView on the first getMapInstance call and reused when the permission
     * check runs again.
     */
    private AMap aMap;
    /**
     * Set only when the loading point is known; while it is null, every location fix counts as
     * outside the range.
     */
    private Circle mOrderAvailableArea;  //可进场范围

    private SelectAddressDialog mSelectAddressDialog;
    private TakeOrderTipsDialog mTakeOrderTipsDialog;

    private String mOrderId;
    private String mFrom = "";
    private String mFromAddress = "";
    /**
     * Set from the agreement data in setPlaceData; used as the circle centre and as the navigation
     * target.
     */
    private LatLng mFromLatLng;
    /**
     * A radius in kilometres: the circle uses it times 1000 as metres, so 2.0 gives a 2000 m
     * circle, and the status text prints it followed by "km".
     */
    private double mFormSignalRange;
    private String mTo = "";
    private String mToAddress = "";
    /**
     * Stays null until the driver picks an unloading address in the dialog; startOrderReceiving
     * refuses a split first order while it is null.
     */
    private GroupAddressBean mEndAddressData = null;
    /**
     * Together with isManyTime, this picks which SubmitOrderInfoActivity entry point runs after a
     * successful accept.
     */
    private boolean isSpiltFirstOrder; //是否拆单首单
    private boolean isManyTime;        //多提多卸
    /**
     * mAccountType and mPlatformId come from the agreement response and are only passed on to the
     * payee picker.
     */
    private int mAccountType;
    private String mPlatformId;
    /**
     * The chosen payee id; it is reset to null whenever a different car is chosen, so a payee must
     * be picked again.
     */
    private String mProxyDriverId;
    /**
     * mCarId and mCarPlateNumber are filled by the car picker result; the plate number is what the
     * accept request sends.
     */
    private String mCarId;
    private String mCarPlateNumber;
    /**
     * Computed from the picked car's type, length and use, and passed to the location-service
     * check before accepting.
     */
    private boolean isForceUseGps;     //当车型为轻型或微型、车长小于等于4.2米、属性为危化品或危险品时，强制使用 GPS 精确定位

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by every agreement link's ClickableSpan so that the click event the text view raises for
     * the same tap does not toggle the checkbox.
     */
    private boolean isAgreementLinkClicked;

    /**
     * Created anew for each accept request and kept only so onDestroy can cancel that request.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Range state: -1 before any fix, 1 inside the circle, 0 outside. The bottom area and voice
     * prompt change only when this value changes, so fixes every 2 s do not repeat them.
     */
    private int canOrderAvailable = -1;
    /**
     * Lets the "navigate to loading point" dialog appear at most once. It is also cleared on
     * entering the range, so after the first in-range fix that dialog never shows.
     */
    private boolean isShowTips = true;

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    /**
     * initCreate uses mMvMap and setPlaceData uses mSelectAddressDialog, so both initControl and
     * initDialog must have run before data arrives.
     */
    @Override
    protected void initView() {
        setPageTitle("货物运输协议");

        initControl();
        initDialog();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The MapView must get each lifecycle call forwarded; here and in the overrides below,
        // onCreate comes first with the saved state.
        mMvMap.onCreate(savedInstanceState);

        mOrderId = getString("orderId");
        // Without an order id, an error message replaces the page and no request is sent.
        if (DataUtils.isNullString(mOrderId)) {
            showRootTips("参数异常", null);
            return;
        }

        getOrderAgreementData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mMvMap.onDestroy();
        // The client exists only after an accept attempt; cancelling it stops a pending accept
        // request when the page closes.
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for REQUEST_CODE arrives, the tips dialog re-runs its location
        // permission and battery whitelist checks.
        if (requestCode == TakeOrderTipsDialog.REQUEST_CODE) {
            if (mTakeOrderTipsDialog != null) {
                mTakeOrderTipsDialog.checkLocationPermission();
                mTakeOrderTipsDialog.checkBatteryWhitePage();
            }
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // Inflating with bottomLayout as parent attaches the view, so the returned root is
        // searched for the tips text and accept button.
        View bottomModelView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_confirmation_bottom_model, bottomLayout);

        mTvOrderReceivingTips = bottomModelView.findViewById(R.id.tv_order_receiving_tips);
        mBtnOrderReceiving = bottomModelView.findViewById(R.id.btn_order_receiving);
    }

    private void initControl() {
        mMvMap = findViewById(R.id.mv_map);
        mTvDriverPrice = findViewById(R.id.tv_driver_price);
        mTvStartAddress = findViewById(R.id.tv_start_address);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        mTvGoodsDesc = findViewById(R.id.tv_goods_desc);
        mMtvOilPayTips = findViewById(R.id.mtv_oil_pay_tips);
        mTvShipperGoodsId = findViewById(R.id.tv_shipper_goods_id);
        mTvOrderPeople = findViewById(R.id.tv_order_people);
        mTvSelectOrderCarPlateNumber = findViewById(R.id.tv_select_order_car_plate_number);
        // Both pickers are forced visible, whatever their layout default is.
        mTvSelectOrderCarPlateNumber.setVisibility(View.VISIBLE);
        mTvSelectOrderFarePayee = findViewById(R.id.tv_select_order_fare_payee);
        mTvSelectOrderFarePayee.setVisibility(View.VISIBLE);
        mTvShowAutomatedTransit = findViewById(R.id.tv_show_automated_transit);
        mTvOrderAppoint = findViewById(R.id.tv_order_appoint);

        // Routes taps on these four views to onClick; the agreement row and text are registered
        // separately once showAgreementArea builds them.
        setOnClickListener(R.id.tv_end_address,
                R.id.tv_select_order_car_plate_number,
                R.id.tv_select_order_fare_payee,
                R.id.tv_show_automated_transit
        );

    }

    private void initDialog() {
        // Runs when an unloading address is picked. It stores the choice and overwrites mTo and
        // mToAddress, which the transport-contract link reads when tapped, so the contract
        // reflects the chosen destination.
        mSelectAddressDialog = new SelectAddressDialog(getContext(), "请选择卸车地", mEndAddressData -> {
            this.mEndAddressData = mEndAddressData;
            String toCity = mEndAddressData.getToCity();
            String toArea = mEndAddressData.getToArea();
            this.mTo = mEndAddressData.getToProvince() + toCity + toArea;
            this.mToAddress = mEndAddressData.getToAddress();
            mTvEndAddress.setText(OtherUtils.formatCity(toCity) + toArea);
        });

        // The tips dialog reports whether the driver may proceed; only a true result sends the
        // accept request.
        mTakeOrderTipsDialog = new TakeOrderTipsDialog(getContext(), isAllow -> {
            if (isAllow) {
                takeOrder();
            }
        });
    }

    /**
     * 获取运输协议
     */
    private void getOrderAgreementData() {
        // Shows a full-page loader; on failure the error page's retry tap calls this method again.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetOrderAgreementRequest(getActivity(), mOrderId),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String responseStr) {
                        showRootComplete();

                        OrderAgreementDataBean orderAgreementData = GsonUtils.format(responseStr, OrderAgreementDataBean.class);
                        // Stored as a String because the payee picker takes it in that form.
                        mPlatformId = String.valueOf(orderAgreementData.getPlatformId());
                        mAccountType = orderAgreementData.getAccountType();
                        setPlaceData(orderAgreementData);
                        setGoodsInfo(orderAgreementData);
                        showAgreementArea(orderAgreementData);

                        // Runs only after setPlaceData has set mFromLatLng, so the map step that
                        // draws the range circle always has a centre.
                        checkLocationPermission();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        showRootTips(errMsg, v -> getOrderAgreementData());
                    }
                });
    }

    private void setPlaceData(OrderAgreementDataBean orderAgreementData) {

        // The full origin string (province + city + area) and address feed the contract template;
        // the view shows only the formatted city plus area.
        String fromCity = orderAgreementData.getShipperGoodsFormCity();
        String fromArea = orderAgreementData.getShipperGoodsFormArea();
        mFrom = orderAgreementData.getShipperGoodsFormProvince() + fromCity + fromArea;
        mFromAddress = orderAgreementData.getShipperGoodsFormAddress();
        mFromLatLng = new LatLng(orderAgreementData.getFormLat(), orderAgreementData.getFormLng());
        mFormSignalRange = orderAgreementData.getFormSignalRange();
        mTvStartAddress.setText(OtherUtils.formatCity(fromCity) + fromArea);

        String toCity = orderAgreementData.getShipperGoodsToCity();
        String toArea = orderAgreementData.getShipperGoodsToArea();
        mTo = orderAgreementData.getShipperGoodsToProvince() + toCity + toArea;
        mToAddress = orderAgreementData.getShipperGoodsToAddress();
        // Type 7 is the split case; split orders never count as multi-pickup, while other types
        // read isManyTime from a flag equal to 1.
        int transportType = orderAgreementData.getShipperGoodsTransportType();
        if (transportType == 7) {  //拆单
            isSpiltFirstOrder = true;
            isManyTime = false;
            // For a split first order the destination is left for the driver to choose, so the
            // dialog gets the candidate list and a tag drawable marks the field as tappable.
            mSelectAddressDialog.setListData(orderAgreementData.getShipperGoodsSwaybillAdderss());
            Drawable tagDrawable = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_more_tag_fourth_style);
            if (tagDrawable != null) {
                // Compound drawables need explicit bounds to be drawn; the drawable's minimum size
                // is used.
                tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
                mTvEndAddress.setCompoundDrawables(null, null, tagDrawable, null);
            }
        } else {
            isSpiltFirstOrder = false;
            isManyTime = orderAgreementData.getIsManyTime() == 1;
            // Fixed destinations are shown directly. Clickability is switched off after
            // initControl has registered the listener (which makes the view clickable), so the
            // order matters.
            mTvEndAddress.setText(OtherUtils.formatCity(toCity) + toArea);
            mTvEndAddress.setClickable(false);
        }
    }

    private void setGoodsInfo(OrderAgreementDataBean orderAgreementData) {

        String transUnit = orderAgreementData.getShipperGoodsExesUnit();
        // Builds one line from type name, required length in metres, model and remaining quantity
        // with its unit, joined by " | " separators.
        String description = orderAgreementData.getShipperGoodsDetailTypeName() + "  |  " +
                orderAgreementData.getShipperGoodsNeedCarLength() + "米  |  " +
                orderAgreementData.getShipperGoodsNeedCarModel() + "  |  " +
                "货物剩余" + orderAgreementData.getShipperGoodsActualNum() + transUnit;
        mTvGoodsDesc.setText(description);

        // Rounds to four decimals half-up, then drops trailing zeros. For example 12.34567 becomes
        // "12.3457", and 100 becomes "100" (toPlainString avoids the "1E+2" form).
        String unitPriceStr = new BigDecimal(orderAgreementData.getShipperGoodsUnitPrice())
                .setScale(4, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
        String priceStr = unitPriceStr + "元/" + transUnit;
        SpannableString showPriceStr = new SpannableString(priceStr);
        // The colour, 22dp size (the true flag means dip) and bold spans cover only the numeric
        // part, not the "元/unit" suffix.
        showPriceStr.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), 0, unitPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showPriceStr.setSpan(new AbsoluteSizeSpan(22, true), 0, unitPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showPriceStr.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDriverPrice.setText(showPriceStr);

        mTvShipperGoodsId.setText(orderAgreementData.getShipperGoodsId());
        mTvOrderPeople.setText(orderAgreementData.getDriverName());
        mTvOrderAppoint.setText(orderAgreementData.getOrderAppoint());

        int oilUseType = orderAgreementData.getOilUseType();
        // Trailing zeros are dropped, so a rate of 30.0 shows as "30".
        String oilRateStr = BigDecimal.valueOf(orderAgreementData.getOilRate())
                .stripTrailingZeros()
                .toPlainString();
        // Zero or negative types hide the banner. Type 1 gets the forced-oil wording and every
        // other positive type gets the flexible-oil wording.
        mMtvOilPayTips.setVisibility(oilUseType <= 0 ? View.GONE : View.VISIBLE);
        String oilPayTips;
        if (oilUseType == 1) {
            oilPayTips = "强制用油订单(比例: " + oilRateStr + "%)，生成的油卡只可消费，不可折现";
        } else {
            oilPayTips = "灵活用油订单(比例: " + oilRateStr + "%)，平台支付司机运费后，您可选择折现或继续消费";
        }
        mMtvOilPayTips.setText(oilPayTips);
    }

    /**
     * 展示收款人信息
     */
    private void showOrderFarePayee(String proxyDriverId, boolean isOneSelf, String fareInfo) {
        // Passing null clears the payee so startOrderReceiving blocks until one is chosen again.
        // The automated-transfer link shows only when the payee is not the driver.
        mProxyDriverId = proxyDriverId;
        mTvSelectOrderFarePayee.setText(fareInfo);
        mTvShowAutomatedTransit.setVisibility(isOneSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * 展示运输协议区域
     */
    private void showAgreementArea(OrderAgreementDataBean orderAgreementData) {
        // The agreement views are looked up here rather than in initControl, so mCbAgreement and
        // mLlAgreementArea are null until the agreement data has loaded.
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mLlAgreementArea.setVisibility(View.VISIBLE);

        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);

        // The prefix differs for fleet orders (flag 1), which changes tempContent's length and
        // therefore every link offset below.
        String tempContent = getString(R.string.str_acceptance_protocol_tips,
                orderAgreementData.getOrderIsFleet() == 1 ? "本人确认加入该车队，并" : "我");

        // Each offset is derived from the lengths of the exact strings appended below, with +1 for
        // each one-character "、" separator. For example, with a 10-character prefix the contract
        // spans 10–14 and the invoice link starts at 15. Changing any appended text requires the
        // matching offset change.
        final int startIndexTransport = tempContent.length();  //组合字符串，表明运输合同的起始索引
        final int endIndexTransport = startIndexTransport + "运输合同".length();
        final int startIndexEntrust = endIndexTransport + 1;   //组合字符串，表明委托代开增值税专用发票协议的起始索引
        final int endIndexEntrust = startIndexEntrust + "委托代开增值税专用发票协议".length();
        final int startIndexService = endIndexEntrust + 1;     //廊坊银行服务用户服务协议的起始索引
        final int endIndexService = startIndexService + "廊坊银行服务用户服务协议".length();
        final int startIndexPrivacyPolicy = endIndexService + 1;
        final int endIndexPrivacyPolicy = startIndexPrivacyPolicy + "廊坊银行服务隐私政策".length();

        SpannableStringBuilder agreementSpan = new SpannableStringBuilder();
        agreementSpan.append(tempContent)
                .append("运输合同")
                .append("、")
                .append("委托代开增值税专用发票协议")
                .append("、")
                .append("廊坊银行服务用户服务协议")
                .append("、")
                .append("廊坊银行服务隐私政策")
                .append(" ");

        markProtocolTag(agreementSpan, startIndexTransport, endIndexTransport, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Marks that this tap hit a link, so the tap is not also treated as a checkbox
                // toggle.
                isAgreementLinkClicked = true;
                //运输合同
                String agreementContent = H5UrlConfig.getAgreementTemplate(
                        orderAgreementData.getOrderNum(),
                        orderAgreementData.getPlatformName(),
                        orderAgreementData.getDriverName(),
                        mFrom,
                        mFromAddress,
                        mTo,
                        mToAddress,
                        "",
                        "",
                        orderAgreementData.getDriverPhone(),
                        orderAgreementData.getShipperGoodsDetailTypeName(),
                        orderAgreementData.getCarPlateNumber(),
                        String.valueOf(orderAgreementData.getContractFee()));
                WebActivity.start(getActivity(), agreementContent, "运输合同", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        markProtocolTag(agreementSpan, startIndexEntrust, endIndexEntrust, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                //委托代开增值税专用发票协议
                long startTimeLong;
                long endTimeLong;
                // Contract type 1 uses the server's start and end dates. Any other type uses a
                // range from now to six months from now.
                if (orderAgreementData.getDriverContractType() == 1) {
                    startTimeLong = orderAgreementData.getStartDate();
                    endTimeLong = orderAgreementData.getEndDate();
                } else {
                    startTimeLong = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, 6);
                    endTimeLong = calendar.getTimeInMillis();
                }

                WebActivity.start(getActivity(), H5UrlConfig.getIssuedInvoice(startTimeLong, endTimeLong));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        markProtocolTag(agreementSpan, startIndexService, endIndexService, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The third and fourth links open fixed agreement pages in WebActivity; they only
                // set the link flag first.
                isAgreementLinkClicked = true;
                //跳转廊坊银行服务 - 用户服务协议
                WebActivity.start(getActivity(), "https://agreements.example/agreement/LangFang_service_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        markProtocolTag(agreementSpan, startIndexPrivacyPolicy, endIndexPrivacyPolicy, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                //跳转廊坊银行服务 - 隐私政策
                WebActivity.start(getActivity(), "https://agreements.example/agreement/LangFang_privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the pressed-link background.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreement.setText(agreementSpan);
        // Both the row and its text toggle the checkbox through onClick.
        setOnClickListener(mLlAgreementArea, tvAgreement);
    }

    /**
     * Applies the click handler and the theme colour over the same range; each link's
     * updateDrawState turns off the default underline.
     */
    private void markProtocolTag(SpannableStringBuilder agreementSpan, int startIndexTransport, int endIndexTransport, ClickableSpan clickableSpan) {
        agreementSpan.setSpan(clickableSpan, startIndexTransport, endIndexTransport, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan spanTransport = new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        agreementSpan.setSpan(spanTransport, startIndexTransport, endIndexTransport, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * An empty button text hides the button and removes its listener, so a stale action cannot
     * fire. An empty tip hides the tip line.
     */
    private void setOrderReceivingStatus(String tips, String buttonText, View.OnClickListener buttonListener) {
        if (!DataUtils.isNullString(buttonText)) {
            mBtnOrderReceiving.setVisibility(View.VISIBLE);
            mBtnOrderReceiving.setText(buttonText);
            mBtnOrderReceiving.setOnClickListener(buttonListener);
        } else {
            mBtnOrderReceiving.setVisibility(View.GONE);
            mBtnOrderReceiving.setOnClickListener(null);
        }

        if (!DataUtils.isNullString(tips)) {
            mTvOrderReceivingTips.setVisibility(View.VISIBLE);
            mTvOrderReceivingTips.setText(tips);
        } else {
            mTvOrderReceivingTips.setVisibility(View.GONE);
        }
    }

    /**
     * 检查定位权限
     */
    final void checkLocationPermission() {
        // Background location is added only on Android 10 (Q) and above, where it is a separate
        // permission; every listed permission must be granted.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        boolean isGranted = true;
        for (int i = 0; i < permissionList.size(); i++) {
            if (!PermissionX.isGranted(getContext(), permissionList.get(i))) {
                isGranted = false;
                break;
            }
        }
        if (isGranted) {  //已有定位权限
            getMapInstance();
        } else {
            // A floating explanation is shown while the system request is pending and hidden in
            // the result callback.
            showRequestPermissionFloat(PendingRequestPermissionConfig.getPermissionListWithTakeOrder(),
                    PendingRequestPermissionConfig.getPermissionExtraTipsWithTakeOrder());

            PermissionX.init(getCurrentActivity())
                    .permissions(permissionList)
                    .onExplainRequestReason((scope, deniedList) ->
                            scope.showRequestReasonDialog(deniedList, deniedList.size() > 1 ? getString(R.string.str_take_order_denied_permission_tips) :
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getString(R.string.str_take_order_denied_background_location_permission_tips) : getString(R.string.str_take_order_denied_permission_tips)), "前往授权", "暂不"))
                    .onForwardToSettings((scope, deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList, deniedList.size() > 1 ? getString(R.string.str_take_order_forward_denied_permission_tips) :
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getString(R.string.str_take_order_forward_denied_background_location_permission_tips) : getString(R.string.str_take_order_forward_denied_permission_tips)), "前往设置", "暂不"))
                    .request((allGranted, grantedList, deniedList) -> {
                        // The float is hidden on any outcome; only a full grant moves on to the
                        // map. Otherwise the retry status set below stays in place.
                        hideRequestPermissionFloat();
                        if (allGranted) {
                            getMapInstance();
                        }
                    });

            // Set right after launching the request, so the bottom area offers a retry until a
            // grant leads to getMapInstance replacing this status.
            setOrderReceivingStatus("尚未授予定位权限，当前无法接单，可点击下方按钮前往授权", "前往授权", new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    //检查定位权限
                    checkLocationPermission();
                }
            });
        }
    }

    private void getMapInstance() {
        // Hides the button until the first location fix decides between accept and navigate.
        setOrderReceivingStatus("正在检查当前位置是否可以接单...", null, null);

        //获取地图的实例
        if (aMap == null) {
            aMap = mMvMap.getMap();
        }

        //设置 - 我的位置
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Sets the continuous location interval, so onMyLocationChange fires about every 2 s.
        myLocationStyle.interval(2000L);  // 连续定位间隔（毫秒）
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);  // 设置为 true 表示显示定位层并可触发定位，false 表示隐藏定位层并不可触发定位，默认是 false

        aMap.setOnMyLocationChangeListener(this);

        // Without a loading point no circle is drawn, and every fix is then treated as outside the
        // range.
        if (mFromLatLng != null) {
            mOrderAvailableArea = aMap.addCircle(new CircleOptions()
                    .center(mFromLatLng)
                    .radius(mFormSignalRange * 1000)
            );
        }
    }

    /**
     * 检测是否同意委托协议
     */
    private boolean checkAgreement() {
        // An unchecked box shakes the agreement row and shows a warning instead of proceeding.
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先阅读并同意运输合同、委托代开增值税专用发票协议");
            return false;
        }
        return true;
    }

    /**
     * 开始接单
     */
    @SingleClick
    private void startOrderReceiving() {
        //1.检测是否作为拆单首单
        if (isSpiltFirstOrder && mEndAddressData == null) {
            ToastUtils.show(Mode.WARN, "请选择卸货地");
            return;
        }

        //2.检测是否选择车辆
        if (DataUtils.isNullString(mCarId)) {
            ToastUtils.show(Mode.WARN, "请先选择我的车辆");
            return;
        }

        //3.检测是否设置收款人
        if (DataUtils.isNullString(mProxyDriverId)) {
            ToastUtils.show(Mode.WARN, "请先选择收款人");
            return;
        }

        //4.检测是否同意委托协议
        if (!checkAgreement()) {
            return;
        }

        //5.检查授权签署情况
        if (UserInfoData.getAgreeSign() != 1) {   //未同意授权
            HomeUtils.showAgreeSignDialog(getCurrentActivity());
            return;
        }

        //6.检测定位服务是否可用、是否首次接单
        if (LocationUtils.isLocServiceEnable(getContext(), isForceUseGps) && !AppConfigData.isFirstTakeOrder()) {

            takeOrder();
        } else {
            //展示接单流程引导弹窗
            mTakeOrderTipsDialog.show();
        }
    }

    private void takeOrder() {
        DriverAgreementOrderRequest driverAgreementOrderRequest = new DriverAgreementOrderRequest(getActivity(), mOrderId, mCarPlateNumber, mProxyDriverId);
        // mEndAddressData is non-null here because startOrderReceiving returns early for a split
        // first order without a destination, and the dialog path is reached only through it.
        if (isSpiltFirstOrder) {  //作为拆单首单，需要将卸货地相关信息添加给服务器
            driverAgreementOrderRequest.setShipperGoodsToProvince(mEndAddressData.getToProvince());
            driverAgreementOrderRequest.setShipperGoodsToCity(mEndAddressData.getToCity());
            driverAgreementOrderRequest.setShipperGoodsToArea(mEndAddressData.getToArea());
            driverAgreementOrderRequest.setShipperGoodsToAddress(mEndAddressData.getToAddress());
            driverAgreementOrderRequest.setShipperGoodsToCode(mEndAddressData.getToCode());
            driverAgreementOrderRequest.setShipperGoodsToLatitude(mEndAddressData.getToLatitude());
            driverAgreementOrderRequest.setShipperGoodsToLongitude(mEndAddressData.getToLongitude());
        }

        // Uses a 30000 ms timeout and keeps the client so onDestroy can cancel the request.
        mOkHttpClient = NetUtils.getInstance().createOkHttpClient(30000L);
        NetUtils.getInstance().startRequest(driverAgreementOrderRequest, mOkHttpClient, getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String responseStr) {
                DriverAgreementOrderDataBean driverAgreementOrderData = GsonUtils.format(responseStr, DriverAgreementOrderDataBean.class);
                ToastUtils.show(Mode.SUCCESS, driverAgreementOrderData.getMessage());

                //跳转到接单 Fragment
                Bundle returnBundle = new Bundle();
                returnBundle.putInt("page", 0);
                EventBus.getDefault().post(new ChangeMainTabEvent(DriverWaybillFragment.class, returnBundle));

                // Split first orders and multi-pickup orders continue with the split id returned
                // by the server; every other order continues with the original order id.
                if (isSpiltFirstOrder || isManyTime) {  //拆单首单或多提多卸
                    SubmitOrderInfoActivity.startUploadSplitInfo(getCurrentActivity(), driverAgreementOrderData.getOrderSplitId(), mCarPlateNumber, SubmitOrderInfoActivity.MODE_AGREE_ORDER, isSpiltFirstOrder);
                } else {
                    SubmitOrderInfoActivity.startAgreeOrder(getCurrentActivity(), mOrderId, mCarPlateNumber);
                }

                // Posts a voice prompt and marks upload data as changed, then closes this page.
                EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "接单成功，为保证您货款能够及时发放，请保持信号畅通轨迹正常，并在送达后及时上传磅单"));
                EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(true));
                finish();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Code 3 shows a dialog and keeps the page open. Code 2 shows a toast and closes
                // the page. Any other code shows only a toast.
                if (errCode == 3) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                    builder.setTitle("温馨提示")
                            .setContent(errMsg)
                            .setConfirmBtnText("我知道了")
                            .show();
                    return;
                }

                ToastUtils.show(Mode.ERROR, errMsg);

                if (errCode == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_end_address) {
            mSelectAddressDialog.show();

        } else if (viewId == R.id.tv_select_order_car_plate_number) {
            //选择我的车辆
            CarShowActivity.start(getCurrentActivity(), (resultCode, data) -> {
                // Only a confirmed result with data updates the car; a cancelled pick leaves the
                // previous choice.
                if (resultCode == RESULT_OK && data != null) {
                    mCarId = data.getStringExtra("carId");
                    mCarPlateNumber = data.getStringExtra("carPlateNumber");  //车牌号
                    mTvSelectOrderCarPlateNumber.setText(mCarPlateNumber);

                    String carType = data.getStringExtra("carType");
                    String carUserType = data.getStringExtra("carUserType");
                    double carFrameLength = Double.parseDouble(data.getStringExtra("carLength"));  //车架长度
                    // GPS is forced for light or mini types, frames of 4.2 m or shorter, and
                    // hazardous-goods use. For example, a 4.2 m frame forces GPS, while a 6.8 m
                    // heavy general-cargo truck does not.
                    isForceUseGps = carType.contains("轻型") || carType.contains("微型") || carFrameLength <= 4.2 || carUserType.contains("危化品") || carUserType.contains("危险品");

                    //清空收款人选择数据
                    showOrderFarePayee(null, true, "");
                }
            });

        } else if (viewId == R.id.tv_select_order_fare_payee) {
            //选择收款人
            if (DataUtils.isNullString(mCarId)) {
                ToastUtils.show(Mode.WARN, "请先选择我的车辆");
                return;
            }
            SelectTheShippingPayeeActivity.start(getCurrentActivity(), mCarId, mPlatformId, mAccountType,
                    (resultCode, data) -> {
                        if (resultCode == RESULT_OK && data != null) {
                            // Shows the name and phone separated by two spaces. isOneSelf defaults
                            // to true when missing, which hides the automated-transfer link.
                            String fareInfo = data.getStringExtra("proxyDriverName") + "  " + data.getStringExtra("proxyDriverPhone");
                            showOrderFarePayee(data.getStringExtra("proxyDriverId"), data.getBooleanExtra("isOneSelf", true), fareInfo);
                        }
                    });

        } else if (viewId == R.id.tv_show_automated_transit) {
            //展示自动转账委托协议
            WebActivity.start(getActivity(), "https://agreements.example/weixin/agreement/automatic.html", "自动转账委托协议书", false);

        } else if (viewId == R.id.ll_agreement_area || viewId == R.id.tv_agreement) {
            // Tapping the agreement row or its text toggles the checkbox.
            // A tap on one of the agreement links leaves the box as it is.
            if (viewId == R.id.tv_agreement && isAgreementLinkClicked) {
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are ignored.
        if (location != null) {
            LogUtils.getInstance().showInfoLog("当前正在连续定位，实时位置信息如下：" +
                    "\n纬度：" + location.getLatitude() +
                    "\n经度：" + location.getLongitude());
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // False whenever the circle was never drawn.
            boolean inArea = mOrderAvailableArea != null && mOrderAvailableArea.contains(currentLatLng);
            try {
                if (inArea) {  //在接单范围内
                    // Acts only on the transition into range: it shows the accept button and a
                    // voice prompt, and suppresses any later out-of-range dialog.
                    if (canOrderAvailable != 1) {
                        isShowTips = false;
                        canOrderAvailable = 1;
                        setOrderReceivingStatus("您已到达接单范围，请点击下方按钮立即接单",
                                "同意接单",
                                //立即接单
                                v -> startOrderReceiving());
                        EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "您已到达接单范围，请立即接单"));
                    }
                } else {
                    // Acts only on the transition out of range. The first transition, if no
                    // in-range fix came before it, also shows a dialog offering navigation; later
                    // transitions only speak.
                    if (canOrderAvailable != 0) {
                        if (isShowTips) {
                            isShowTips = false;
                            new CommonDialog.Builder(getContext())
                                    .setTitle("温馨提示")
                                    .setContent("您未在接单范围内，是否立即导航至装车地点?")
                                    .setCancelBtnText("暂不")
                                    .setConfirmBtnText("开始导航")
                                    .setListener(() ->
                                            LocationUtils.jumpMapApp(getActivity(), mFromLatLng.latitude, mFromLatLng.longitude)
                                    )
                                    .show();
                            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "您未在接单范围内，是否立即导航至装车地点"));
                        } else {
                            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "您未在接单范围内，可点击下方按钮开始导航"));
                        }
                        canOrderAvailable = 0;
                        // The radius prints as a double, so 3.0 appears as "3.0km".
                        setOrderReceivingStatus("您未在接单范围(发货地周围" + mFormSignalRange + "km)内，可点击下方按钮启动导航",
                                "前往装货地",
                                //启动地图导航
                                v -> LocationUtils.jumpMapApp(getActivity(), mFromLatLng.latitude, mFromLatLng.longitude));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
