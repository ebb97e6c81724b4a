/*
 * Describes one commission record: an id and a number, a creation time, an apply-state code with
 * its display text, a platform name and an amount. The String getters trim their values and
 * replace values flagged by DataUtils.isNullString with a fallback, so they do not hand back null.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

public class CommissionDataBean {

    private String commissionId; /*佣金id*/
    private String commissionNum; /* 佣金编号*/
    private long createTime; /* 创建时间*/
    /**
     * This is a numeric code. Its readable text arrives separately in messageState and is not
     * derived here.
     */
    private int applyState; /*申请状态*/
    private String platformName; /*平台名称*/
    /**
     * Kept as the double that was set, with no rounding or currency formatting in this class.
     */
    private double totalAmount; /*佣金金额*/
    private String messageState; /*申请状态文字*/

    public String getCommissionId() {
        return DataUtils.isNullString(commissionId) ? "" : commissionId.trim();
    }

    public void setCommissionId(String commissionId) {
        this.commissionId = commissionId;
    }

    public String getCommissionNum() {
        return DataUtils.isNullString(commissionNum) ? "" : commissionNum.trim();
    }

    public void setCommissionNum(String commissionNum) {
        this.commissionNum = commissionNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getPlatformName() {
        return DataUtils.isNullString(platformName) ? "" : platformName.trim();
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMessageState() {
        // A flagged state text falls back to a fixed "unknown state" label instead of an empty
        // string, so the screen has something to show.
        return DataUtils.isNullString(messageState) ? "未知状态" : messageState.trim();
    }

    public void setMessageState(String messageState) {
        this.messageState = messageState;
    }
}
