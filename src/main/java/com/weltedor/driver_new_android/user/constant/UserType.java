/*
 * Integer user-role codes; requests here compare the stored type against CAPTAIN to pick
 * parameters and endpoints.
 */
package com.weltedor.driver_new_android.user.constant;

public interface UserType {

    /**
     * error
     */
    int ERROR = -1;

    /**
     * driver
     */
    int DRIVER = 1;
    /**
     * captain
     */
    int CAPTAIN = 2;
    /**
     * receiver
     */
    int RECEIVER = 3;
}
