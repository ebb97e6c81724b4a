package com.weltedor.driver_new_android.util;

/**
 * Key/value store of the other-version screens: the app's SharedPreferences as
 * SharedPreferenceUtils keeps them.
 */
public class SpUtils extends SharedPreferenceUtils {

    public static void putString(String key, String value) {
        setString(key, value);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static void clear() {
        removeAll();
    }
}
