/*
 * Declares an element-less marker annotation kept only in source, so it is absent at run time.
 */
package com.weltedor.driver_new_android.authentication.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeCheck {
}
