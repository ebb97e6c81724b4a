/*
 * Holds the promotion-list reply that HuodongActivity parses with Gson. The activity compares code
 * with 0 for success, toasts message otherwise and takes the rows from data. Each DataBean row is
 * Serializable, so HuodongActivity can put it into an Intent for the detail screen.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import java.io.Serializable;
import java.util.List;

public class HuodongBean {

    private int code;
    private String message;
    /**
     * Stays null when the reply has no data key, since Gson leaves absent fields unset.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One promotion row, filled by Gson from matching JSON keys and passed whole to the detail
     * screen.
     */
    public static class DataBean  implements Serializable {

        /**
         * Begin and end times are kept as the raw strings from the reply and are not parsed here.
         */
        private String beginTime;
        private int couponId;
        private double couponMoney;
        private String couponName;
        private int couponNum;
        private String couponRule;
        private double discountMoney;
        private String endTime;
        private String keyModel;
        private String promotionImg;
        private int saleNum;
        private String shopName;
        /**
         * HuodongActivity treats 2 as a row that cannot be opened; if the key is absent the value
         * stays 0.
         */
        private int type;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public String getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(String couponRule) {
            this.couponRule = couponRule;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Never returns null: a missing model falls back to a fixed label, so callers can display
         * the result directly.
         */
        public String getKeyModel() {
            return keyModel==null ? "所有车型" : keyModel;
        }

        public void setKeyModel(String keyModel) {
            this.keyModel = keyModel;
        }

        public String getPromotionImg() {
            return promotionImg;
        }

        public void setPromotionImg(String promotionImg) {
            this.promotionImg = promotionImg;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int  getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
