package com.weltedor.driver_new_android.bean;

/**
 * Answer of sOilPay/getOilAvailableAmount: this month's fuel-card allowance (Gson fills it).
 */
public class OilBalanceBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String availableAmount;

        public String getAvailableAmount() {
            return availableAmount;
        }
    }
}
