/*
 * Holds one station point: a numeric id, a name, an lvPrice string and lng/lat as doubles.
 */
package com.weltedor.driver_new_android.model.refule;

public class RefuelPoi {
    public int stationId;
    public String lvPrice;
    public String stationName;
    public double lng;
    public double lat;

}
