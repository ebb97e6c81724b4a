package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class SearchTip {
    private boolean enterData;
    private double longitude;
    private double latitude;
    private String address;
    private String name;

    public boolean isEnterData() {
        return enterData;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
