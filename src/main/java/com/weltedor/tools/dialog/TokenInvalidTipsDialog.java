/*
 * Builds a CommonDialog titled as an offline notice that the user cannot cancel and that dismisses
 * itself showTime after each time it is shown.
 */
package com.weltedor.tools.dialog;

import android.content.Context;

/**
 * 登录状态失效提示弹窗
 */
public class TokenInvalidTipsDialog {

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context, int showTime) {
            super(context);
            setTitle("下线通知");
            setCancelable(false);
            addOnShowListener(dialog -> postDelayed(this::dismiss, showTime));
        }

    }

}
