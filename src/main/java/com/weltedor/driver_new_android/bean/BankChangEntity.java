/*
 * Only the nested card type exists here, with a bank name, account number and type as text, read
 * through getters alone.
 */
package com.weltedor.driver_new_android.bean;

public class BankChangEntity {

    public static class CardListBean {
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
}
