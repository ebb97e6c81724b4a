/*
 * Runs a silent app-update check in a service that clients cannot bind to. A check starts on
 * creation and again on each start command unless one is still running. The isCheckUpdating flag
 * is set before UpdateUtils is called and cleared by the callback, either when no update exists or
 * when the update tips are dismissed. On dismissal it installs any downloaded APK through the
 * current activity, and finishes all activities when an update was possible.
 */
package com.weltedor.driver_new_android.home.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;

import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.request.GetUpdateAppInfoRequest;
import com.weltedor.tools.action.HandlerAction;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.util.UpdateUtils;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.log.LogUtils;

import java.io.File;

/**
 * @Description: 检查版本更新的服务
 */
public class CheckUpdateService extends Service implements HandlerAction {

    private boolean isCheckUpdating;

    @Override
    public void onCreate() {
        super.onCreate();
        checkUpdate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onCreate has already begun a check before the first start command arrives, so this guard
        // stops a second concurrent check then, and on repeated starts while one runs.
        if (!isCheckUpdating) {
            checkUpdate();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallbacks();
    }

    private void checkUpdate() {
        LogUtils.getInstance().showInfoLog("开始静默检查更新......");
        isCheckUpdating = true;
        UpdateUtils.getInstance().checkUpdate(new GetUpdateAppInfoRequest(getApplicationContext()), null, false, new UpdateUtils.UpdateStatusCallBack() {
            @Override
            public IRequest getOssTokenRequest() {
                return new GetOssTokenRequest(getApplicationContext());
            }

            @Override
            public void dismissUpdateTips(boolean canUpdate, File apkPatch) {
                isCheckUpdating = false;
                Activity activity = ActivityManager.getInstance().currentActivity();
                // The flag is already cleared at this point, so even with no foreground activity a
                // later start command can check again.
                if (activity == null) return;
                if (apkPatch != null) {
                    HomeUtils.installApk((FragmentActivity) activity, apkPatch);
                }
                //如果退出app，则结束掉所有的页面
                if (canUpdate) {
                    ActivityManager.getInstance().finishAllActivity();
                }
            }

            @Override
            public void canUpdate(boolean canUpdate, boolean forceUpdate) {
                // When an update exists the flag stays set until dismissUpdateTips runs, which
                // blocks new checks in the meantime.
                if (!canUpdate) isCheckUpdating = false;
            }
        });
    }
}
