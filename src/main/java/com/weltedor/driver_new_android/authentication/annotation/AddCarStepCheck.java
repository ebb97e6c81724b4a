/*
 * Declares an element-less marker annotation that the compiler drops, given SOURCE retention.
 */
package com.weltedor.driver_new_android.authentication.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddCarStepCheck {
}
