/*
 * Returns the device brand, the model and the Android release string directly from
 * android.os.Build, with no formatting or null handling.
 */
package com.weltedor.tools.util;

import android.os.Build;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
