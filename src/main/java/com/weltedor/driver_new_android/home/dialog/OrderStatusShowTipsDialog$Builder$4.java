package com.weltedor.driver_new_android.home.dialog;

import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;

/**
 * Click handler shared by the left and right split buttons. The view id decides which delivery
 * mode opens.
 */
class OrderStatusShowTipsDialog$Builder$4 implements View.OnClickListener {
    final OrderStatusShowTipsDialog.Builder
    builder;
    final String carLengthStr;
    final String carType;
    final String carUserType;
    final int splitOrderMode;
    final String orderId;
    final String orderSplitId;
    final String platformId;
    final int accountType;
    final String carPlateNumber;
    final double toSignalRange;
    final double[] latLng;
    final String orderProxyDriverId;
    final int orderTypeTag;

    OrderStatusShowTipsDialog$Builder$4(OrderStatusShowTipsDialog.Builder builder, String carLengthStr, String
            carType, String carUserType, int splitOrderMode, String orderId, String orderSplitId, String
                                                platformId, int accountType, String carPlateNumber, double toSignalRange, double[]
                                                latLng, String orderProxyDriverId, int orderTypeTag) {
        this.builder = builder;
        this.carLengthStr = carLengthStr;
        this.carType = carType;
        this.carUserType = carUserType;
        this.splitOrderMode = splitOrderMode;
        this.orderId = orderId;
        this.orderSplitId = orderSplitId;
        this.platformId = platformId;
        this.accountType = accountType;
        this.carPlateNumber = carPlateNumber;
        this.toSignalRange = toSignalRange;
        this.latLng = latLng;
        this.orderProxyDriverId = orderProxyDriverId;
        this.orderTypeTag = orderTypeTag;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The length is parsed before the button is checked. A bad carLengthStr therefore throws
        // for either button.
        int viewId = v.getId();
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
        // Any other view id falls through and does nothing.
        if (viewId == R.id.btn_operation_left) {
            // splitOrderMode 2 maps to 1, and any other value maps to 2. For example, 1 gives 2
            // and 0 gives 2.
            int splitOperationMode = splitOrderMode == 2 ? 1 : 2;
            ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), splitOperationMode, orderId, orderSplitId,
                    platformId, accountType, carPlateNumber, toSignalRange, latLng, is_light_or_dangerous
                    , orderProxyDriverId, orderTypeTag);
        } else if (viewId == R.id.btn_operation_right) {
            // The right button always opens mode 3, whatever splitOrderMode is.
            ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), 3, orderId, orderSplitId, platformId, accountType,
                    carPlateNumber, toSignalRange, latLng, is_light_or_dangerous, orderProxyDriverId, orderTypeTag);
        }
    }
}
