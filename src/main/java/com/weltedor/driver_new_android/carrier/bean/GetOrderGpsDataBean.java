/*
 * Models a response carrying a list of GPS track points whose fields all arrive as strings. Each
 * DataBean turns missing numeric fields into "0", reformats its packed timestamp for display, and
 * converts its scaled latitude and longitude into a LatLng. The conversion returns null when
 * either coordinate is missing.
 */
package com.weltedor.driver_new_android.carrier.bean;

import com.amap.api.maps.model.LatLng;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderGpsDataBean extends HostDataBean {

    private List<DataBean> data;

    /**
     * Never returns null: a missing list yields a new empty ArrayList that is not stored, so items
     * added to it are lost.
     */
    public List<DataBean> getData() {
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All fields are held as strings; the spd, agl, mlg, lon and lat getters fall back to "0" and
     * trim, while gtm and hgt come back raw.
     */
    public static class DataBean {

        private String gtm;
        private String hgt;
        private String spd;
        private String agl;
        private String mlg;
        private String lon;
        private String lat;

        public String getGtm() {
            return gtm;
        }

        public void setGtm(String gtm) {
            this.gtm = gtm;
        }

        public String getHgt() {
            return hgt;
        }

        public void setHgt(String hgt) {
            this.hgt = hgt;
        }

        public String getSpd() {
            return DataUtils.isNullString(spd)?"0":spd.trim();
        }

        public void setSpd(String spd) {
            this.spd = spd;
        }

        public String getAgl() {
            return DataUtils.isNullString(agl)?"0":agl.trim();
        }

        public void setAgl(String agl) {
            this.agl = agl;
        }

        public String getMlg() {
            return DataUtils.isNullString(mlg)?"0":mlg.trim();
        }

        public void setMlg(String mlg) {
            this.mlg = mlg;
        }

        public String getLon() {
            return DataUtils.isNullString(lon)?"0":lon.trim();
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return DataUtils.isNullString(lat)?"0":lat.trim();
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Formats gtm ("yyyyMMdd/HHmmss") as "yyyy-MM-dd HH:mm:ss", or "" if it doesn't match.
         */
        public String getNowTime(){
            // getGtm returns the raw value untrimmed, so surrounding spaces make the length check
            // below fail and the result is empty.
            String s=getGtm();
            if (DataUtils.isNullString(s)) return "";
            if (!s.contains("/")) return "";
            // String.split drops trailing empty parts, so "12345678/" yields one part and "a/b/c"
            // yields three; both fall through to the empty result.
            String[] split = s.split("/");
            if (split.length==2){
                String date = split[0];
                String time = split[1];
                if (date.length()!=8||time.length()!=6) return "";
                // Only rearranges characters and never checks that they are digits:
                // "12345678/123456" becomes "1234-56-78 12:34:56".
                return date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8)+" "+time.substring(0,2)+":"+time.substring(2,4)+":"+time.substring(4,6);
            }
            return "";
        }

        /**
         * Coordinates are delivered in units of 1/600000 degree.
         */
        public LatLng getNowLocation(){
            // Compares the trimmed getter output, so a missing or "0" value on either axis yields
            // null and callers must check for it.
            if("0".equals(getLat())||"0".equals(getLon())) return null;
            // Example: a lat of "18000000" divides to 30.0 degrees.
            double latitude = Double.parseDouble(getLat()) / 600000.0;
            double longitude =Double.parseDouble(getLon()) / 600000.0;
            LatLng location = new LatLng(latitude, longitude);
            return location;
        }
    }
}
