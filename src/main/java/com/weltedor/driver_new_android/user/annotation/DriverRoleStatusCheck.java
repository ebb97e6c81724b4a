package com.weltedor.driver_new_android.user.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 司机角色审核状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DriverRoleStatusCheck {
}
