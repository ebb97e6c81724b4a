// Stands in for AMap navigation's com.amap.api.navi.AmapNaviType: the kind of travel AmapNaviPage plans for.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
