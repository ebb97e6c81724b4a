/*
 * Holds a list of ResultBean rows under result, each with a time string, int payType and bothSide
 * codes, and totalAmount kept as text. getResult is null when the key is absent.
 */
package com.weltedor.driver_new_android.bean;

public class ShouzhiEntity {

    public static class ResultBean {
        private String time;
        private int payType;
        private String totalAmount;
        private int bothSide;

        public String getTime() {
            return time;
        }

        public int getPayType() {
            return payType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public int getBothSide() {
            return bothSide;
        }
    }

    private java.util.List<ResultBean> result;

    public java.util.List<ResultBean> getResult() {
        return result;
    }
}
