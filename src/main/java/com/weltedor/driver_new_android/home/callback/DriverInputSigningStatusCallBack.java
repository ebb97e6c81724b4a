/*
 * Callback that hands one integer signing status back to its caller.
 */
package com.weltedor.driver_new_android.home.callback;

/**
 * 司机是否同意签约
 */
public interface DriverInputSigningStatusCallBack {

    void driverInputSigningStatus(int status);
}
