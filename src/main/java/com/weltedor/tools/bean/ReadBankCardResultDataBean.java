/*
 * Holds the result of reading a bank card: a direction value, a log id, and a nested result with
 * the card number and card type. Only getResult substitutes a value; the other getters return
 * fields as stored.
 */
package com.weltedor.tools.bean;

public class ReadBankCardResultDataBean {
    private int direction;
    private long log_id;
    private ResultBean result;


    public long getLogId() {
        return log_id;
    }

    public void setLogId(long log_id) {
        this.log_id = log_id;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public ResultBean getResult() {
        // A missing result yields a new empty ResultBean on each call, whose number is null and
        // type is 0, so callers still need a null check on getBankCardNumber.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String bank_card_number;
        private int bank_card_type;

        public int getBankCardType() {
            return bank_card_type;
        }

        public void setBankCardType(int bank_card_type) {
            this.bank_card_type = bank_card_type;
        }

        public String getBankCardNumber() {
            return bank_card_number;
        }

        public void setBankCardNumber(String bank_card_number) {
            this.bank_card_number = bank_card_number;
        }
    }
}
