/*
 * Holds a used-car listing response: a status code, a message, and a result whose data list
 * carries one DataBean per car. All getters and setters are plain field access except two.
 * getMessage substitutes a fixed error text when the message is null, and getWishPrice turns the
 * raw price into display text. Nothing here fills in result or its data list, so callers must
 * expect either to be null when absent.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.text.TextUtils;

import java.util.List;

public class BuyCarBean {

    /**
     * Primitive int, so a response without a code reads as 0.
     */
    private int code;

    private String message;
    private ResultBean result;

    public String getMessage() {
        // A null message becomes the fixed fallback text, so callers can show it without a null
        // check. An empty string is returned as is, unlike in getWishPrice, which treats empty the
        // same as missing.
        return message == null?"请求失败，请稍后重试":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ResultBean {
        /**
         * Stays null until set; nothing initialises it to an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One car entry. Every field except carId is a String returned unchanged, so values such
         * as year, mileage or power get no parsing here and may be null.
         */
        public static class DataBean {

            private String carNum;
            private String ownerTel;
            private String userName;
            private String carYear;
            private String auditState;
            /**
             * Primitive int, defaulting to 0 when never set.
             */
            private int carId;
            private String brand;
            private String brandSeries;
            private String model;
            private String seriesModel;
            private String cityName;
            private String maxPower;
            private String emission;
            private String mileage;
            private String wishPrice;
            private String saleState;
            private String faceTruckPic;
            private String driveForm;
            private String ownerName;

            public String getFaceTruckPic() {
                return faceTruckPic;
            }

            public void setFaceTruckPic(String faceTruckPic) {
                this.faceTruckPic = faceTruckPic;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getOwnerTel() {
                return ownerTel;
            }

            public void setOwnerTel(String ownerTel) {
                this.ownerTel = ownerTel;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCarYear() {
                return carYear;
            }

            public void setCarYear(String carYear) {
                this.carYear = carYear;
            }

            public String getAuditState() {
                return auditState;
            }

            public void setAuditState(String auditState) {
                this.auditState = auditState;
            }

            public String getWishPrice() {
                // Null or empty gives the negotiable-price text; otherwise the unit 万 is appended,
                // so "8.5" returns "8.5万". The setter stores the raw value, so passing this
                // getter's result back to setWishPrice would read as "8.5万万" afterwards.
                return TextUtils.isEmpty(wishPrice)?"价格可议":wishPrice+"万";
            }

            public void setWishPrice(String wishPrice) {
                this.wishPrice = wishPrice;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public String getEmission() {
                return emission;
            }

            public void setEmission(String emission) {
                this.emission = emission;
            }

            public String getDriveForm() {
                return driveForm;
            }

            public void setDriveForm(String driveForm) {
                this.driveForm = driveForm;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getBrandSeries() {
                return brandSeries;
            }

            public void setBrandSeries(String brandSeries) {
                this.brandSeries = brandSeries;
            }

            public String getSaleState() {
                return saleState;
            }

            public void setSaleState(String saleState) {
                this.saleState = saleState;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getSeriesModel() {
                return seriesModel;
            }

            public void setSeriesModel(String seriesModel) {
                this.seriesModel = seriesModel;
            }

            public String getMaxPower() {
                return maxPower;
            }

            public void setMaxPower(String maxPower) {
                this.maxPower = maxPower;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }
        }
    }
}
