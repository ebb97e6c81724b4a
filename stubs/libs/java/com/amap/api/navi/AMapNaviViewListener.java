// Stands in for AMap navigation's com.amap.api.navi.AMapNaviViewListener: what AMapNaviView reports to
// the screen that shows it (the stand-in view is plain and only reports that it is laid out).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviViewLoaded();
}
