/*
 * Response model whose data part carries a random number string and a remaining-time value, on top
 * of the fields inherited from HostDataBean.
 */
package com.weltedor.driver_new_android.other.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class DriverDeliveryCodeDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // Never returns null: a missing data object yields a fresh empty DataBean with a null
        // randomNum and a remainingTime of 0.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String randomNum;

        private long remainingTime;

        public String getRandomNum() {
            return randomNum;
        }

        public void setRandomNum(String randomNum) {
            this.randomNum = randomNum;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }
    }
}
