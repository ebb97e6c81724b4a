/*
 * Source-retained marker annotation without members; the compiler discards it entirely.
 */
package com.weltedor.driver_new_android.authentication.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UploadCertificationModeCheck {
}
