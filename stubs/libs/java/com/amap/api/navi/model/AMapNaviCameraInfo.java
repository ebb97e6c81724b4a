// Stands in for AMap navigation's com.amap.api.navi.model.AMapNaviCameraInfo: a traffic camera on the route. Only a parameter
// type of navigation callbacks the stand-in engine never makes, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
