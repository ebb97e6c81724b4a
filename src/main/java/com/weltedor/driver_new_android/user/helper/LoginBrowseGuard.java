/*
 * Guards features behind login. requireLogin lets logged-in users through and otherwise shows a
 * login prompt whose confirm button opens the login screen. A static flag stops a second prompt
 * from opening while one is showing. A sequence number lets the 8-second timer clear that flag
 * only for the latest prompt.
 */
package com.weltedor.driver_new_android.user.helper;

import android.app.Activity;
import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.tools.dialog.CommonDialog;

/**
 * 未登录时引导去登录。
 */
public final class LoginBrowseGuard {

    /**
     * Set while a prompt is considered open. Confirm, cancel or the timer clears it.
     */
    private static boolean sGuiding;

    /**
     * Increments with each prompt shown, so an older timer can tell it is stale.
     */
    private static int sGuideSeq;

    private LoginBrowseGuard() {
    }

    public static boolean isGuest(Context context) {
        // A null context counts as a guest.
        return context == null || !UserInfoData.isLogin(context);
    }

    public static boolean requireLogin(Activity activity) {
        // A finishing or null activity returns false and shows no dialog.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (!isGuest(activity)) {
            return true;
        }
        showLoginGuide(activity);
        return false;
    }

    public static void showLoginGuide(Activity activity) {
        if (activity == null || activity.isFinishing() || sGuiding) {
            return;
        }
        sGuiding = true;
        // For example, prompt 1 is cancelled at 2s and prompt 2 opens at 3s. Prompt 1's timer then
        // sees a sequence of 2, not 1, and leaves the flag set.
        final int seq = ++sGuideSeq;
        new CommonDialog.Builder(activity)
                .setTitle("提示")
                .setContent("登录后可使用完整功能，是否前往登录？")
                .setCancelBtnText("一会再说")
                .setConfirmBtnText("去登录")
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        navigateToLogin(activity);
                    }

                    @Override
                    public void onCancel() {
                        sGuiding = false;
                    }
                })
                .show();
        // 兜底：8 秒后重置引导标记
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (seq == sGuideSeq) {
                sGuiding = false;
            }
        }, 8000);
    }

    public static void navigateToLogin(Context context) {
        // The flag is cleared before leaving, so the next prompt isn't blocked.
        sGuiding = false;
        SplashLoginActivity.startFromGuest(context);
    }
}
