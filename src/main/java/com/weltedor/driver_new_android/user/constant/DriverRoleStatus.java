/*
 * Int status codes; CertificationHubHelper adds its driver step only for SINGLE.
 */
package com.weltedor.driver_new_android.user.constant;

public interface DriverRoleStatus {
    int SINGLE = 0;
    int NORMAL = 1;
    int NONE = 2;
}
