// Stands in for AMap navigation's com.amap.api.navi.enums.NaviType: the navigation modes of AMapNavi.startNavi.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
