package com.weltedor.driver_new_android.user.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面检查
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PageCheck {

}
