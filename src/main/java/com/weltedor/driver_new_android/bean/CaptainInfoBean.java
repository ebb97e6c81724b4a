/*
 * Flat captain profile: id number, photo, name, phone, real-name status, account progress, shop
 * and insurance types, id end date and available balance. Only accountProgress is numeric and
 * reads 0 when absent; the rest stay text and are null when absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CaptainInfoBean {
    private String captainIdNumber;
    private String captainPhoto;
    private String captainName;
    private String captainPhone;
    /**
     * The real-name status is text, so callers compare strings rather than numbers.
     */
    private String captainRealnameAuth;
    private int accountProgress;
    private String shopType;
    private String insuranceType;
    /**
     * The id end date and the balance are text, with no date or number parsing here.
     */
    private String idEndDate;
    private String totalAvailableBalance;

    public String getCaptainIdNumber() {
        return captainIdNumber;
    }

    public String getCaptainPhoto() {
        return captainPhoto;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public String getCaptainRealnameAuth() {
        return captainRealnameAuth;
    }

    public int getAccountProgress() {
        return accountProgress;
    }

    public String getShopType() {
        return shopType;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public String getIdEndDate() {
        return idEndDate;
    }

    public String getTotalAvailableBalance() {
        return totalAvailableBalance;
    }
}
