/*
 * Carries two primitive int counts from a host response, a car limit and an owned-car count.
 * Absent values read as 0, and nothing here compares the two counts.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class OwnerCarQuotaDataBean extends HostDataBean {

    private int carLimitCount;
    private int ownedCarCount;

    public int getCarLimitCount() {
        return carLimitCount;
    }

    public void setCarLimitCount(int carLimitCount) {
        this.carLimitCount = carLimitCount;
    }

    public int getOwnedCarCount() {
        return ownedCarCount;
    }

    public void setOwnedCarCount(int ownedCarCount) {
        this.ownedCarCount = ownedCarCount;
    }

}
