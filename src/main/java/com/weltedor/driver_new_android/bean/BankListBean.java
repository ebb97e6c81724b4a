/*
 * Holds a list of banks, each with a code, an icon value, a bank value and a name, all text read
 * through getters. getData is null when the response has no list.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BankListBean {
    private java.util.List<BankItem> data;

    public java.util.List<BankItem> getData() {
        return data;
    }

    public static class BankItem {
        private String bankCode;
        private String bankIcon;
        private String bank;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public String getBank() {
            return bank;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
