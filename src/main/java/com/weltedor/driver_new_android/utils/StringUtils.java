package com.weltedor.driver_new_android.utils;

/**
 * Text checks of the old helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    // A value shown as it is, or as nothing when it is missing.
    public static String isNotStr(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    // A whole number read from text, 0 when it is missing or isn't one.
    public static int isNotInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // An address already given in full (http or https), as opposed to a path on the image host.
    public static boolean startWithHttp(String s) {
        return s != null && s.startsWith("http");
    }
}
