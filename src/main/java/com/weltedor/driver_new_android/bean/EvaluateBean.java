/*
 * Holds a list of evaluation records, each with order, route, company, goods, rank, label, text
 * and time fields kept as strings or ints. The outer class only exposes the list through its
 * getter. Each record field has a getter, and only type also has a setter, so type is the one
 * value a caller can change after the object is built.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class EvaluateBean {
    /**
     * Stays null until something assigns it, and getData hands back that null rather than an empty
     * list, so callers must check before iterating.
     */
    private java.util.List<Evaluate> data;

    public java.util.List<Evaluate> getData() {
        return data;
    }

    public static class Evaluate {
        private int type;
        private String orderNum;
        private String evaluatePic;
        private String evaluateId;
        private String driverPhoto;
        private String formAddress;
        private String toAddress;
        private String companyName;
        private String goodsName;
        /**
         * An int, so an absent rank reads as 0 rather than null.
         */
        private int evaluateRank;
        private String createTime;
        private String evaluateLabel;
        private String evaluateText;
        private String evaluateTime;

        public int getType() {
            return type;
        }

        /**
         * The only mutator on a record; it changes this one object and nothing else.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getEvaluatePic() {
            return evaluatePic;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public String getFormAddress() {
            return formAddress;
        }

        public String getToAddress() {
            return toAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getEvaluateRank() {
            return evaluateRank;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluateLabel() {
            return evaluateLabel;
        }

        public String getEvaluateText() {
            return evaluateText;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }
    }
}
