/*
 * Carries a status code, a message and two separate lists. list holds bank cards with an id, name,
 * account number and type, and data holds banks by id and short name. Either list is null when
 * missing.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BankBean {
    private int code;
    private java.util.List<ListBean> list;
    private String message;
    /**
     * The two lists are read independently, and nothing here links a card to a bank entry.
     */
    private java.util.List<Bank> data;

    public int getCode() {
        return code;
    }

    public java.util.List<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public java.util.List<Bank> getData() {
        return data;
    }

    public static class ListBean {
        private String bankId;
        private String bankName;
        private String bankAccountNo;
        private String bankType;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public String getBankType() {
            return bankType;
        }
    }

    public static class Bank {
        /**
         * The snake_case names stay because Gson maps each key to the field of the same name.
         */
        private String bank_id;
        private String bank_short_name;

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_short_name() {
            return bank_short_name;
        }
    }
}
