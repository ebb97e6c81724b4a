/*
 * Reading the balance takes getResult().getTotalAvailableBalance(). result is null when the
 * response leaves it out, and the balance stays text.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of tGasWallet/getBalance: the driver's fuel-card balance (Gson fills it).
 */
public class BalanceResponse {
    private int code;
    private String message;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Kept as a string, so formatting and arithmetic are up to the caller.
         */
        private String totalAvailableBalance;

        public String getTotalAvailableBalance() {
            return totalAvailableBalance;
        }
    }
}
