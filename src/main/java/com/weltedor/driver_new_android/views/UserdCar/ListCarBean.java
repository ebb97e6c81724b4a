/*
 * Holds a parsed car-listing response: a message, an integer code and a result whose data wraps a
 * list of car records. Callers reach each car through getResult().getData().getRecords(). Each
 * RecordsBean carries one car's price, year, picture, city, specs, brand fields, audit and sale
 * states and an integer id. Most getters return stored values untouched; getMessage, getSaleTime
 * and getWishPrice turn missing values into display text instead.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.text.TextUtils;

import java.util.List;

public class ListCarBean {

    private String message;
    private ResultBean result;
    /**
     * Status code as received; nothing in this class gives it a meaning, and an unset int reads as
     * 0.
     */
    private int code;

    public String getMessage() {
        // The fixed fallback text is used only when message is null, so an empty string from the
        // server is returned as it is.
        return message == null ? "网络异常，请稍后重试" : message;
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

    /**
     * Middle layer of the nesting result → data → records. Any level can be null, so a caller
     * walking the chain has to check each step.
     */
    public static class ResultBean {

        private DataBean data;


        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Null when never set; getRecords returns it as is, with no empty-list fallback.
             */
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * One car entry. Except for saleTime and wishPrice, the getters return the raw fields,
             * which may be null.
             */
            public static class RecordsBean {

                private String wishPrice;
                private String carYear;
                private String faceTruckPic;
                private String cityName;
                private String mileage;
                private String driveForm;
                private String maxPower;
                private String model;
                private String brandSeries;
                private String brand;
                private String seriesModel;
                private String auditState;
                /**
                 * The only numeric field in the record: an int, so an absent id reads as 0 rather
                 * than null.
                 */
                private int carId;
                private String saleState;
                private String saleTime;

                public String getSaleTime() {
                    // A null saleTime becomes an empty string, so callers can put it on a view
                    // without a null check.
                    return saleTime == null ? "" : saleTime;
                }

                public void setSaleTime(String saleTime) {
                    this.saleTime = saleTime;
                }

                public String getAuditState() {
                    return auditState;
                }

                public void setAuditState(String auditState) {
                    this.auditState = auditState;
                }

                public String getSaleState() {
                    return saleState;
                }

                public void setSaleState(String saleState) {
                    this.saleState = saleState;
                }

                public String getMaxPower() {
                    return maxPower;
                }

                public void setMaxPower(String maxPower) {
                    this.maxPower = maxPower;
                }

                public String getDriveForm() {
                    return driveForm;
                }

                public void setDriveForm(String driveForm) {
                    this.driveForm = driveForm;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getMileage() {
                    return mileage;
                }

                public void setMileage(String mileage) {
                    this.mileage = mileage;
                }

                public String getFaceTruckPic() {
                    return faceTruckPic;
                }

                public void setFaceTruckPic(String faceTruckPic) {
                    this.faceTruckPic = faceTruckPic;
                }

                public String getCarYear() {
                    return carYear;
                }

                public void setCarYear(String carYear) {
                    this.carYear = carYear;
                }

                public String getWishPrice() {
                    // Returns the display form, not the raw value: null or an empty string gives
                    // the fixed negotiable-price text, and anything else gets the unit 万 appended,
                    // so "12.5" becomes "12.5万". Passing this result back into setWishPrice would
                    // make the next read add the unit a second time.
                    return TextUtils.isEmpty(wishPrice) ? "价格可议" : wishPrice + "万";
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

                public String getBrandSeries() {
                    return brandSeries;
                }

                public void setBrandSeries(String brandSeries) {
                    this.brandSeries = brandSeries;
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

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }
            }
        }
    }
}
