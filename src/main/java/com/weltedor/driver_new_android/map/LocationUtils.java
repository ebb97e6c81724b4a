/*
 * Turns two coordinate pairs given in degrees into a rounded great-circle distance label in metres
 * or kilometres.
 */
package com.weltedor.driver_new_android.map;

import java.math.BigDecimal;

public class LocationUtils {
    private static final Double PI = Math.PI;
    /**
     * Degrees per radian; dividing by it converts degrees to radians.
     */
    private static final Double PK = 180 / PI;

    /**
    * method: 根据经纬度转换*/
    public static String getDistance(double x1, double y1, double x2, double y2) {
        double R;
        double d;
        R = 6366000; // 地球半径
        // Spherical law of cosines with x as latitude and y as longitude; the clamp keeps rounding
        // error from making acos return NaN.
        d = Math.acos(Math.max(-1.0, Math.min(1.0, Math.cos(x1 / PK) * Math.cos(y1 / PK) * Math.cos(x2 / PK) * Math.cos(y2 / PK)
                + Math.cos(x1 / PK) * Math.sin(y1 / PK) * Math.cos(x2 / PK) * Math.sin(y2 / PK)
                + Math.sin(x1 / PK) * Math.sin(x2 / PK))));
        d = d * R;
        // Exactly 1000 m stays in metres; 1500 m yields "1.5km" because doubleValue drops trailing
        // zeros.
        if (d>1000){
            return new java.math.BigDecimal(d/1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"km";

        }
            return new java.math.BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "m";

    }
}
