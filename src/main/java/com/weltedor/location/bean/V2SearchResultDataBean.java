/*
 * Holds a parsed place-search response: a status with a numeric code and a description, plus a
 * list of places. Every string getter returns a trimmed value or "" instead of null, and getPois
 * returns an empty list when none was set, so callers need no null checks. PoisBean.getPoint turns
 * its "longitude,latitude" text into a LatLng through LocationUtils and returns null when that
 * text is absent or cannot be parsed.
 */
package com.weltedor.location.bean;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class V2SearchResultDataBean {

    private StatusBean status;
    private List<PoisBean> pois;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<PoisBean> getPois() {
        // A null list yields a new empty list on each call, so items added to that result are not
        // kept in the bean.
        return pois == null ? new ArrayList<>() : pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public static class PoisBean {

        private String name;
        private String province;
        private String city;
        private String county;
        private String address;
        private String lonlat;

        public String getName() {
            // Returns "" when DataUtils.isNullString accepts the value, otherwise the value with
            // surrounding whitespace trimmed; the other string getters follow the same rule.
            return DataUtils.isNullString(name) ? "" : name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return DataUtils.isNullString(province) ? "" : province.trim();
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return DataUtils.isNullString(city) ? "" : city.trim();
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return DataUtils.isNullString(county) ? "" : county.trim();
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return DataUtils.isNullString(address) ? "" : address.trim();
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLonlat() {
            return DataUtils.isNullString(lonlat) ? "" : lonlat.trim();
        }

        public void setLonlat(String lonlat) {
            this.lonlat = lonlat;
        }

        public LatLng getPoint(Context context) {
            String lonlat = getLonlat();
            // Without a comma there is no second part to read, so the method returns null early.
            if (DataUtils.isNullString(lonlat) || !lonlat.contains(",")) {
                return null;
            }
            try {
                // The first part is the longitude and the second the latitude: "116.4,39.9" gives
                // lng 116.4 and lat 39.9, which are passed on as (lat, lng). Parts past the second
                // are ignored; "116.4," splits into one part, and that index error or a non-number
                // ends in the catch and yields null.
                String[] split = lonlat.split(",");
                double lng = Double.parseDouble(split[0]);
                double lat = Double.parseDouble(split[1]);
                return LocationUtils.getLatLngFromGps(context, lat, lng);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class StatusBean {

        private int infocode;
        private String cndesc;

        public int getInfocode() {
            return infocode;
        }

        public void setInfocode(int infocode) {
            this.infocode = infocode;
        }

        public String getCndesc() {
            return DataUtils.isNullString(cndesc) ? "" : cndesc.trim();
        }

        public void setCndesc(String cndesc) {
            this.cndesc = cndesc;
        }
    }
}
