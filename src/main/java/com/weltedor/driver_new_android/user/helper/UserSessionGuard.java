/*
 * Shows a re-login warning and logs the user out through the application, allowing at most one
 * logout in each 2000 ms window through a shared static timestamp.
 */
package com.weltedor.driver_new_android.user.helper;

import android.content.Context;

import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 用户会话信息保护工具。
 * <p>
 * 本工具提供统一的异常处理入口：弹出 Toast 提示 + 退出登录跳转。
 */
public final class UserSessionGuard {

    private static final String TIP = "用户信息异常，请重新登录";
    private static long sLastRedirectMs;

    private UserSessionGuard() {
    }

    /**
     * 用户信息异常时：提示 + 退出登录（2 秒内只跳转一次）。
     */
    public static void handleInvalidUserInfo(Context context) {
        ToastUtils.show(Mode.WARN, TIP);
        long now = System.currentTimeMillis();
        // The toast above shows on every call, and the timestamp is set before the null-context
        // check, so a call without a context also blocks redirects for 2 seconds.
        if (now - sLastRedirectMs < 2000) {
            return;
        }
        sLastRedirectMs = now;
        if (context == null) {
            return;
        }
        try {
            ActivityManager.getInstance().getApplication().logOut(context, true);
        } catch (Exception ignored) {
        }
    }

}
