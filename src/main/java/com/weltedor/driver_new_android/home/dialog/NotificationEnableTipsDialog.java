/*
 * Asks the user to enable notifications, with two buttons handled by this builder's overridden
 * onClick. "Later" records that the tip was ignored, closes the dialog and toasts that
 * notifications can be enabled in system settings. "Open" checks the current permission. If it is
 * already on, the enabled state is saved and the dialog closes. Otherwise the system settings open
 * and the dialog stays up, so pressing the button again re-checks.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.view.Gravity;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.NotificationUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

public class NotificationEnableTipsDialog {

    private NotificationEnableTipsDialog() {}

    //通知权限提示弹窗
    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Kept for the permission check and the settings launch, which both need the activity.
         */
        private final BaseActivity ACTIVITY;

        public Builder(BaseActivity activity) {
            super(activity);
            ACTIVITY = activity;
            setContentView(R.layout.layout_notification_enable_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            // No listener is passed, so both ids route to the onClick override below.
            setOnClickListener(R.id.btn_confirm_open, R.id.btn_later);
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            if (v.getId() == R.id.btn_later) {
                AppConfigData.recordNotificationTipsIgnored();
                dismiss();
                ToastUtils.show(Mode.TIPS, "未来如需接收消息通知，您可以在系统设置中开启");
            } else if (v.getId() == R.id.btn_confirm_open) {
                handeNotificationEnableResult();
            }
        }

        /**
         * This method is the only place the dialog closes through the open button, and only once
         * the permission reads as enabled.
         */
        private void handeNotificationEnableResult() {
            if (NotificationUtils.isNotificationEnabled(ACTIVITY)) {
                //如果通知状态已经打开
                AppConfigData.trackNotificationEnabledState(true);
                dismiss();
            } else {
                // Nothing is recorded and the dialog is not dismissed here, so the result is known
                // only on the next press.
                NotificationUtils.openNotificationSettings(ACTIVITY);
            }
        }
    }
}
