package com.weltedor.driver_new_android.user.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户类别检测
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserTypeCheck {

}
