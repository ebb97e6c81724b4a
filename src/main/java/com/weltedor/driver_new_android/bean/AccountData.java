/*
 * Carries a status code, a message, a total amount and a list of account records. Each record has
 * a sequence number, names, a platform id, a bill number, a creation time, an amount and a bill
 * state. There are only getters, so values arrive only through deserialization, and every field is
 * null or 0 when the response leaves it out.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class AccountData {
    private java.util.List<AccountItem> data;
    private int code;
    /**
     * Amounts such as this one and money are kept as text, so any parsing is left to the caller.
     */
    private String totalAmount;
    private String message;

    public java.util.List<AccountItem> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMessage() {
        return message;
    }

    public static class AccountItem {
        private String acctSeqNo;
        private String shortName;
        private String platformId;
        private String captainName;
        private String platformName;
        private String billNum;
        private String createTime;
        private String money;
        private int billState;

        public String getAcctSeqNo() {
            return acctSeqNo;
        }

        public String getShortName() {
            return shortName;
        }

        public String getPlatformId() {
            return platformId;
        }

        public String getCaptainName() {
            return captainName;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getBillNum() {
            return billNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }

        public int getBillState() {
            return billState;
        }
    }
}
