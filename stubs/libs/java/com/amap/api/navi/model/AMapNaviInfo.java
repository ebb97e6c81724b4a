// Stands in for AMap navigation's com.amap.api.navi.model.AMapNaviInfo, missing from the served
// navi-3dmap 10.0.800 (which reports guidance as NaviInfo). Only named by an old listener override
// the served SDK never calls, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
