/*
 * Holds code, message and result.data, a list of DataBean rows, each with a time string, a type, a
 * total amount and bothSides. result and data come back null when absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class XiaofeiMingxiBean {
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
            private String time;
            private int type;
            /**
             * totalAmount is a long, so a JSON value with a fractional part such as 12.5 fails
             * parsing. The field here is bothSides, and ShouzhiEntity's is bothSide; each binds
             * only to its own key.
             */
            private long totalAmount;
            private int bothSides;

            public String getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public long getTotalAmount() {
                return totalAmount;
            }

            public int getBothSides() {
                return bothSides;
            }
        }
    }
}
