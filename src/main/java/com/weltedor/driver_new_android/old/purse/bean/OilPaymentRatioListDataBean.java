/*
 * A response model for the order list shown by OilPaymentRatioListAdapter: a result list, a code
 * and a message. Each result entry holds the order id and number, the fuel type, the freight
 * amounts, and the province, city, district and address for both ends of the trip. The string
 * getters return "" for null or empty values without trimming, and the list getter returns an
 * empty list for null.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OilPaymentRatioListDataBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        // A null result returns a new empty list each time, so items added to it are lost.
        return result == null ? new ArrayList<>() : result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Field order in the class has no effect; code and message are read through the getters above
     * and below.
     */
    private int code;

    public String getMessage() {
        // An empty or null message becomes ""; other text is returned as received, spaces
        // included.
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public static class ResultBean {

        /**
         * Primitive doubles, so fields missing from the data stay 0.0.
         */
        private double amount;//运费
        private double driverAmount;//司机运费

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * The adapter joins this with getFormCity, separated by a space, for the loading-place
         * line.
         */
        public String getFormArea() {
            return TextUtils.isEmpty(formArea) ? "" : formArea;
        }

        public void setFormArea(String formArea) {
            this.formArea = formArea;
        }

        public double getDriverAmount() {
            return driverAmount;
        }

        public void setDriverAmount(double driverAmount) {
            this.driverAmount = driverAmount;
        }

        public String getToArea() {
            return TextUtils.isEmpty(toArea) ? "" : toArea;
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        /**
         * Not trimmed, unlike the matching getter in WithdrawOrderListDataBean.
         */
        public String getOrderId() {
            return TextUtils.isEmpty(orderId) ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        private String formArea;//发货区县
        private String toArea;//到货区县
        private String orderId;//货运单ID

        public String getToCity() {
            return TextUtils.isEmpty(toCity) ? "" : toCity;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        private String toCity;//到货城市
        private String orderNum;//货运单号

        /**
         * The adapter prefixes this with the order-number label on the first line of each row.
         */
        public String getOrderNum() {
            return TextUtils.isEmpty(orderNum) ? "" : orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getToAddress() {
            return TextUtils.isEmpty(toAddress) ? "" : toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getFormAddress() {
            return TextUtils.isEmpty(formAddress) ? "" : formAddress;
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        private String formAddress;//发货地
        private String toAddress;//到货地

        public String getFormProvince() {
            return TextUtils.isEmpty(formProvince) ? "" : formProvince;
        }

        public void setFormProvince(String formProvince) {
            this.formProvince = formProvince;
        }

        private String formProvince;//发货省
        /**
         * The adapter checks only for 0. Any other value, not only 1, gets the natural gas icon
         * and rate.
         */
        private int oilType;//0:柴油 ,1:天然气

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        /**
         * Returns "" for a missing province.
         */
        public String getToProvince() {
            return TextUtils.isEmpty(toProvince) ? "" : toProvince;
        }

        public void setToProvince(String toProvince) {
            this.toProvince = toProvince;
        }

        private String toProvince;//到货省

        /**
         * Paired with getFormArea on the loading-city line.
         */
        public String getFormCity() {
            return TextUtils.isEmpty(formCity) ? "" : formCity;
        }

        public void setFormCity(String formCity) {
            this.formCity = formCity;
        }

        private String formCity;//发货城市
    }
}
