package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class TocardSumResponse {
    private ResultBean result;
    private int code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private String tocardSum;
        private double contractFee;

        public String getTocardSum() {
            return tocardSum;
        }

        public double getContractFee() {
            return contractFee;
        }
    }
}
