package com.weltedor.driver_new_android.user.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户角色类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserRoleTypeCheck {
}
