/*
 * Carries a status code, a message and two nested objects: one with a bank's name, account number
 * and type, the other with a bind-card value and a bank name.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BankCardBean {
    /**
     * The casing of TBankLogo and tBindCard must match the response keys, since Gson matches field
     * names exactly.
     */
    private TBankLogoBean TBankLogo;
    private TBindCardBean tBindCard;
    private int code;
    private String message;

    public TBankLogoBean getTBankLogo() {
        return TBankLogo;
    }

    /**
     * Returns the tBindCard object, which is null when the response has none.
     */
    public TBindCardBean gettBindCard() {
        return tBindCard;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class TBankLogoBean {
        private String bankName;
        private String bankAccountNo;
        private String bankType;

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

    public static class TBindCardBean {
        private String bindCard;
        private String bankName;

        public String getBindCard() {
            return bindCard;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
