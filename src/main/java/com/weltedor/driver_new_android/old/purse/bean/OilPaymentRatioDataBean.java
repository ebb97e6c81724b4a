/*
 * A response model for the oil payment ratio options: a status code, a message and a list of
 * options. Each option holds a rate, a cash and oil-card split, a bonus, a freight total and a
 * selection flag. Empty string fields are replaced by defaults, so rendering code, such as the
 * span in SelectedOilPaymentRatioListAdapter, never gets null.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OilPaymentRatioDataBean {

    /**
     * Returned as the rate of any option whose rate is empty, so such an option is shown as the
     * choice to skip oil payment.
     */
    public static final String NO_SET = "不设置油付";

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        // A null list returns a new empty list each time; changes to it are not stored.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        // Unlike the other fields, the message is not trimmed.
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * The selection flag starts false and changes only through setSelected.
         */
        private boolean selected;
        private double amount = 0.00;
        private double oilMoney = 0.00;
        private String oilRate;//比例
        private String oilBonus;//奖励金
        private String totalAmount;//运费合计

        public DataBean() {
        }

        /**
         * An option built from a rate alone has amounts of 0.0, and its bonus and total read as
         * "0.00".
         */
        public DataBean(String oilRate) {
            this.oilRate = oilRate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getOilMoney() {
            return oilMoney;
        }

        public void setOilMoney(double oilMoney) {
            this.oilMoney = oilMoney;
        }

        public String getOilRate() {
            // Non-empty rates are trimmed, but an all-space rate is not empty and so comes back as
            // "".
            return TextUtils.isEmpty(oilRate) ? NO_SET : oilRate.trim();
        }

        public void setOilRate(String oilRate) {
            this.oilRate = oilRate;
        }

        public String getOilBonus() {
            return TextUtils.isEmpty(oilBonus) ? "0.00" : oilBonus.trim();
        }

        public void setOilBonus(String oilBonus) {
            this.oilBonus = oilBonus;
        }

        public String getTotalAmount() {
            return TextUtils.isEmpty(totalAmount) ? "0.00" : totalAmount.trim();
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
