package com.weltedor.driver_new_android.location.bean;

/**
 * Administrative-area search answer (XzqhSearchRequest): returncode "100" on success; the area's
 * name, its centre (lat/lnt) and its bound "minLat,minLng,maxLat,maxLng".
 */
public class XzghSearchDataBean {

    private String returncode;
    private DataBean data;

    public String getReturncode() {
        return returncode;
    }

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private String name;
        private double lat;
        private double lnt;
        private String bound;

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLnt() {
            return lnt;
        }

        public String getBound() {
            return bound;
        }
    }
}
