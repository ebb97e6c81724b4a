// Stands in for AMap navigation's com.amap.api.navi.AMapNaviViewOptions: display settings of an AMapNaviView.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private int tilt = 35;

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public int getTilt() {
        return tilt;
    }
}
