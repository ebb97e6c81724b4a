package com.weltedor.driver_new_android.util;

import com.weltedor.tools.util.OtherUtils;

/**
 * Names shown with all but the first (and last) character masked, and the decimal places of an
 * amount, as the tools library computes them.
 */
public class NameUtils {

    public static String formatName(String name) {
        return OtherUtils.replaceNameX(name);
    }

    public static String maskName(String name) {
        return OtherUtils.replaceNameX(name);
    }

    public static int getDecimalCount(double value) {
        return com.weltedor.tools.utils.OtherUtils.getNumberDecimalDigits(value);
    }
}
