/*
 * Int role codes with no 4; UNSPECIFIED makes CertificationHubHelper add an identity step.
 */
package com.weltedor.driver_new_android.user.constant;

public interface UserRoleType {
    int UNSPECIFIED = 0;
    int DRIVER = 1;
    int CAR_OWNER = 2;
    int BUSINESS = 3;
    int CARRIER = 5;
    /** 错误数据 */
    int ERROR = -1;
}
