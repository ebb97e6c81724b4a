/*
 * Holds a code, a message and a list of platform accounts with their balance, progress, contract
 * fee and card sum.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class PlatformListResponse {
    private int code;
    private java.util.List<PlatformAccount> data;
    private String message;

    public int getCode() {
        return code;
    }

    public java.util.List<PlatformAccount> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class PlatformAccount {
        /**
         * platformId is text here but an int in MyBagEntity's platform list, so matching the two
         * needs a conversion. The amounts are text as well, while accountProgress is an int that
         * reads 0 when absent.
         */
        private String platformId;
        private String accAmount;
        private int accountProgress;
        private String contractFee;
        private String tocardSum;

        public String getPlatformId() {
            return platformId;
        }

        public String getAccAmount() {
            return accAmount;
        }

        public int getAccountProgress() {
            return accountProgress;
        }

        public String getContractFee() {
            return contractFee;
        }

        public String getTocardSum() {
            return tocardSum;
        }
    }
}
