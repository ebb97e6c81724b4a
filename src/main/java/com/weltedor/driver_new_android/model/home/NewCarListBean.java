/*
 * A response holding an int code, a message and a list of car goods, all filled by Gson and read
 * through getters.
 */
package com.weltedor.driver_new_android.model.home;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class NewCarListBean {
    /**
     * Stays 0 when the response omits it, since it is a primitive int.
     */
    private int code;
    private java.util.List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the field as stored, so it is null when the response had no data, and callers must
     * check for that.
     */
    public java.util.List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One car goods entry: most values are strings, and only consultType and stock are ints.
     */
    public static class DataBean {
        private int consultType;
        /**
         * The price is kept as a string, so callers parse or format it themselves.
         */
        private String lowestPrice;
        private String brand;
        private String brandSeries;
        private String seriesModel;
        /**
         * The horsepower is also a string, shown or parsed by the caller.
         */
        private String motorMaxHorsepower;
        private String driveForm;
        private String model;
        private String version;
        private String panoramaPic;
        private String goodsId;
        /**
         * Defaults to 0 when absent, which a caller cannot tell apart from no stock.
         */
        private int stock;
        private String goodsName;

        public int getConsultType() {
            return consultType;
        }

        public String getLowestPrice() {
            return lowestPrice;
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

        public String getDriveForm() {
            return driveForm;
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

        public int getStock() {
            return stock;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
