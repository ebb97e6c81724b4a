// Stands in for AMap navigation's old com.amap.api.navi.model.AMapNaviInfo (navi-3dmap 10.0.800 reports
// guidance as NaviInfo). Only named by an old listener override that AMapNaviListener no longer has,
// so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
