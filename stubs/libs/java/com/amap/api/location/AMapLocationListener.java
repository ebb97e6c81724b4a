// Stands in for AMap location's com.amap.api.location.AMapLocationListener: receives each answer of an
// AMapLocationClient (a fix, or an AMapLocation whose getErrorCode() is not 0).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
