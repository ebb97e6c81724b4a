/*
 * Tells which phone maker the device comes from by checking the lower-cased brand and maker names
 * the system reports against fixed names. The public checks all delegate to isBrand, some with two
 * names each.
 */
package com.weltedor.driver_new_android.other.util;

import android.os.Build;

/**
 * 识别手机厂商（各家后台运行白名单的设置入口不同）
 */
public class WhiteDanUtils {

    /**
     * True as soon as one name equals either the brand or the maker, so "honor" matches whichever
     * field reports it; an empty name list gives false.
     */
    private static boolean isBrand(String... names) {
        // A missing value becomes "" so that equals never sees null and no name matches.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (brand.equals(name) || manufacturer.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isBrand("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return isBrand("xiaomi", "redmi");
    }

    public static boolean isOPPO() {
        return isBrand("oppo");
    }

    public static boolean isVIVO() {
        return isBrand("vivo");
    }

    public static boolean isMeizu() {
        return isBrand("meizu");
    }

    public static boolean isSamsung() {
        return isBrand("samsung");
    }

    public static boolean isLeTV() {
        return isBrand("letv");
    }

    public static boolean isSmartisan() {
        return isBrand("smartisan");
    }
}
