/*
 * Carries an order's create and arrive times as long numbers and its route as lineList. lineList
 * is a list of TrackItem points, each with a latitude, longitude, time string and location string.
 * lineList is null when the key is absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class TrackBean {
    private long orderArriveTime;
    private long orderCreateTime;
    private java.util.List<TrackItem> lineList;

    public long getOrderArriveTime() {
        return orderArriveTime;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public java.util.List<TrackItem> getLineList() {
        return lineList;
    }

    public static class TrackItem {
        private double orderLat;
        private double orderLng;
        private String orderLocationTime;
        private String orderLocation;

        public double getOrderLat() {
            return orderLat;
        }

        public double getOrderLng() {
            return orderLng;
        }

        public String getOrderLocationTime() {
            return orderLocationTime;
        }

        /**
         * A point's time and location have setters, so callers may replace the parsed text after
         * parsing. The coordinates keep their parsed values.
         */
        public void setOrderLocationTime(String orderLocationTime) {
            this.orderLocationTime = orderLocationTime;
        }

        public String getOrderLocation() {
            return orderLocation;
        }

        public void setOrderLocation(String orderLocation) {
            this.orderLocation = orderLocation;
        }
    }
}
