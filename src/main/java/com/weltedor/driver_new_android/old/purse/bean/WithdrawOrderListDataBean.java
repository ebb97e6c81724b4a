/*
 * A response model for orders that can be picked for a withdrawal. It holds a code, an int named
 * current, a message and a list of order entries. Each entry has the places at both ends, the
 * order id and number, a platform id and name, an oil bonus, an application status and a selection
 * flag. Every string getter trims its value and returns "" for null or empty, so callers never get
 * null text.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class WithdrawOrderListDataBean {

    private int code;
    /**
     * Only stored and returned here; nothing in these files reads it.
     */
    private int current;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * A null list returns a new empty list each time, so additions to it are not kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Empty text gives "", otherwise the trimmed message.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;//选中
        private String orderId;
        private String formAddress;
        private String toAddress;
        private String formProvince;
        private String platformName;//平台名称
        private String toProvince;
        private String formCity;
        private String toArea;
        private String orderNum;
        private String formArea;
        private String toCity;
        /**
         * getPlatformId returns "" rather than null when missing, so a caller that passes it on
         * always passes a non-null string.
         */
        private String platformId;
        private String oilBonus;
        /**
         * A primitive int, so a missing status reads as 0.
         */
        private int awardApplicationStatus;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Trimmed, so an id with only spaces comes back as "".
         */
        public String getOrderId() {
            return TextUtils.isEmpty(orderId) ? "" : orderId.trim();
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getFormArea() {
            return TextUtils.isEmpty(formArea) ? "" : formArea.trim();
        }

        public void setFormArea(String formArea) {
            this.formArea = formArea;
        }

        public String getToArea() {
            return TextUtils.isEmpty(toArea) ? "" : toArea.trim();
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        public String getToCity() {
            return TextUtils.isEmpty(toCity) ? "" : toCity.trim();
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        /**
         * The same trim-or-empty rule as every other string getter in this entry.
         */
        public String getOrderNum() {
            return TextUtils.isEmpty(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPlatformId() {
            return TextUtils.isEmpty(platformId) ? "" : platformId.trim();
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public int getAwardApplicationStatus() {
            return awardApplicationStatus;
        }

        public void setAwardApplicationStatus(int awardApplicationStatus) {
            this.awardApplicationStatus = awardApplicationStatus;
        }

        public String getToAddress() {
            return TextUtils.isEmpty(toAddress) ? "" : toAddress.trim();
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getFormAddress() {
            return TextUtils.isEmpty(formAddress) ? "" : formAddress.trim();
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        public String getFormProvince() {
            return TextUtils.isEmpty(formProvince) ? "" : formProvince.trim();
        }

        public void setFormProvince(String formProvince) {
            this.formProvince = formProvince;
        }

        /**
         * The platform name, trimmed; "" when absent.
         */
        public String getPlatformName() {
            return TextUtils.isEmpty(platformName) ? "" : platformName.trim();
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getToProvince() {
            return TextUtils.isEmpty(toProvince) ? "" : toProvince.trim();
        }

        public void setToProvince(String toProvince) {
            this.toProvince = toProvince;
        }

        public String getFormCity() {
            return TextUtils.isEmpty(formCity) ? "" : formCity.trim();
        }

        public void setFormCity(String formCity) {
            this.formCity = formCity;
        }

        /**
         * The empty default here is "", while OilPaymentRatioDataBean uses "0.00" for its bonus,
         * so display code must handle an empty bonus.
         */
        public String getOilBonus() {
            return TextUtils.isEmpty(oilBonus) ? "" : oilBonus.trim();
        }

        public void setOilBonus(String oilBonus) {
            this.oilBonus = oilBonus;
        }
    }
}
