/*
 * Lists coupons: the result list holds one ResultBean per coupon, with its amount, name, state,
 * owner, shop, rule and two time stamps. The list and every field are reachable only through
 * getters.
 */
package com.weltedor.driver_new_android.bean;

public class MyQuanEntity {

    public static class ResultBean {
        private String couponMoney;
        private String couponName;
        /**
         * cutoffTime and receiveTime are longs whose unit this class does not fix. Both read 0
         * when absent, so a 0 may mean the key was missing rather than a real instant.
         */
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

        private String userId;

        public String getUserId() {
            return userId;
        }

        private String couponId;

        public String getCouponId() {
            return couponId;
        }

        private String shopName;

        public String getShopName() {
            return shopName;
        }

        private String keyDate;

        public String getKeyDate() {
            return keyDate;
        }

        private String couponRule;

        public String getCouponRule() {
            return couponRule;
        }
    }

    private java.util.List<ResultBean> result;

    public java.util.List<ResultBean> getResult() {
        return result;
    }
}
