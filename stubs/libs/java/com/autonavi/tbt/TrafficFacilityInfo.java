// Stands in for AMap navigation's com.autonavi.tbt.TrafficFacilityInfo, missing from the served
// navi-3dmap 10.0.800 (which reports facilities as AMapNaviTrafficFacilityInfo). Only named by an old
// listener override the served SDK never calls, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
