/*
 * Deprecated static key-value helpers that store nothing: getString returns an empty string for
 * every key, and the setters and removeAll have empty bodies.
 */
package com.weltedor.driver_new_android.old.util;

@Deprecated
public class SharedPreferenceUtils {

    @Deprecated
    public static String getString(String key) {
        return "";
    }

    @Deprecated
    public static void setString(String key, String value) {
    }

    @Deprecated
    public static void setBoolean(String key, boolean value) {
    }

    @Deprecated
    public static void removeAll() {
    }
}
