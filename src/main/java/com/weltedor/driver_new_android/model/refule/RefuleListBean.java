/*
 * Serializable fuel-station list entry whose fields are mostly strings. Two helpers derive display
 * text from them: the price gap between basePrice and lvPrice, and a distance label. The label
 * uses the supplied distance when present, otherwise it measures from the device position given by
 * LocationHelper.
 */
package com.weltedor.driver_new_android.model.refule;

import android.text.TextUtils;

import com.weltedor.driver_new_android.map.DistanceCalculator;
import com.weltedor.driver_new_android.map.LocationHelper;
import com.weltedor.driver_new_android.model.refule.enums.Status;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class RefuleListBean implements Serializable {

    public String stationId;
    public String opentime;
    public String tags;
    public String tel;
    public String stationName;
    public String address;
    public String distance;
    public String lat;
    public String lng;
    public List<String> pictures;
    public String skuName;
    public int oilType;
    public String lvPrice;
    public String basePrice;
    public String tagType;
    public String ossCate;
    public Status status;
    public List<FuelGun> guns;
    public String bz;

    /**
     * Parses both prices as BigDecimal, subtracts lvPrice from basePrice and formats the
     * difference in the default locale's currency. For example, "7.50" and "6.90" give 0.60, which
     * is "$0.60" under a US locale. A null or non-numeric price makes the BigDecimal constructor
     * throw, and that yields "".
     */
    public String getDPrice(){
        try {
            BigDecimal subtract = new BigDecimal(basePrice).subtract(new BigDecimal(lvPrice));
            return NumberFormat.getCurrencyInstance().format(subtract).toString();
        }catch (Exception e){
            return "";
        }
    }

    public String showDistance() {
        // A non-empty value other than "0" is used as is, with "km" appended and no space, so
        // "3.2" becomes "3.2km". A value such as "0.0" still takes this branch.
        if (!TextUtils.isEmpty(distance)  && !distance.equals("0")) {
            return distance + "km";
        }
        try {
            double currentLatitude = LocationHelper.getCurrentLatitude();
            double currentLongitude = LocationHelper.getCurrentLongitude();
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            // A zero coordinate on either end is treated as an unknown position rather than a real
            // point. A null or unparsable lat or lng falls to the catch instead, and both paths
            // return "0 km".
            if (currentLatitude == 0 || currentLongitude == 0 || latitude == 0 || longitude == 0) {
                return "0 km";
            }
            // The calculator's string is returned unchanged, so its unit and format decide what is
            // shown.
            String distance = DistanceCalculator.calculateDistance(currentLatitude, currentLongitude, latitude, longitude);
            return distance;
        } catch (Exception e) {
            return "0 km";
        }
    }
}
