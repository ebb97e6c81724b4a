/*
 * A response model for bonus payout details: a status code, a message and a list of payout
 * entries. Getters replace null with safe display values, so callers get an empty list, empty
 * strings or trimmed text rather than null. Each entry can format its own timestamp for display.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.text.TextUtils;

import com.weltedor.tools.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励金发放详情
 */
public class BountyDisburseDetailDataBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * A null list returns a new empty list each time, so items added to that result are not kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String captainId;
        /**
         * A time in milliseconds; getItemTime formats it for display.
         */
        private long userTime;
        private String orderNum;
        /**
         * A primitive double, so an absent value reads as 0.0.
         */
        private double oilFeeInfo;


        public String getCaptainId() {
            return TextUtils.isEmpty(captainId) ? "" : captainId.trim();
        }

        public void setCaptainId(String captainId) {
            this.captainId = captainId;
        }

        public long getUserTime() {
            return userTime;
        }

        public void setUserTime(long userTime) {
            this.userTime = userTime;
        }

        public String getOrderNum() {
            return TextUtils.isEmpty(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public double getOilFeeInfo() {
            return oilFeeInfo;
        }

        public void setOilFeeInfo(double oilFeeInfo) {
            this.oilFeeInfo = oilFeeInfo;
        }

        /**
         * The time is formatted as "yyyy-MM-dd HH:mm". If DateUtils throws, the error is printed
         * and "" is returned, so a row never fails over a bad time.
         */
        public String getItemTime() {
            try {
                return DateUtils.formatDateFromTimeMillis("yyyy-MM-dd HH:mm", getUserTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
