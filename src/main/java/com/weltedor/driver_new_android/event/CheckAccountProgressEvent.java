/*
 * Collects the order, platform and account details needed to check the current account's platform
 * account, built by chaining setters that each return this. Some fields start with non-zero
 * defaults, so a caller that skips a setter still gets a defined value. The account type is taken
 * as an int but stored and read back as a String. The proxy driver id, order type tag and
 * wallet-open flag come from the arrival response and can only be set here.
 */
package com.weltedor.driver_new_android.event;

/**
 * 校验当前账号的平台账号信息
 */
public class CheckAccountProgressEvent {

    private String orderId;
    private String platformId;
    private String accountType;
    /**
     * Starts at DEFAULT_VALUE (-2) so a receiver can tell an audit state that was never set from
     * any state the caller passed in.
     */
    private int proxyDriverAuditState = DEFAULT_VALUE;
    private boolean isShowLoading;
    private boolean isComplete;
    /**
     * Defaults to true, so the check counts as delayed unless setDelayed(false) is called.
     */
    private boolean isDelayed = true;

    public String getOrderId() {
        return orderId;
    }

    public CheckAccountProgressEvent setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getPlatformId() {
        return platformId;
    }

    public CheckAccountProgressEvent setPlatformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Converts the int to text on the way in, so setAccountType(2) makes getAccountType() return
     * "2". A getAccountType() call before any set returns null.
     */
    public CheckAccountProgressEvent setAccountType(int accountType) {
        this.accountType = String.valueOf(accountType);
        return this;
    }

    public int getProxyDriverAuditState() {
        return proxyDriverAuditState;
    }

    public CheckAccountProgressEvent setProxyDriverAuditState(int proxyDriverAuditState) {
        this.proxyDriverAuditState = proxyDriverAuditState;
        return this;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public CheckAccountProgressEvent setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
        return this;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public CheckAccountProgressEvent setComplete(boolean complete) {
        isComplete = complete;
        return this;
    }

    public boolean isDelayed() {
        return isDelayed;
    }

    public CheckAccountProgressEvent setDelayed(boolean delayed) {
        isDelayed = delayed;
        return this;
    }

    /**
     * 运单的代收款人id、运单类型标记、钱包是否已开通（到达接口返回）
     */
    private String proxyDriverId;
    private int orderTypeTag;
    private int isOpen;

    public CheckAccountProgressEvent setProxyDriverId(String proxyDriverId) {
        this.proxyDriverId = proxyDriverId;
        return this;
    }

    public CheckAccountProgressEvent setOrderTypeTag(int orderTypeTag) {
        this.orderTypeTag = orderTypeTag;
        return this;
    }

    public CheckAccountProgressEvent setIsOpen(int isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    /**
     * The marker value that proxyDriverAuditState starts with until setProxyDriverAuditState
     * replaces it.
     */
    public static final int DEFAULT_VALUE = -2;

}
