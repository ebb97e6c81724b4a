/*
 * Holds a response made of a message string, an int code and a nested result whose list carries
 * one ListBean per entry, each with car details, prices and coupon values. Every class here only
 * stores and returns values through getters and setters, and nothing is computed or checked. A
 * caller reaches an entry by going from getResult to getList to an element. Each step can be null
 * when its value was never set, since object fields start as null.
 */
package com.weltedor.driver_new_android.views.NewCar;

import java.util.List;

public class BuyBean {

    private String message;
    /**
     * Null until setResult is called, so a caller must check it before calling getList on it.
     */
    private ResultBean result;
    /**
     * Starts at 0 when never set, so an unset code cannot be told apart from an explicit 0.
     */
    private int code;

    public String getMessage() {
        return message;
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
         * Null when never set, which is not the same as an empty list, so a loop over getList()
         * needs a null check first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Object fields start as null and the int and double fields as 0, so an entry with no
         * coupon data reads as couponId 0, couponNum 0 and couponMoney 0.0.
         */
        public static class ListBean {
            private String brand;
            private String brandSeries;
            /**
             * Kept as the raw string it was given; no date parsing or format check happens here.
             */
            private String createTime;
            private int couponId;
            private int couponNum;
            /**
             * couponMoney, discountMoney and carPrice are stored independently; no setter derives
             * one amount from another.
             */
            private double couponMoney;
            private double discountMoney;
            private String model;
            private String goodsName;
            /**
             * A plain int, so an entry whose activityType was never set reads as 0.
             */
            private int activityType;
            private String promotionImg;
            private String driveForm;
            private String maxPower;
            private double carPrice;
            private String seriesModel;


            public double getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(double couponMoney) {
                this.couponMoney = couponMoney;
            }

            public double getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(double discountMoney) {
                this.discountMoney = discountMoney;
            }

            public int getCouponNum() {
                return couponNum;
            }

            public void setCouponNum(int couponNum) {
                this.couponNum = couponNum;
            }

            public double getCarPrice() {
                return carPrice;
            }

            public void setCarPrice(double carPrice) {
                this.carPrice = carPrice;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getDriveForm() {
                return driveForm;
            }

            public void setDriveForm(String driveForm) {
                this.driveForm = driveForm;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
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

            public String getPromotionImg() {
                return promotionImg;
            }

            public void setPromotionImg(String promotionImg) {
                this.promotionImg = promotionImg;
            }


            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
