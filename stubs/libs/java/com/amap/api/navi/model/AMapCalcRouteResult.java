// Stands in for AMap navigation's com.amap.api.navi.model.AMapCalcRouteResult: the outcome of a route
// request (error code, 0 for success, and the ids of the routes found).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private int errorCode;
    private final int[] routeid = new int[0];

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
