package com.weltedor.driver_new_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the other-version screens: milliseconds (or their decimal text) shown as date and
 * second, dotted date or registration date, and "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text read
 * back as milliseconds (0 when it doesn't parse).
 */
public class FormatTime {

    private static long parse(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatMillis(long millis) {
        return DateUtils2.formatDateTime(millis);
    }

    public static String formatMillisDian(long millis) {
        return DateUtils2.format("yyyy.MM.dd", millis);
    }

    public static String formatMillisDian(String millis) {
        return formatMillisDian(DateUtils2.millis(millis));
    }

    public static String formatMillisJianjie(long millis) {
        return DateUtils2.format("yyyy年MM月dd日", millis);
    }

    public static String formatMillisJianjie(String millis) {
        return formatMillisJianjie(DateUtils2.millis(millis));
    }

    public static long parseTime(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    public static long parseTimeymd(String time) {
        return parse("yyyy-MM-dd", time);
    }
}
