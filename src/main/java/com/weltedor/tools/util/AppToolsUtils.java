/*
 * Reads the app's own version name from the package manager. Both a missing package and a null
 * versionName are returned as an empty string.
 */
package com.weltedor.tools.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppToolsUtils {

    private AppToolsUtils() {
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 request only the basic package fields, which include versionName.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
