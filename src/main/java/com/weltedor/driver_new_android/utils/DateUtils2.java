package com.weltedor.driver_new_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the other-version screens: times in milliseconds (or their decimal text) shown as
 * date, date and minute, or date and second, and the days between two "yyyy-MM-dd" dates.
 */
public class DateUtils2 {

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    static long millis(String millis) {
        try {
            return Long.parseLong(millis.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatDate(String millis) {
        return formatDate(millis(millis));
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatTime(String millis) {
        return formatTime(millis(millis));
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String formatDateTime(String millis) {
        return formatDateTime(millis(millis));
    }

    /**
     * Days from the first "yyyy-MM-dd" date to the second, as text ("0" when either doesn't parse).
     */
    public static String getDaysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long days = TimeUnit.MILLISECONDS.toDays(format.parse(to).getTime() - format.parse(from).getTime());
            return String.valueOf(days);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    public static String daysBetween(String from, String to) {
        return getDaysBetween(from, to);
    }
}
