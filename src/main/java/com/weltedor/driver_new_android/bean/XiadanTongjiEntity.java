/*
 * Mutable holder for a top-level int code, a String message and a nested ResultBean. ResultBean
 * carries five money amounts stored as Strings, three int order counters and a nested DataBean
 * with two int counters. Nothing is calculated: setters store values exactly as given. Only the
 * money getters change what they return, swapping a missing value for a fixed default string so
 * callers can display it without a null check.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

public class XiadanTongjiEntity {

    /**
     * Stays null until setResult is called, and getResult returns that null unchanged, so callers
     * must check it before reading any totals.
     */
    private ResultBean result;
    private int code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Money amounts are kept as Strings, so they are returned exactly as stored, with no parsing,
     * rounding or formatting.
     */
    public static class ResultBean {

        private String moneyFinish;
        private String moneyOneNoFinish;
        private String moneyOneShould;
        private String moneyTwoNoFinish;
        private String moneyTwoShould;
        /**
         * The counters are primitives, so any counter that is never set reads 0 and cannot be told
         * apart from a real zero.
         */
        private int orderFinish;
        private int orderShould;
        private int orderWait;
        /**
         * Null until setData is called; getData does not replace a missing value with a default.
         */
        private DataBean data;

        /**
         * TextUtils.isEmpty counts both null and "" as missing, so either one yields "0.00". Any
         * other text, including whitespace, is returned unchanged. The other three money getters
         * that use isEmpty follow the same rule.
         */
        public String getMoneyOneShould() {
            return TextUtils.isEmpty(moneyOneShould) ? "0.00" : moneyOneShould;
        }

        public void setMoneyOneShould(String moneyOneShould) {
            this.moneyOneShould = moneyOneShould;
        }

        public String getMoneyTwoShould() {
            return TextUtils.isEmpty(moneyTwoShould) ? "0.00" : moneyTwoShould;
        }

        public void setMoneyTwoShould(String moneyTwoShould) {
            this.moneyTwoShould = moneyTwoShould;
        }

        public String getMoneyOneNoFinish() {
            return TextUtils.isEmpty(moneyOneNoFinish) ? "0.00" : moneyOneNoFinish;
        }

        public void setMoneyOneNoFinish(String moneyOneNoFinish) {
            this.moneyOneNoFinish = moneyOneNoFinish;
        }

        public String getMoneyTwoNoFinish() {
            return TextUtils.isEmpty(moneyTwoNoFinish) ? "0.00" : moneyTwoNoFinish;
        }

        public void setMoneyTwoNoFinish(String moneyTwoNoFinish) {
            this.moneyTwoNoFinish = moneyTwoNoFinish;
        }

        public int getOrderFinish() {
            return orderFinish;
        }

        public void setOrderFinish(int orderFinish) {
            this.orderFinish = orderFinish;
        }

        public int getOrderShould() {
            return orderShould;
        }

        public void setOrderShould(int orderShould) {
            this.orderShould = orderShould;
        }

        public int getOrderWait() {
            return orderWait;
        }

        public void setOrderWait(int orderWait) {
            this.orderWait = orderWait;
        }

        /**
         * This getter checks only for null and falls back to "0.0". An empty string is therefore
         * returned as "", not replaced as the isEmpty-based getters above would replace it.
         */
        public String getMoneyFinish() {
            return moneyFinish==null?"0.0":moneyFinish;
        }

        public void setMoneyFinish(String moneyFinish) {
            this.moneyFinish = moneyFinish;
        }
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Both fields are primitives, so an unset value reads 0.
         */
        public static class DataBean {

            private int overCount;
            private int zs;

            public int getOverCount() {
                return overCount;
            }

            public void setOverCount(int overCount) {
                this.overCount = overCount;
            }

            public int getZs() {
                return zs;
            }

            public void setZs(int zs) {
                this.zs = zs;
            }
        }
    }
}
