// Stands in for AMap navigation's com.amap.api.navi.AmapPageType: which page AmapNaviPage opens first.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
