/*
 * Everything lives inside result: an int code, plus status, a bill id, two messages and payAmount
 * as Strings. getResult is null when result is missing, so callers check it before reading code,
 * which defaults to 0 when absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class YingMoneyTixianEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int code;
        private String status;
        private String bkPayBillId;
        private String resultMsg;
        private String message;
        private String payAmount;

        public int getCode() {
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

        public String getPayAmount() {
            return payAmount;
        }
    }
}
