/*
 * Holds account data in two parallel sets of fields, one for a captain and one for a driver. Each
 * set has a phone, id, name, photo and real-name auth value. The class adds a token type and the
 * driver's agreeSign, driverJiashizhengAuth and carState. Each value is read through a getter
 * only.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class LoginInfo {
    /**
     * The only int field; unset it reads 0, while each other field reads null.
     */
    private int tokenType;
    private String captainPhone;
    private String captainId;
    private String captainName;
    private String captainPhoto;
    /**
     * Auth and state values are strings, so code testing them must compare text, not numbers.
     */
    private String captainRealnameAuth;
    private String driverPhone;
    private String driverId;
    private String driverName;
    private String driverPhoto;
    private String agreeSign;
    private String driverRealnameAuth;
    private String driverJiashizhengAuth;
    private String carState;

    public int getTokenType() {
        return tokenType;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public String getCaptainId() {
        return captainId;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getCaptainPhoto() {
        return captainPhoto;
    }

    public String getCaptainRealnameAuth() {
        return captainRealnameAuth;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public String getAgreeSign() {
        return agreeSign;
    }

    public String getDriverRealnameAuth() {
        return driverRealnameAuth;
    }

    public String getDriverJiashizhengAuth() {
        return driverJiashizhengAuth;
    }

    public String getCarState() {
        return carState;
    }
}
