/*
 * Wraps one result object giving a code, a message and bank card details: card number, holder
 * name, branch number and branch name. There are only getters, so the object is read-only once
 * filled.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class ChongzhiBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * An int, so an absent code reads as 0 and cannot be told apart from a code of 0 that was
         * sent.
         */
        private int code;
        private String bankCardNo;
        private String bankCertName;
        private String branchNo;
        private String branchName;
        private String message;

        public int getCode() {
            return code;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankCertName() {
            return bankCertName;
        }

        public String getBranchNo() {
            return branchNo;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getMessage() {
            return message;
        }
    }
}
