/*
 * Holds a payment outcome at two levels. The outer level has an int code and a message; the inner
 * result has its own code, status, bill id and messages.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class PayResultBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The inner code is text while the outer one is an int, so the two are read and compared
         * separately. Either can be missing, which gives null inside and 0 outside.
         */
        private String code;
        private String status;
        private String bkPayBillId;
        private String resultMsg;
        private String message;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getBkPayBillId() {
            return bkPayBillId;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public String getMessage() {
            return message;
        }
    }
}
