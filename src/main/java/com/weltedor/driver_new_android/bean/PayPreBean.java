/*
 * Wraps one result that carries a code, a message, the amount to pay and an order id.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the fuel-card top-up preview and apply requests (Gson fills it).
 */
public class PayPreBean {
    /**
     * result is null when the answer has no result key, so getResult().getCode() needs a null
     * check first. payAmount inside is a double that reads 0.0 when absent.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int code;
        private String message;
        private double payAmount;
        private String orderId;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
