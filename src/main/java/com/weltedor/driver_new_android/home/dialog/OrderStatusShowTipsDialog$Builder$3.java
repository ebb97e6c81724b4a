package com.weltedor.driver_new_android.home.dialog;

import android.view.View;

import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;

/**
 * Click handler for the single delivery button. It holds the order and vehicle data until the tap.
 */
class OrderStatusShowTipsDialog$Builder$3 implements View.OnClickListener{
    final OrderStatusShowTipsDialog.Builder
    builder;
    final String carLengthStr;
    final String carType;
    final String carUserType;
    final String orderId;
    final String platformId;
    final int accountType;
    final String carPlateNumber;
    final double toSignalRange;
    final double[] latLng;
    final String orderProxyDriverId;
    final int orderTypeTag;

    OrderStatusShowTipsDialog$Builder$3(OrderStatusShowTipsDialog.Builder builder, String carLengthStr, String
            carType, String carUserType, String orderId, String platformId, int accountType, String
            carPlateNumber, double toSignalRange, double[] latLng, String orderProxyDriverId, int
            orderTypeTag) {
        this.builder = builder;
        this.carLengthStr = carLengthStr;
        this.carType = carType;
        this.carUserType = carUserType;
        this.orderId = orderId;
        this.platformId = platformId;
        this.accountType = accountType;
        this.carPlateNumber = carPlateNumber;
        this.toSignalRange = toSignalRange;
        this.latLng = latLng;
        this.orderProxyDriverId = orderProxyDriverId;
        this.orderTypeTag = orderTypeTag;
    }

    /**
     * A null or non-numeric carLengthStr throws here on the tap, not when the dialog is built. For
     * example, "4.2" gives 4.2 and "abc" throws NumberFormatException.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        //车货匹配的车长度
        double carLength = Double.parseDouble(carLengthStr);
        //是否是轻货或者危化品/危险品
        boolean is_light_or_dangerous;
        //判断是否是轻货
        if (carType.contains("轻型") || carType.contains("微型")
                || carLength <= 4.2) {
            is_light_or_dangerous = true;
        } else if (carUserType.contains("危化品")
                || carUserType.contains("危险品")) {
            is_light_or_dangerous = true;
        } else {
            is_light_or_dangerous = false;
        }
        // Mode 0 with a null split id means a plain, unsplit delivery.
        ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), 0, orderId, null, platformId, accountType,
                carPlateNumber, toSignalRange, latLng, is_light_or_dangerous, orderProxyDriverId, orderTypeTag);
    }
}
