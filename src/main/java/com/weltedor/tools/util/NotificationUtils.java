/*
 * Checks through NotificationManagerCompat whether the app may post notifications. It opens the
 * app's notification settings and falls back to the app details screen when that action has no
 * handler.
 */
package com.weltedor.tools.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限工具类
 */
public class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，打不开时打开应用详情页
     */
    public static void openNotificationSettings(Context context) {
        // The package extra points the settings screen at this app; the action is defined from API
        // 26, so on older systems the fallback runs.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        try {
            // No new-task flag is added, so the context is expected to be an activity.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }
}
