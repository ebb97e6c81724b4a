// Stands in for AMap navigation's com.amap.api.navi.model.AMapNaviPath: a calculated route (its points,
// length in metres and time in seconds). The stand-in engine calculates none.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList = new ArrayList<>();
    private int allLength;
    private int allTime;

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
