/*
 * Helpers for keeping the app running in the background. Two of them check and request exemption
 * from Android battery optimization, which needs API 23. The third opens a vendor's auto-start
 * screen, picked by brand checks in WhiteDanUtils, and falls back to the app's system details
 * page.
 */
package com.weltedor.driver_new_android.other.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

/**
 * 电池优化白名单（Android 6.0 及以上）
 */
public class BatteryPermissionUtils {

    /**
     * Whether the app is already exempt from battery optimization.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the system to exempt the app; the answer comes back to the activity with requestCode.
     */
    @SuppressLint("BatteryLife")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        // This system action shows a dialog for this package; the SuppressLint annotation silences
        // the lint check that flags its use.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the vendor's screen for apps allowed to run in the background, or the app's own
     * settings where the vendor has none or it cannot be opened.
     */
    public static void jumpWhiteManagerActivity(Activity activity) {
        // Stays null for brands not matched below, which goes straight to the app details screen.
        ComponentName component = null;
        if (WhiteDanUtils.isHuawei()) {
            // Each branch names one hard-coded activity of that vendor's system manager. It may be
            // missing or not exported on a given device.
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (WhiteDanUtils.isXiaomi()) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (WhiteDanUtils.isOPPO()) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (WhiteDanUtils.isVIVO()) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if (WhiteDanUtils.isMeizu()) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (WhiteDanUtils.isSamsung()) {
            component = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
        }
        if (component != null) {
            // Starting it can fail, e.g. with ActivityNotFoundException or SecurityException; the
            // error is printed and the fallback runs.
            try {
                activity.startActivity(new Intent().setComponent(component));
                // Returns after a successful start, so the details screen is not opened on top of
                // it.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback: the app's own page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
