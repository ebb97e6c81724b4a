// Stands in for AMap maps' com.amap.api.maps.AMapException: the checked exception of the map and
// navigation SDK (AMapNavi.getInstance throws it before privacy consent).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
