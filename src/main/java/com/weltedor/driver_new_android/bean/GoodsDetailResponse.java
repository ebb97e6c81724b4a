/*
 * Holds the detail of one goods listing under data. It gives the loading and unloading coordinates
 * and each side's province, city, area and address. It also covers the goods' type, weight,
 * volume, handling and transport type, and the vehicle type, model and length asked for. A
 * picture, the unit price, and shipper identity and contact fields complete it. Each field is
 * reached only through a getter, so the filled object does not change afterwards.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class GoodsDetailResponse {
    /**
     * Null when absent; getData does not replace it, so check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Four doubles for the two ends of the route; unset they read 0.0, which is
         * indistinguishable here from a real zero coordinate.
         */
        private double formLat;
        private double formLng;
        private double toLat;
        private double toLng;
        /**
         * Transport type is a string here, while GoodsListResponse.GoodsItem keeps its transport
         * type as an int; nothing converts one into the other.
         */
        private String shipperGoodsTransportType;
        private String shipperGoodsHandling;
        private String contrat;
        private String shipperGoodsFormAdderss;
        private String shipperGoodsToAddress;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        private String shipperGoodsVehicleType;
        private String shipperGoodsNeedCarModel;
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsFormProvince;
        private String shipperGoodsToProvince;
        /**
         * Weight, volume and the freight unit are strings, so callers parse them before computing.
         */
        private String shipperGoodsWeight;
        private String shipperGoodsVolume;
        private String shipperGoodsExesUnit;
        private String shipperGoodsPic;
        /**
         * A double here, whereas FleetGoodsBean keeps its unit price as a string, so code moving a
         * price between the two must convert it; unset it reads 0.0.
         */
        private double shipperGoodsUnitPrice;
        private String shipperName;
        private String shipperPhoto;
        private String shipperMarket;
        /**
         * Kept as a string, not a number.
         */
        private String shipperSendNum;
        private String shipperId;

        public double getFormLat() {
            return formLat;
        }

        public double getFormLng() {
            return formLng;
        }

        public double getToLat() {
            return toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public String getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public String getShipperGoodsHandling() {
            return shipperGoodsHandling;
        }

        public String getContrat() {
            return contrat;
        }

        public String getShipperGoodsFormAdderss() {
            return shipperGoodsFormAdderss;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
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

        public String getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public String getShipperGoodsNeedCarLength() {
            return shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public String getShipperGoodsPic() {
            return shipperGoodsPic;
        }

        public double getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhoto() {
            return shipperPhoto;
        }

        public String getShipperMarket() {
            return shipperMarket;
        }

        public String getShipperSendNum() {
            return shipperSendNum;
        }

        public String getShipperId() {
            return shipperId;
        }
    }
}
