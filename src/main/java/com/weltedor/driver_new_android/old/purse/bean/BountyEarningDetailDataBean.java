/*
 * Answer holding a result code, a message, the page number and one page of bonus-earning orders,
 * each with its order number, time and oil bonus.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import com.weltedor.tools.utils.DateUtils;

import java.util.List;

/**
 * 奖励金收益详情: one page of the orders that earned the captain an oil bonus.
 */
public class BountyEarningDetailDataBean {
    private int code;
    private int current;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getCurrent() {
        return current;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderNum;
        /**
         * Passed as-is to DateUtils.formatDateFromTimeMillis in getItemTime; no getter returns the
         * raw number.
         */
        private long userTime;
        private double oilBonus;

        public String getOrderNum() {
            return orderNum;
        }

        /**
         * userTime as "yyyy-MM-dd HH:mm".
         */
        public String getItemTime() {
            // Formatted anew on each call from the stored number.
            return DateUtils.formatDateFromTimeMillis("yyyy-MM-dd HH:mm", userTime);
        }

        public double getOilBonus() {
            return oilBonus;
        }
    }
}
