/*
 * Reads and writes single values in the app's one SharedPreferences file, reached through
 * MyApplication.getApp().getSP(). Each setter opens an editor, applies one change and commits it
 * at once. Getters fall back to a fixed default when a key is absent.
 */
package com.weltedor.driver_new_android.util;

import android.content.SharedPreferences;

import com.weltedor.driver_new_android.app.MyApplication;

public class SharedPreferenceUtils {

    /**
     * 保存Float数据
     *
     * @param key
     * @param value
     */
    public static void setFloat(String key, float value) {
        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        editor.putFloat(key, value);
        // commit writes synchronously and returns whether it worked; that result is dropped here
        // and in the other setters.
        editor.commit();
    }

    public static Float getFloat(String key, float v) {

        return MyApplication.getApp().getSP().getFloat(key, v);
    }

    /**
     * 保存数据
     *
     * @param key
     * @param value
     */
    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取字符串数据，默认为空串
     *
     * @param key
     * @return
     */
    public static String getString(String key) {

        // An absent key yields an empty string, which HttpUtils relies on when building its
        // headers.
        return MyApplication.getApp().getSP().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return MyApplication.getApp().getSP().getBoolean(key, false);
    }

    /**
     * Boolean数据
     *
     * @param key
     * @param b
     */
    public static void setBoolean(String key, boolean b) {
        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    /**
     * int数据
     *
     * @param key
     * @return
     */
    public static int getInt(String key) {
        // An absent key yields 0, so it cannot be told apart from a stored 0.
        return MyApplication.getApp().getSP().getInt(key, 0);
    }

    /**
     * int数据
     *
     * @param key
     * @param position
     */
    public static void setInt(String key, int position) {
        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        editor.putInt(key, position);
        editor.commit();
    }

    public static void remove(String key) {

        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        editor.remove(key);
        editor.commit();
    }

    public static void removeAll() {
        SharedPreferences.Editor editor = MyApplication.getApp().getSP().edit();
        // Removes every key in the file, including the ticket and tokenType that HttpUtils sends.
        editor.clear();
        editor.commit();
    }
}
