package com.weltedor.driver_new_android.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * A line of the address search's suggestions.
 */
public class SearchTip {
    private boolean enterData;
    private double longitude;
    private double latitude;
    private String address;
    private String name;

    /** A line that only says something (no place): tapping it does nothing. */
    public SearchTip(String name) {
        this.name = name;
        this.enterData = true;
    }

    /** A place the search suggests: name, address and point. */
    public SearchTip(String name, String address, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.latitude = point.getLatitude();
        this.longitude = point.getLongitude();
    }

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
