package com.weltedor.driver_new_android.util;

import android.text.TextUtils;

/**
 * Tells whether a scanned code is a fleet's number (digits only), which opens the fleet's join page.
 */
public class ScanValidator {

    private ScanValidator() {
    }

    public static boolean isValid(String code) {
        return !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code);
    }
}
