package com.weltedor.driver_new_android.map;

import com.weltedor.driver_new_android.mmkv.AppConfigData;

/**
 * The device's current position for the old station lists: the last fix the app stored.
 */
public class LocationHelper {

    public static double getCurrentLatitude() {
        return AppConfigData.getLatitude();
    }

    public static double getCurrentLongitude() {
        return AppConfigData.getLongitude();
    }
}
