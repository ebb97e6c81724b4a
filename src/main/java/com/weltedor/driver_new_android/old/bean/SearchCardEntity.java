/*
 * Holds a message, a code and one nested object describing a bank card by id, type, account
 * number, bank name and phone. The nested string getters map null to "" so they can be shown
 * directly, while the outer getters return their fields as stored.
 */
package com.weltedor.driver_new_android.old.bean;

public class SearchCardEntity {
    private String message;
    /**
     * Returned as stored, so getTBankLogo() may be null and must be checked before its fields are
     * read.
     */
    private TBankLogoBean tBankLogo;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TBankLogoBean getTBankLogo() {
        return tBankLogo;
    }

    public void setTBankLogo(TBankLogoBean tBankLogo) {
        this.tBankLogo = tBankLogo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class TBankLogoBean {
        /**
         * id : 3
         * bankType : 借记卡
         * bankAccountNo : 522224
         * bankName : 广大银行
         */

        private int id;
        private String bankType;
        private String bankAccountNo;
        private String bankName;
        private String phone;

        public String getPhone() {
            // Only null is replaced; an empty string passes through as "", and other values are
            // not trimmed.
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankType() {
            return bankType == null ? "" : bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getBankAccountNo() {
            return bankAccountNo == null ? "" : bankAccountNo;
        }

        public void setBankAccountNo(String bankAccountNo) {
            this.bankAccountNo = bankAccountNo;
        }

        public String getBankName() {
            return bankName == null ? "" : bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
