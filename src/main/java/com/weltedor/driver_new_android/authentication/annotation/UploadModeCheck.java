/*
 * Declares an element-less marker annotation whose SOURCE retention leaves it out of compiled
 * classes.
 */
package com.weltedor.driver_new_android.authentication.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UploadModeCheck {
}
