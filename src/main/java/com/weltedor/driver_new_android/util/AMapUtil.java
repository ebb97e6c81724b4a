package com.weltedor.driver_new_android.util;

import android.location.Location;

/**
 * Map arithmetic of the goods lists: the straight-line distance in metres between two points.
 */
public class AMapUtil {

    public static double calculateLineDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
