// Stands in for AMap maps' com.amap.api.maps.CameraUpdateFactory: camera changes to a point and zoom,
// to a point, to a tilt, or to fit a LatLngBounds inside the view less a padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, clampZoom(zoom), c.tilt, c.bearing), false);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing), false);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, Math.max(0, Math.min(60, tilt)), c.bearing), false);
    }

    /**
     * The largest zoom at which the bounds fit inside the view less the padding on every side; no
     * bounds (a builder given no points) leave the camera where it is.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            if (bounds == null) return c;
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double availableW = Math.max(1, w - 2 * padding);
            double availableH = Math.max(1, h - 2 * padding);
            double zoom = MAX_ZOOM;
            if (east > west) {
                zoom = Math.min(zoom, log2(availableW / ((east - west) * 256)));
            }
            if (south > north) {
                zoom = Math.min(zoom, log2(availableH / ((south - north) * 256)));
            }
            double centerY = (north + south) / 2;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
            LatLng center = new LatLng(latitude, (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, clampZoom((float) zoom), c.tilt, c.bearing);
        }, true);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
