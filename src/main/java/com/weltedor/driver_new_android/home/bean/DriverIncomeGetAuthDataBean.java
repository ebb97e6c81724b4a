/*
 * Holds three int flags directly on the response object, with no nested data field, and each
 * getter passes its flag through untouched. An unset flag reads as 0, exactly like an explicit 0.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class DriverIncomeGetAuthDataBean extends HostDataBean {
    private int facialVerification;
    private int signAgreement;
    private int switchType;

    public int getFacialVerification() {
        return facialVerification;
    }

    public void setFacialVerification(int facialVerification) {
        this.facialVerification = facialVerification;
    }

    public int getSignAgreement() {
        return signAgreement;
    }

    public void setSignAgreement(int signAgreement) {
        this.signAgreement = signAgreement;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
