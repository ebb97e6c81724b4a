package com.weltedor.driver_new_android.bean;

public class MyQuanEntity {

    public static class ResultBean {
        private String couponMoney;
        private String couponName;
        private long cutoffTime;
        private long receiveTime;
        private int couponState;

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCouponName() {
            return couponName;
        }

        public long getCutoffTime() {
            return cutoffTime;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public int getCouponState() {
            return couponState;
        }
    }
}
