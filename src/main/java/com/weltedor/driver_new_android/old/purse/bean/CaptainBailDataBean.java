/*
 * A response model for the captain's deposit figures. The three amounts are kept as strings and
 * come back trimmed, or as "0.00" when missing or empty, so they can be shown directly. The
 * message comes back as "" when missing.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.text.TextUtils;

/**
 * 车队长保证金数据
 */
public class CaptainBailDataBean {

    private int code;
    private String message;
    private String withdrawAmount;
    private String awaitAmount;
    private String applyAmount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The amounts are not parsed or checked as numbers; any non-empty text passes through trimmed.
     */
    public String getWithdrawAmount() {
        return TextUtils.isEmpty(withdrawAmount) ? "0.00" : withdrawAmount.trim();
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getAwaitAmount() {
        return TextUtils.isEmpty(awaitAmount) ? "0.00" : awaitAmount.trim();
    }

    public void setAwaitAmount(String awaitAmount) {
        this.awaitAmount = awaitAmount;
    }

    public String getApplyAmount() {
        return TextUtils.isEmpty(applyAmount) ? "0.00" : applyAmount.trim();
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }
}
