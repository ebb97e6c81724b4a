package com.weltedor.tools.action;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 例如：MyFragment、MyActivity等Fragment或Activity都可以转为BundleAction拥有以下方法
 */
public interface BundleAction {

    /**
     * 获取Bundle对象
     */
    Bundle getBundle();

    /**
     * 获取值
     *
     * @param key   键
     * @return 默认为0
     */
    default int getInt(String key) {
        // A missing key and a null bundle both give 0, so a stored 0 looks the same as an absent
        // one. Use the two-argument form with a sentinel when that difference matters.
        return getInt(key, 0);
    }

    /**
     * 获取值
     *
     * @param key  键
     * @param defaultValue 默认值
     */
    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        // A null bundle returns the default instead of throwing. The other primitive getters
        // follow the same rule.
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key   键
     * @return 默认0l
     */
    default long getLong(String key) {
        return getLong(key, 0l);
    }

    /**
     * 获取值
     *
     * @param key  键
     * @param defaultValue 默认值
     */
    default long getLong(String key, long defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getLong(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key   键
     * @return  默认0f
     */
    default float getFloat(String key) {
        return getFloat(key, 0f);
    }

    /**
     * 获取值
     *
     * @param key  键
     * @param defaultValue 默认值
     */
    default float getFloat(String key, float defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getFloat(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key   键
     * @return 默认0d
     */
    default double getDouble(String key) {
        return getDouble(key, 0d);
    }

    /**
     * 获取值
     *
     * @param key  键
     * @param defaultValue 默认值
     */
    default double getDouble(String key, double defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getDouble(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key   键
     * @return  默认false
     */
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取值
     *
     * @param key  键
     * @param defaultValue 默认值
     */
    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }

    /**
     * 获取值
     *
     * @param key   key
     */
    default String getString(String key) {
        // Object getters have no default. A null bundle and a missing key both return null.
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * 获取值
     */
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // P is inferred from the caller's assignment. A stored value of another type fails with
        // ClassCastException there, not inside this method.
        return bundle.getParcelable(key);
    }

    /**
     * 获取值
     */
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Unchecked cast. A value of the wrong type only fails where the caller assigns the
        // result.
        return (S) bundle.getSerializable(key);
    }

    /**
     * 获取值
     *
     * @param key   键
     */
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getStringArrayList(key);
    }

    /**
     * 获取值
     *
     * @param key  键
     */
    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }

    /**
     * 获取值
     *
     * @param key  键
     */
    default <P extends Parcelable> ArrayList<P> getParcelableArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelableArrayList(key);
    }
}
