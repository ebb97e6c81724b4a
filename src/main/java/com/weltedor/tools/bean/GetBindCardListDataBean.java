/*
 * Holds a list of bound accounts plus a phone number. Each entry carries a platform id, an account
 * type, a card value, a bank name and an encrypted card number. The phone, card and bank-name
 * getters trim their values and turn values flagged by DataUtils.isNullString into an empty
 * string, and getData never returns null.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class GetBindCardListDataBean extends HostDataBean {

    private List<DataBean> data;
    private String phone;

    public List<DataBean> getData() {
        // When no list was set, each call returns a new empty one, so changes to it are not
        // stored.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getPhone() {
        return DataUtils.isNullString(phone) ? "" : phone.trim();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class DataBean{

        private int platformId;
        private int accountType;
        private String bindCard;
        private String bankName;
        /**
         * 加密的银行卡号
         */
        private String encrytionBindCard;

        /**
         * Returns the field exactly as stored, with no trimming or empty-string fallback, so it
         * can be null.
         */
        public String getEncrytionBindCard() {
            return encrytionBindCard;
        }

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getBindCard() {
            return DataUtils.isNullString(bindCard) ? "" : bindCard.trim();
        }

        public void setBindCard(String bindCard) {
            this.bindCard = bindCard;
        }

        public String getBankName() {
            return DataUtils.isNullString(bankName) ? "" : bankName.trim();
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
