/*
 * Holds a list of goods postings. Each one covers the shipper (name, phone, photo, rating count,
 * market) and the goods (weight, volume, detail type, handling, remark, unit price and its unit).
 * It also gives the route by city and area, two distances, the vehicle needed, a time, and ids for
 * the goods and the shipper. Start coordinates, unit price and signal range are doubles, the
 * transport type is an int, the time is a long, and the rest are strings. Nothing sets a field
 * after parsing.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DangTianBean {
    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String shipperPhone;
        /**
         * Two distances are kept, distance and orderDistance, both as text; each must be parsed
         * before any arithmetic.
         */
        private String distance;
        private int shipperGoodsTransportType;
        private String orderDistance;
        /**
         * A double, so an absent key reads as 0.0, not null.
         */
        private double formSignalRange;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        /**
         * The price number and its unit are held apart: this field holds, for example, 120.0, and
         * shipperGoodsExesUnit holds the unit text, so showing a price needs both.
         */
        private double shipperGoodsUnitPrice;
        private String shipperGoodsExesUnit;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsHandling;
        private String shipperName;
        private String shipperPhoto;
        private String shipperEvaluateNum;
        private String orderIsFleet;
        private String shipperMarket;
        private String shipperGoodsWeight;
        private String shipperGoodsVolume;
        private String shipperGoodsVehicleType;
        private String shipperGoodsCarLength;
        private String shipperGoodsNeedCarModel;
        /**
         * A long, so values beyond the int range fit; an absent key reads as 0.
         */
        private long shipperGoodsTime;
        private String shipperGoodsRemark;

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getDistance() {
            return distance;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public double getFormSignalRange() {
            return formSignalRange;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }

        public double getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsHandling() {
            return shipperGoodsHandling;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhoto() {
            return shipperPhoto;
        }

        public String getShipperEvaluateNum() {
            return shipperEvaluateNum;
        }

        public String getOrderIsFleet() {
            return orderIsFleet;
        }

        public String getShipperMarket() {
            return shipperMarket;
        }

        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public String getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public String getShipperGoodsCarLength() {
            return shipperGoodsCarLength;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public long getShipperGoodsTime() {
            return shipperGoodsTime;
        }

        public String getShipperGoodsRemark() {
            return shipperGoodsRemark;
        }

        /**
         * Start coordinates are doubles here, unlike the string coordinates in CarListResponse, so
         * 0.0 means the key was absent or the value was really zero.
         */
        private double formLat;

        public double getFormLat() {
            return formLat;
        }

        private double formLng;

        public double getFormLng() {
            return formLng;
        }

        private String shipperGoodsId;

        public String getShipperGoodsId() {
            return shipperGoodsId;
        }

        private String shipperId;

        public String getShipperId() {
            return shipperId;
        }
    }
}
