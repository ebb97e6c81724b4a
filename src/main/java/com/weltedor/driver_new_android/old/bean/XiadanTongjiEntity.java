/*
 * Holds a code, a message and a result object. The result has four money amounts as strings, three
 * order counts as ints, a fifth money string and a nested data object with two int counts. The
 * four moneyOne and moneyTwo getters replace null or "" with "0.00", so they always return display
 * text. getMoneyFinish uses a different rule, and getResult and the nested getData return their
 * fields as stored.
 */
package com.weltedor.driver_new_android.old.bean;

import android.text.TextUtils;

public class XiadanTongjiEntity {

    /**
     * code : 10000
     * message : 查询成功
     * result : {"moneyFinish":"本月累计收款金额","moneyTwoShould":"本月应收款金额(元)","moneyOneShould":"本周应收款金额(元)","moneyOneNoFinish":"本周未完成金额(元)","moneyTwoNoFinish":"本月未完成金额(元)","orderFinish":6,"orderShould":8,"orderWait":2,"data":{"overCount":"已完结量","zs":"总单数"}}
     */

    private int code;
    private String message;
    /**
     * Returned as stored; unlike NewYingbeiBean.getResult, there is no fallback object, so callers
     * must null-check before reading amounts.
     */
    private ResultBean result;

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


    public static class ResultBean {
        /**
         * moneyFinish : 本月累计收款金额
         * moneyTwoShould : 本月应收款金额(元)
         * moneyOneShould : 本周应收款金额(元)
         * moneyOneNoFinish : 本周未完成金额(元)
         * moneyTwoNoFinish : 本月未完成金额(元)
         * orderFinish : 6
         * orderShould : 8
         * orderWait : 2
         * data : {"overCount":"已完结量","zs":"总单数"}
         */

        private String moneyOneShould;
        private String moneyTwoShould;
        private String moneyOneNoFinish;
        private String moneyTwoNoFinish;
        /**
         * The three order counts are plain ints with no link between them. The sample values 6, 8
         * and 2 satisfy orderFinish + orderWait = orderShould, but no code here enforces that.
         */
        private int orderFinish;
        private int orderShould;
        private int orderWait;
        private DataBean data;

        public String getMoneyOneShould() {
            // Uses TextUtils.isEmpty, so both null and "" yield "0.00"; an amount like "12.5"
            // comes back unchanged, and blank text is not trimmed.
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

        private String moneyFinish;

        public String getMoneyFinish() {
            // Checks only for null and falls back to "0.0", with one decimal place. An empty
            // string is therefore returned as "", whereas the other four money getters would turn
            // it into "0.00".
            return moneyFinish == null ? "0.0" : moneyFinish;
        }

        public void setMoneyFinish(String moneyFinish) {
            this.moneyFinish = moneyFinish;
        }

        public DataBean getData() {
            // May be null, in which case getData().getZs() throws a NullPointerException.
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * overCount : 已完结量
             * zs : 总单数
             */

            private int overCount;
            /**
             * zs is stored on its own; nothing here derives it from overCount or from the outer
             * order counts.
             */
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
