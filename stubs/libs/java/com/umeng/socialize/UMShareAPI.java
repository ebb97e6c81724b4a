// Stands in for Umeng share's com.umeng.socialize.UMShareAPI (not served). Platforms are reached
// only through their apps: a platform whose app is not installed fails as the real SDK does, and
// sign-in, which needs the platform's server, fails too. Listeners are called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Forgets the platform's stored authorisation; there is none kept here, so it always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        boolean installed = isInstalled(activity, platform);
        mainHandler.post(() -> {
            listener.onStart(platform);
            String reason = installed ? "无法连接" + platform.getShowWord() + "授权服务" : "没有安装" + platform.getShowWord();
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(reason));
        });
    }

    /** Results come back through the listeners directly, so there is nothing pending to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
