/*
 * Maps a JSON object whose data key holds an array of cargo rows into CargoBean objects that are
 * read only through getters. Each row describes one load: vehicle type, needed car length and
 * model, goods type name, handling, origin and destination as province, city and area, and two
 * times. getData returns null when data is absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class SupplyListBean {
    private java.util.List<CargoBean> data;

    public java.util.List<CargoBean> getData() {
        return data;
    }

    public static class CargoBean {
        /**
         * Held as a String here, while TongjiEntity's row holds the same-named key as an int, so
         * values from the two beans are compared differently.
         */
        private String shipperGoodsVehicleType;
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsNeedCarModel;
        private String shipperGoodsHandling;
        /**
         * The origin and destination fields are separate keys, and any one of them may come back
         * null on its own, so building a route text needs a check per part.
         */
        private String shipperGoodsFormProvince;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsToProvince;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        /**
         * orderCreateTime is a long number while shipperGoodsTime is text, so the two times need
         * different handling before display. An absent orderCreateTime reads as 0.
         */
        private long orderCreateTime;
        private String shipperGoodsTime;

        public String getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public String getShipperGoodsNeedCarLength() {
            return shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public String getShipperGoodsHandling() {
            return shipperGoodsHandling;
        }

        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }

        public long getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getShipperGoodsTime() {
            return shipperGoodsTime;
        }
    }
}
