/*
 * Holds a response made of a code, a message, a total amount string, one result object with fee
 * and sum figures, and a list of data entries. Several getters substitute defaults instead of
 * returning raw fields: getResult never returns null, and getTotalAmount falls back to "0.00".
 * Most string getters in the data entries use TextUtils.isEmpty, so both null and "" map to a
 * default, and most of them also trim. Other getters, such as getData, getCaptainName and
 * getCreateTime, return the raw value, which may be null.
 */
package com.weltedor.driver_new_android.old.bean;

import android.text.TextUtils;

import java.util.List;

public class NewYingbeiBean {

    /**
     * result : {"amountOne":"请使用微信授权申请","orderOilCount":0,"tocardSum":0,"contractFee":300,"allSum":0,"depositAmount":200}
     * totalAmount : 289416.40
     * code : 10000
     * message : 查询成功
     */

    private ResultBean result;
    private String totalAmount;
    private int code;
    private String message;
    private List<DataBean> data;

    public ResultBean getResult() {
        // Returns a fresh ResultBean when none was set, so chained calls like
        // getResult().getContractFee() yield 0 rather than throwing. That fresh object is not
        // stored, so each call creates a new one, and values set on it are not kept.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getTotalAmount() {
        // Null or "" becomes "0.00"; any other value is returned untrimmed, e.g. "289416.40" comes
        // back unchanged and "  " stays "  ".
        return TextUtils.isEmpty(totalAmount) ? "0.00" : totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMessage() {
        // Trims only after the emptiness check, so "  " returns "" and " ok " returns "ok".
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ResultBean {
        /**
         * amountOne : 请使用微信授权申请
         * orderOilCount : 0
         * tocardSum : 0
         * contractFee : 300
         * allSum : 0
         * depositAmount : 200
         */

        private String amountOne;
        private int orderOilCount;
        /**
         * The explicit 0.00 initialisers equal the Java default for double, so an unset value
         * reads 0.0 either way.
         */
        private double tocardSum = 0.00;
        private int contractFee;
        private double allSum = 0.00;
        private double depositAmount = 0.00;

        public String getAmountOne() {
            // Null or "" both yield ""; unlike the outer message, a non-empty value is not
            // trimmed.
            return TextUtils.isEmpty(amountOne) ? "" : amountOne;
        }

        public void setAmountOne(String amountOne) {
            this.amountOne = amountOne;
        }

        public int getOrderOilCount() {
            return orderOilCount;
        }

        public void setOrderOilCount(int orderOilCount) {
            this.orderOilCount = orderOilCount;
        }

        public double getTocardSum() {
            return tocardSum;
        }

        public void setTocardSum(double tocardSum) {
            this.tocardSum = tocardSum;
        }

        public int getContractFee() {
            return contractFee;
        }

        public void setContractFee(int contractFee) {
            this.contractFee = contractFee;
        }

        public double getAllSum() {
            return allSum;
        }

        public void setAllSum(double allSum) {
            this.allSum = allSum;
        }

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }
    }

    public static class DataBean {
        private String accAmount;
        private String bankName;
        private int billState;
        private String captainName;
        private double money;
        private String createTime;
        private String billNum;
        private String platformId;
        private String acctSeqNo;
        private String platformName;
        private String shortName;

        public String getBankName() {
            // Trims after the empty check; getPlatformId, getAcctSeqNo and getShortName use the
            // same pattern.
            return TextUtils.isEmpty(bankName) ? "" : bankName.trim();
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccAmount() {
            // Falls back to "0" rather than "0.00", and does not trim, so " 5 " is returned as " 5
            // ".
            return TextUtils.isEmpty(accAmount) ? "0" : accAmount;
        }

        public void setAccAmount(String accAmount) {
            this.accAmount = accAmount;
        }

        public int getBillState() {
            return billState;
        }

        public void setBillState(int billState) {
            this.billState = billState;
        }

        public String getCaptainName() {
            // Unlike the trimmed getters, this returns null when the field is unset.
            return captainName;
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBillNum() {
            return billNum;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }

        public String getPlatformId() {
            return TextUtils.isEmpty(platformId) ? "" : platformId.trim();
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getAcctSeqNo() {
            return TextUtils.isEmpty(acctSeqNo) ? "" : acctSeqNo.trim();
        }

        public void setAcctSeqNo(String acctSeqNo) {
            this.acctSeqNo = acctSeqNo;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getShortName() {
            return TextUtils.isEmpty(shortName) ? "" : shortName.trim();
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
