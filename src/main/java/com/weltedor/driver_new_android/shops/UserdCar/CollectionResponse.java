/*
 * Gson fills this answer for a request for the user's collected trucks. It has a code, a message
 * and a list of items. Each item describes a used or new truck for a list row. Any field missing
 * from the JSON stays null for text and 0 for numbers.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sCollection/getCollectionList: the trucks the user collected (Gson fills it).
 */
public class CollectionResponse {
    private int code;
    private String message;
    /**
     * Stays null if the answer has no data array.
     */
    private List<CollectionItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CollectionItem> getData() {
        return data;
    }

    /** A used or new truck in the list (carType "0" is a used truck). */
    public static class CollectionItem {
        /**
         * carId is text, while goodsId is an int.
         */
        private String carId;
        private int goodsId;
        /**
         * This is stored as text, so comparisons use strings, for example
         * "0".equals(getCarType()).
         */
        private String carType;
        /**
         * An int sale state, 0 when the JSON leaves it out.
         */
        private int saleState;
        /**
         * The count is kept as the text the server sends and is not parsed.
         */
        private String collectionCount;
        private String cityName;
        private String brand;
        private String maxPower;
        private String driveForm;
        private String emission;
        private String carYear;
        private String mileage;
        private String faceTruckPic;
        /**
         * The price is kept as the text the server sends.
         */
        private String wishPrice;

        public String getCarId() {
            return carId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getCarType() {
            return carType;
        }

        /**
         * Takes an int and stores its decimal text, so setCarType(0) gives "0", the value read as
         * a used truck.
         */
        public void setCarType(int carType) {
            this.carType = String.valueOf(carType);
        }

        public int getSaleState() {
            return saleState;
        }

        public String getCollectionCount() {
            return collectionCount;
        }

        public String getCityName() {
            return cityName;
        }

        public String getBrand() {
            return brand;
        }

        public String getMaxPower() {
            return maxPower;
        }

        public String getDriveForm() {
            return driveForm;
        }

        public String getEmission() {
            return emission;
        }

        public String getCarYear() {
            return carYear;
        }

        public String getMileage() {
            return mileage;
        }

        public String getFaceTruckPic() {
            return faceTruckPic;
        }

        public String getWishPrice() {
            return wishPrice;
        }
    }
}
