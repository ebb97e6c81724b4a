/*
 * Shows a centered, scale-animated dialog with two role options and a close button, and reports
 * the choice through a ResultCallBack. The roleType passed to Builder only picks which of two
 * labels the second option shows. Each of the three handled clicks dismisses the dialog before the
 * callback runs, and a null callback is simply skipped.
 */
package com.weltedor.driver_new_android.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;

public class SelectRoleDialog {

    public interface ResultCallBack {

        void selectedRole(int roleType);

        /**
         * Empty by default, so implementers only have to supply selectedRole.
         */
        default void bottomBtnPress() {
        }

    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        // 回调
        private ResultCallBack callBack;

        public Builder(Context context, int roleType) {
            super(context);
            setContentView(R.layout.layout_select_role_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setOnClickListener(R.id.fl_driver_role, R.id.fl_original_identity_role, R.id.tv_close_dialog);
            setText(R.id.tv_original_identity_tips, roleType == UserRoleType.CAR_OWNER ? "个体车主身份" : "个体工商户身份");
        }

        public Builder setCloseDialogBtnText(int resId) {
            setText(R.id.tv_close_dialog, resId);
            return this;
        }

        public Builder setCloseDialogBtnText(String text) {
            setText(R.id.tv_close_dialog, text);
            return this;
        }

        public Builder setResultCallBack(ResultCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.fl_driver_role) {
                dismiss();
                // Reports the fixed value 1 for the first option and 2 for the second, whatever
                // roleType the constructor received.
                if (callBack != null) callBack.selectedRole(1);
            } else if (viewId == R.id.fl_original_identity_role) {
                dismiss();
                if (callBack != null) callBack.selectedRole(2);
            } else if (viewId == R.id.tv_close_dialog) {
                dismiss();
                if (callBack != null) callBack.bottomBtnPress();
            }
        }
    }

    private SelectRoleDialog() {
    }
}
