/*
 * Computes the great-circle distance with the haversine formula on a sphere of radius 6371 km and
 * formats it to two decimals.
 */
package com.weltedor.driver_new_android.map;

import java.util.Locale;

/**
 * Great-circle distance between two positions, as text in km ("12.35 km").
 */
public class DistanceCalculator {

    private static final double EARTH_RADIUS_KM = 6371.0;

    public static String calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // Here a is the squared half-chord; for equal points a is 0 and the result is "0.00 km".
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Example: one degree of latitude gives a ≈ 7.615e-5, so km ≈ 6371 × 0.017453 ≈ 111.19,
        // shown as "111.19 km".
        double km = 2 * EARTH_RADIUS_KM * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Locale.US keeps the decimal point a dot whatever the device language is.
        return String.format(Locale.US, "%.2f km", km);
    }
}
