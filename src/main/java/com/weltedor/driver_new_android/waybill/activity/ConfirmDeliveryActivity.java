/*
 * Launching puts the waybill ids, plate number, range and unloading location into the intent. On
 * create, the page reads them back, sets the title and button text from pageType, loads the
 * unloading address for display and asks for one location fix. Each fix that reaches
 * locationResult decides whether the submit button is enabled, so the range check gates
 * submission. Submitting sends an arrive request built from pageType. On success it posts EventBus
 * events that refresh order data and, for the delivery and end-of-day pages, stop track upload and
 * start the wallet account check, then closes the page.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.waybill.WaybillUtils;
import com.weltedor.driver_new_android.waybill.bean.ArriveOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillUnloadPointDataBean;
import com.weltedor.driver_new_android.waybill.request.ArriveOrderRequest;
import com.weltedor.driver_new_android.waybill.request.GetWaybillUnloadPointRequest;
import com.weltedor.location.LocationClient;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 确认送达 / 打卡开启下趟 / 结束本天运输：在卸货地范围内确认
 * <p>
 * pageType 0 confirms the delivery of a whole waybill; 1 and 2 clock in a split waybill for its
 * next trip (2 for transport type 7); 3 ends the day of a split waybill. The driver must be within
 * toSignalRange km of the unloading place (a range of 0 or less means no limit).
 */
public class ConfirmDeliveryActivity extends NormalActivity implements OnLocationClientListener {

    /**
     * Extra keys shared by showPage and initCreate; both sides must use the same key for each
     * value.
     */
    private static final String KEY_PAGE_TYPE = "pageType";
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_ORDER_SPLIT_ID = "orderSplitId";
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_ACCOUNT_TYPE = "accountType";
    private static final String KEY_CAR_PLATE_NUMBER = "carPlateNumber";
    private static final String KEY_TO_SIGNAL_RANGE = "toSignalRange";
    private static final String KEY_TO_LOCATION = "toLocation";

    /**
     * @param isRestricted   light, mini or hazardous-goods vehicle
     * @param isFirstOnBoard the first trip of a transport type 7 waybill
     */
    public static void showPage(BaseActivity activity, int pageType, String orderId, String orderSplitId,
                                String platformId, int accountType, String carPlateNumber,
                                double toSignalRange, double[] toLocation, boolean isRestricted, boolean isFirstOnBoard) {
        // toLocation is {latitude, longitude}, the order in which locationResult passes it to
        // distanceBetween.
        Intent intent = new Intent(activity, ConfirmDeliveryActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_SPLIT_ID, orderSplitId);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_CAR_PLATE_NUMBER, carPlateNumber);
        intent.putExtra(KEY_TO_SIGNAL_RANGE, toSignalRange);
        intent.putExtra(KEY_TO_LOCATION, toLocation);
        activity.startActivity(intent);
    }

    /**
     * Callers that know the waybill's payee (proxy driver) and order type tag.
     */
    public static void showPage(BaseActivity activity, int pageType, String orderId, String orderSplitId,
                                String platformId, int accountType, String carPlateNumber,
                                double toSignalRange, double[] toLocation, boolean isRestricted,
                                String orderProxyDriverId, int orderTypeTag) {
        // Delegates to the main overload with isFirstOnBoard false.
        showPage(activity, pageType, orderId, orderSplitId, platformId, accountType, carPlateNumber,
                toSignalRange, toLocation, isRestricted, false);
    }

    /**
     * Callers that also pass the delivery address; the page shows the address of the waybill it
     * loads.
     */
    public static void showPage(BaseActivity activity, int pageType, String orderId, String orderSplitId,
                                String platformId, int accountType, String carPlateNumber,
                                double toSignalRange, double[] toLocation, boolean isRestricted,
                                String orderProxyDriverId, int orderTypeTag, String deliveryToAddress) {
        showPage(activity, pageType, orderId, orderSplitId, platformId, accountType, carPlateNumber,
                toSignalRange, toLocation, isRestricted, orderProxyDriverId, orderTypeTag);
    }

    private TextView mTvCarPlateNumber;
    private TextView mTvEndAddress;
    private TextView mTvDistanceTips;
    private Button mBtnSubmit;

    private LocationClient mLocationClient;

    private int mPageType;
    private String mOrderId;
    private String mOrderSplitId;
    private double mToSignalRange;
    private double[] mToLocation;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_confirm_delivery;
    }

    @Override
    protected void initView() {
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        mTvDistanceTips = findViewById(R.id.tv_distance_tips);
        mBtnSubmit = findViewById(R.id.btn_submit);
        // Disabled until a location fix passes the range check in locationResult.
        mBtnSubmit.setEnabled(false);
        // Clicks on both ids are routed to onClick.
        setOnClickListener(R.id.btn_submit, R.id.tv_refresh_location);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing pageType reads as 0, the delivery page; any value other than 0 and 3 gets the
        // clock-in title.
        mPageType = getInt(KEY_PAGE_TYPE, 0);
        mOrderId = getString(KEY_ORDER_ID);
        mOrderSplitId = getString(KEY_ORDER_SPLIT_ID);
        // A missing range reads as 0, which locationResult treats as no range limit.
        mToSignalRange = getIntent().getDoubleExtra(KEY_TO_SIGNAL_RANGE, 0);
        mToLocation = getIntent().getDoubleArrayExtra(KEY_TO_LOCATION);
        String title = mPageType == 0 ? "确认送达" : mPageType == 3 ? "结束本天运输" : "打卡开启下趟";
        setPageTitle(title);
        mBtnSubmit.setText(title);
        mTvCarPlateNumber.setText(getString(KEY_CAR_PLATE_NUMBER));

        // Loads the unloading point only to show its address; the range check uses the passed-in
        // toLocation, not this reply.
        NetUtils.getInstance().startRequest(new GetWaybillUnloadPointRequest(getActivity(), mOrderId, mOrderSplitId), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                WaybillUnloadPointDataBean.DataBean data = GsonUtils.format(result, WaybillUnloadPointDataBean.class).getData();
                mTvEndAddress.setText(data.getShipperGoodsToProvince() + OtherUtils.formatCity(data.getShipperGoodsToCity())
                        + data.getShipperGoodsToArea() + data.getShipperGoodsToAddress());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.show(Mode.ERROR, errorMsg);
            }
        });

        mLocationClient = LocationClient.getInstance(getContext(), this);
        // Only one fix is asked for here; later fixes come from the refresh link in onClick.
        mLocationClient.startOnceLocation(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the location client obtained in initCreate.
            mLocationClient.release();
        }
    }

    /**
     * @param state 0 when a fix was taken
     */
    @Override
    public void locationResult(int state, double latitude, double longitude) {
        // A failed fix disables the button, even if an earlier fix had enabled it.
        if (state != 0) {
            mTvDistanceTips.setText("定位失败，请开启定位后点击重新定位");
            mBtnSubmit.setEnabled(false);
            return;
        }
        // With no range or no target location, the distance check is skipped and the driver can
        // submit from anywhere.
        if (mToSignalRange <= 0 || mToLocation == null || mToLocation.length < 2) {
            mTvDistanceTips.setText("");
            mBtnSubmit.setEnabled(true);
            return;
        }
        float[] distance = new float[1];
        // distanceBetween writes metres into distance[0]. With a 2 km range, 1530 m becomes 1.53
        // km, which is in range and enables the button, while 2500 m (2.50 km) disables it. The
        // check is inclusive, so exactly 2.00 km passes.
        Location.distanceBetween(latitude, longitude, mToLocation[0], mToLocation[1], distance);
        double km = distance[0] / 1000d;
        boolean isInRange = km <= mToSignalRange;
        // The out-of-range text prints the range with %s, so a range of 2 appears as 2.0.
        mTvDistanceTips.setText(isInRange
                ? String.format(Locale.CHINA, "您已到达卸货地范围，当前距卸货地%.2fkm", km)
                : String.format(Locale.CHINA, "您未在卸货地范围（卸货地周围%skm）内，当前距卸货地%.2fkm", mToSignalRange, km));
        mBtnSubmit.setEnabled(isInRange);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_refresh_location) {
            // The button keeps its current state until the new fix arrives.
            mLocationClient.startOnceLocation(true);
        } else if (id == R.id.btn_submit) {
            // Page 0 sends only the order id; pages 1, 2 and 3 also send the split id, and pages 1
            // and 2 build the same request.
            ArriveOrderRequest request = mPageType == 0
                    ? new ArriveOrderRequest(getActivity(), mOrderId)
                    // 1 ends the day, 0 clocks in for the next trip
                    : new ArriveOrderRequest(getActivity(), mPageType == 3 ? 1 : 0, mOrderId, mOrderSplitId);
            // The loading dialog covers the request while it runs.
            NetUtils.getInstance().startRequest(request, getLoadingDialog(), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    ArriveOrderDataBean arriveBean = GsonUtils.format(response, ArriveOrderDataBean.class);
                    ToastUtils.show(Mode.SUCCESS, arriveBean.getMessage());
                    // Every successful page type refreshes the order data before the page closes.
                    EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                    if (mPageType == 0 || mPageType == 3) {
                        // 送达或结束本天后停止上传轨迹，并检查钱包账户
                        EventBus.getDefault().post(new ChangeWaybillTabEvent(1));
                        // These pages also post a waybill tab change with 1, and the wallet check
                        // carries the proxy-driver audit state from the reply.
                        EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(false));
                        EventBus.getDefault().post(new CheckAccountProgressEvent()
                                .setOrderId(mOrderId)
                                .setPlatformId(getString(KEY_PLATFORM_ID))
                                .setAccountType(getInt(KEY_ACCOUNT_TYPE, 0))
                                .setProxyDriverAuditState(arriveBean.getProxyDriverAuditState()));
                    }
                    if (mPageType == 0) {
                        // Only the delivery page posts the voice prompt.
                        EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "订单已送达，人工审核通过后可在钱包内查看运费"));
                    }
                    // The page closes only on success; on failure it stays open for another try.
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    // As the list's end-of-day answer (ArriveOrderResponseListener): a missing
                    // hand signature of the driver leads to the signing page.
                    if (message.contains("驾驶员手签章")) {
                        // The match is on the message text; any other message only shows as an
                        // error toast.
                        WaybillUtils.showUploadSignatureHandleTips(ConfirmDeliveryActivity.this, true, 0);
                    } else {
                        ToastUtils.show(Mode.ERROR, message);
                    }
                }
            });
        }
    }
}
