/*
 * Models one withdraw row per platform, read by both withdraw adapters: deposit, order fare and
 * oil amounts, withdraw progress, platform name and id, and an account type. String getters never
 * return null or padded text. Blank amounts read as "0.00", a blank progress as "0", and a blank
 * name or id as an empty string.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * 提现列表数据
 */
public class WithdrawListDataBean {

    /**
     * "depositAmount": "",//押金
     * "amount": "son",//订单运费
     * "accountProgress":"1",//1未申请 2申请 3 已打款
     * "platformName":"",//平台名字
     * "platformId":"",//平台id
     *
     */

    private String depositAmount;
    private String amount;
    private String accountProgress;
    private String platformName;
    private String platformId;
    private String oilAmount;
    /**
     * "accountType": 0,//0=不显示,1=支付宝, 2=银行卡 4 滴滴 7滴滴确认订单
     */

    private int accountType;

    public String getDepositAmount() {
        return DataUtils.isNullString(depositAmount) ? "0.00" : depositAmount.trim();
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getAmount() {
        return DataUtils.isNullString(amount) ? "0.00" : amount.trim();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccountProgress() {
        // A missing progress reads as "0", which is none of the documented values 1 to 3.
        return DataUtils.isNullString(accountProgress) ? "0" : accountProgress.trim();
    }

    public void setAccountProgress(String accountProgress) {
        this.accountProgress = accountProgress;
    }


    public String getPlatformId() {
        // A blank id or name becomes "" rather than null, so string comparisons on it need no null
        // check.
        return DataUtils.isNullString(platformId) ? "" : platformId.trim();
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return DataUtils.isNullString(platformName) ? "" : platformName.trim();
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getOilAmount() {
        return DataUtils.isNullString(oilAmount) ? "0.00" : oilAmount.trim();
    }

    public void setOilAmount(String oilAmount) {
        this.oilAmount = oilAmount;
    }

    public int getAccountType() {
        // accountType is a primitive, so a value never set stays 0.
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
