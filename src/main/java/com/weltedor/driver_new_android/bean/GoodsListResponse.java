/*
 * Offers two lists side by side: result holds goods items with a selection flag, a transport type
 * and a source code. data holds car listings with price, stock, brand, series, model, version,
 * horsepower and a picture. A status code and message sit beside them. ShipperGoodsBean, with a
 * payment type and an actual expense, is declared here, but no field of this class holds one.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class GoodsListResponse {
    /**
     * Both lists stay null when absent, and their getters return them unchanged.
     */
    private java.util.List<GoodsItem> result;
    private java.util.List<CarListing> data;
    private int code;
    private String message;

    public java.util.List<GoodsItem> getResult() {
        return result;
    }

    public java.util.List<CarListing> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class GoodsItem {
        /**
         * Only setSelect touches this flag; no method in this class reads it back.
         */
        private boolean select;
        private int shipperGoodsTransportType;
        private String goodsSourceCode;

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public String getGoodsSourceCode() {
            return goodsSourceCode;
        }
    }

    public static class ShipperGoodsBean {
        private String shipperGoodsPaymentType;
        private String shipperGoodsActualExes;

        public String getShipperGoodsPaymentType() {
            return shipperGoodsPaymentType;
        }

        public String getShipperGoodsActualExes() {
            return shipperGoodsActualExes;
        }
    }

    public static class CarListing {
        /**
         * An int code; unset it reads 0.
         */
        private int consultType;
        /**
         * lowestPrice is a string while stock is an int, so an unset stock reads 0 and the price
         * needs parsing before use.
         */
        private String lowestPrice;
        private int stock;
        private String goodsName;
        private String brand;
        private String brandSeries;
        private String seriesModel;
        private String motorMaxHorsepower;
        private String model;
        private String version;
        private String panoramaPic;
        private String goodsId;

        public int getConsultType() {
            return consultType;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public int getStock() {
            return stock;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandSeries() {
            return brandSeries;
        }

        public String getSeriesModel() {
            return seriesModel;
        }

        public String getMotorMaxHorsepower() {
            return motorMaxHorsepower;
        }

        public String getModel() {
            return model;
        }

        public String getVersion() {
            return version;
        }

        public String getPanoramaPic() {
            return panoramaPic;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
