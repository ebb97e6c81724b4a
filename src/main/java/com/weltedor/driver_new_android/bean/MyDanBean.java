/*
 * Carries a list of fuel orders under a code, a message and a result wrapper. Callers go through
 * getResult().getData() to reach each order's ids, type, amounts and its proxy, pay and cancel
 * times. Each field keeps its default if its key is missing, so either step of that chain can be
 * null.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class MyDanBean {
    private int code;
    private ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private java.util.List<DataBean> data;

        public java.util.List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;

            public String getId() {
                return id;
            }

            private String orderId;

            public String getOrderId() {
                return orderId;
            }

            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }

            /**
             * isUsed and gasType are ints, so an absent key reads as 0. The amounts and times
             * below are text, and the reader has to parse them.
             */
            private int isUsed;

            public int getIsUsed() {
                return isUsed;
            }

            private int gasType;

            public int getGasType() {
                return gasType;
            }

            private String oilAmount;

            public String getOilAmount() {
                return oilAmount;
            }

            private String gasAmount;

            public String getGasAmount() {
                return gasAmount;
            }

            /**
             * Three separate time stamps are kept as text, each null when its key is absent. Their
             * format is whatever the answer sends.
             */
            private String gasProxyTime;

            public String getGasProxyTime() {
                return gasProxyTime;
            }

            private String gasProxyPayTime;

            public String getGasProxyPayTime() {
                return gasProxyPayTime;
            }

            private String gasCancelTime;

            public String getGasCancelTime() {
                return gasCancelTime;
            }
        }
    }
}
