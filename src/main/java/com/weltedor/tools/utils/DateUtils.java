/*
 * Formats and parses dates with SimpleDateFormat patterns, and turns a millisecond timestamp into
 * a short Chinese relative label. A new SimpleDateFormat is built on every call, using the default
 * time zone and locale. Parse failures are printed and turned into null or 0 instead of being
 * thrown. getRelativeTimeSpanString compares calendar fields first. It uses the raw millisecond
 * gap only for times in the same year and month whose day-of-month difference is below three and
 * not exactly two.
 */
package com.weltedor.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具类
 *
 */
public class DateUtils {
    /**
     * Millisecond lengths for the relative-time thresholds; THREE_DAYS and TWO_DAYS below are
     * plain day counts, compared with DAY_OF_MONTH differences, not with milliseconds.
     */
    private final static long MINUTE = 60 * 1000;// 1分钟
    private final static long HOUR = 60 * MINUTE;// 1小时
    private final static long DAY = 24 * HOUR;// 1天
    private final static long SECONDS = 1000; // 1秒钟
    private final static long THREE_DAYS = 3;
    private final static long TWO_DAYS = 2;

    /**
     * 按照pattern格式获取日期字符串
     * @param pattern 例如 yyyy-MM-dd
     * @param date 日期
     * @return ...
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按照pattern格式获取日期字符串
     * @param pattern 例如 yyyy-MM-dd
     * @param timeMillis 毫秒时间戳
     * @return ...
     */
    public static String formatDateFromTimeMillis(String pattern, long timeMillis) {
        Date date = new Date(timeMillis);
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按照pattern格式获取日期
     * @param pattern 例如 yyyy-MM-dd
     * @param date yyyy-MM-dd
     * @return ...
     */
    public static Date parseDate(String pattern, String date) {
        // Stays null when the text cannot be parsed, so callers must check the result.
        Date d = null;
        try {
            d = new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 按照pattern格式获取时间戳
     * @param pattern 例如 yyyy-MM-dd
     * @param date yyyy-MM-dd
     * @return ...
     */
    public static long parseDateByTimeMillis(String pattern, String date) {
        // 0 comes back both for text that cannot be parsed and for a date exactly at the epoch, so
        // the two cases look the same.
        long timestamp = 0;
        Date d = null;
        try {
            d = new SimpleDateFormat(pattern).parse(date);
            if(d != null) {
                timestamp = d.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 将传入的时间戳转换成相应的时间
     *
     * @param time              时间戳
     * @param datePointStyle    日期分隔符的样式 例如 2018/2/8
     * @return                  相对时间描述
     */
    public static String getRelativeTimeSpanString(long time,String datePointStyle ) {
        long now = System.currentTimeMillis();

        Calendar befor = Calendar.getInstance();
        befor.setTimeInMillis(time);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);

        // Another year gives year, month and day joined by the separator, so "/" builds the
        // pattern yyyy/MM/dd; another month in the same year drops the year.
        if (befor.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
            return formatDateFromTimeMillis("yyyy" + datePointStyle + "MM" + datePointStyle + "dd", time);
        } else if (befor.get(Calendar.MONTH) != cal.get(Calendar.MONTH)) {
            return formatDateFromTimeMillis("MM" + datePointStyle + "dd", time);
        } else if (Math.abs(cal.get(Calendar.DAY_OF_MONTH) - befor.get(Calendar.DAY_OF_MONTH)) >= THREE_DAYS) {
            return formatDateFromTimeMillis("MM" + datePointStyle + "dd", time);
        } else if ((cal.get(Calendar.DAY_OF_MONTH) - befor.get(Calendar.DAY_OF_MONTH)) == TWO_DAYS) {
            return "前天";
        } else if ((cal.get(Calendar.DAY_OF_MONTH) - befor.get(Calendar.DAY_OF_MONTH)) == -TWO_DAYS) {
            return "后天";
        }

        // The gap is signed: positive for past times, negative for future ones. Example: a time 90
        // minutes ago gives 5,400,000 ms, which is at least HOUR, and 5,400,000 / 3,600,000 = 1,
        // so the result is 1小时前.
        long span = now - time;
        // Reached only when the day gap is at most one, so a gap of a full day or more here means
        // the previous day.
        if (span >= DAY) {
            return "昨天";
        } else if (span >= HOUR) {
            return span / HOUR + "小时前";
        } else if (span >= 5 * MINUTE) {
            return span / MINUTE + "分钟前";
        } else if (span > -MINUTE) {
            return "刚刚";
        } else if (span > -5 * MINUTE) {
            return "即将";
        } else if (span > -HOUR) {
            return -span / MINUTE + "分钟后";
        } else if (span > -DAY) {
            return -span / HOUR + "小时后";
        } else {
            return "明天";
        }
    }

    /**
     * 返回今天n天后的日期
     * @param n 正数为后的日期，负数为前的日期，0为本日
     * @return 返回yyyy-MM-dd形式的日期
     */
    public static String disposeDate(int n) {
        // Adds n days to now in the default calendar, so month and year roll over; for example, n
        // = 1 on the last day of a month gives the first day of the next month.
        String dateString = "";

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_YEAR, n);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 before padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        dateString = "" + month;
        // Adding a char to a String concatenates text, so month 3 becomes "03".
        String monthS = month < 10 ? '0' + dateString : dateString;
        dateString = "" + day;
        String dayS = day < 10 ? '0' + dateString : dateString;

        return year + "-" + monthS + "-" + dayS;
    }

}
