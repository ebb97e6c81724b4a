// Stands in for Umeng share's com.umeng.socialize.PlatformConfig (not served). Nothing here talks
// to WeChat or QQ, so the keys and file provider go nowhere.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
