// Stands in for AMap navigation's old com.autonavi.tbt.TrafficFacilityInfo (navi-3dmap 10.0.800 reports
// facilities as AMapNaviTrafficFacilityInfo). Only named by an old listener override that
// AMapNaviListener no longer has, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
