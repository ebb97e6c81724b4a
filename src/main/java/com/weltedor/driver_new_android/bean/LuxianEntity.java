/*
 * Holds a list of DataBean line records. Each has a pay type, load date and time, creation time, a
 * captain pay amount, origin and destination province, city and area, a lineId and a dataCount.
 * DataBean implements Serializable, so a record can be put into a Bundle or Intent extra as it is.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class LuxianEntity {
    /**
     * Null when absent; getData returns null rather than an empty list.
     */
    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field changes it and stops records serialized before the change from being read
     * back.
     */
    public static class DataBean implements java.io.Serializable {
        private String payType;
        /**
         * Load date and load time are separate strings; nothing here joins or validates them.
         */
        private String orderLoadDate;
        private String orderLoadTime;
        private String orderCreateTime;
        private String orderCaptainPay;
        private String formCity;
        private String toCity;
        private String lineId;
        /**
         * A string, not a number, so counting or sorting on it needs parsing.
         */
        private String dataCount;
        private String formArea;
        private String toArea;
        private String formProvince;
        private String toProvince;

        public String getPayType() {
            return payType;
        }

        public String getOrderLoadDate() {
            return orderLoadDate;
        }

        public String getOrderLoadTime() {
            return orderLoadTime;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getOrderCaptainPay() {
            return orderCaptainPay;
        }

        public String getFormCity() {
            return formCity;
        }

        public String getToCity() {
            return toCity;
        }

        public String getLineId() {
            return lineId;
        }

        public String getDataCount() {
            return dataCount;
        }

        public String getFormArea() {
            return formArea;
        }

        public String getToArea() {
            return toArea;
        }

        public String getFormProvince() {
            return formProvince;
        }

        public String getToProvince() {
            return toProvince;
        }
    }
}
