/*
 * Shows a centered dialog that offers to turn on the order status alert, which needs location
 * permission. Closing it stores 0 in the alert setting, dismisses the dialog and shows a tip.
 * Confirming asks for fine and coarse location through PermissionX, then stores 1 and dismisses
 * only when both are granted. Otherwise a warning toast appears and the dialog stays open.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.Manifest;
import android.view.Gravity;
import android.view.View;

import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusAlertUseTipsDialog {
    private OrderStatusAlertUseTipsDialog() {

    }

    public static class Builder extends BaseDialog.Builder<OrderStatusAlertUseTipsDialog.Builder> {

        private final BaseActivity ACTIVITY;
        /**
         * Requested together in one call, so allGranted is true only when both location
         * permissions are granted.
         */
        private final List<String> PERMISSIONS;

        public Builder(BaseActivity activity) {
            super(activity);
            this.ACTIVITY = activity;
            PERMISSIONS = new ArrayList<>();
            PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
            PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            setContentView(R.layout.layout_order_status_alert_use_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps do not close it, leaving the close icon and the
            // confirm button to end it.
            setCancelable(false);
            setOnClickListener(R.id.btn_confirm_open, R.id.iv_close_dialog);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.iv_close_dialog) {
                AppConfigData.updateOrderStatusAlert(0);
                dismiss();
                ToastUtils.show(Mode.TIPS, "未来如需使用该功能，您可以在设置中去启用");
            } else if (viewId == R.id.btn_confirm_open) {
                PermissionX.init(ACTIVITY).permissions(PERMISSIONS)
                        .onForwardToSettings((scope, deniedList) ->
                                scope.showForwardToSettingsDialog(deniedList, "应用已无法帮您获取定位权限，您需要前往设置页面手动开启被禁止的权限", "前往设置", "暂不"))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                AppConfigData.updateOrderStatusAlert(1);
                                dismiss();
                            } else {
                                ToastUtils.show(Mode.WARN, "权限获取失败，请先授权");
                            }
                        });
            }
        }
    }
}
