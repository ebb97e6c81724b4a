/*
 * Converts between Date, epoch milliseconds and formatted strings, with yyyy-MM-dd HH:mm:ss in the
 * device locale as the default. It also validates dates strictly against a pattern and normalises
 * recognised date text into eight-digit yyyyMMdd. Each call builds a new SimpleDateFormat unless
 * the caller passes one in. Parse failures come back as null or -1 instead of exceptions.
 */
package com.weltedor.tools.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 默认时间格式
     */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static SimpleDateFormat createSimpleDateFormat(String pattern) {
        // Uses the default locale, so digits and month names follow the device settings.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String date2String(Date date) {
        return date2String(date, createSimpleDateFormat(DEFAULT_PATTERN));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, createSimpleDateFormat(DEFAULT_PATTERN));
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static Date milliseconds2Date(long milliseconds) {
        return new Date(milliseconds);
    }

    /**
     * 字符串转日期，解析失败返回 null
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 字符串转毫秒值，解析失败返回 -1
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        Date date = string2Date(time, format);
        // -1 is also a real instant, one millisecond before the epoch, so it is only an error
        // marker by convention.
        return date == null ? -1 : date.getTime();
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static Date getCurTimeDate() {
        return new Date();
    }

    public static String getCurTimeString() {
        return date2String(getCurTimeDate());
    }

    /**
     * 按格式严格校验日期，例如 ("20230230", "yyyyMMdd") 为 false
     */
    public static boolean isValidDate(String time, String pattern) {
        if (DataUtils.isNullString(time)) {
            return false;
        }
        SimpleDateFormat format = createSimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            Date date = format.parse(time);
            // parse accepts unpadded fields and ignores trailing text; formatting the result again
            // and comparing it rejects "2023-1-5" against yyyy-MM-dd, as well as text with extra
            // characters at the end.
            return date != null && format.format(date).equals(time);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 把识别出的日期文本转成 8 位数字 yyyyMMdd。
     * hasSplit 为 true 时按 "-" 分隔（如 2019-3-15），否则按年月日等非数字分隔（如 2019年3月15日），
     * 整段 8 位数字原样返回；取不到年月日时返回去掉分隔后的数字。
     */
    public static String timeTo8Number(String time, boolean hasSplit) {
        if (DataUtils.isNullString(time)) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        if (hasSplit) {
            // Each "-" segment keeps only its digits and empty segments are dropped, so
            // "2019-3-15" gives [2019, 3, 15].
            for (String part : time.trim().split("-")) {
                String digits = part.replaceAll("\\D", "");
                if (!digits.isEmpty()) {
                    parts.add(digits);
                }
            }
        } else {
            // Every run of digits becomes a part, so "2019年3月15日" gives [2019, 3, 15].
            Matcher matcher = Pattern.compile("\\d+").matcher(time);
            while (matcher.find()) {
                parts.add(matcher.group());
            }
        }
        // A single run of 8 or more digits is treated as already compact and cut to its first 8:
        // "20190315123000" gives "20190315".
        if (parts.size() == 1 && parts.get(0).length() >= 8) {
            return parts.get(0).substring(0, 8);
        }
        // A four-digit year followed by at least two more parts is padded: [2019, 3, 15] gives
        // "20190315", and further parts such as a time are ignored.
        if (parts.size() >= 3 && parts.get(0).length() == 4) {
            return parts.get(0) + pad2(parts.get(1)) + pad2(parts.get(2));
        }
        // Otherwise the parts are joined unchanged: "19-3-15" gives "19315", which is not eight
        // digits.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    private static String pad2(String number) {
        // Only one-digit parts are padded; longer parts pass through, so "123" stays three digits.
        return number.length() == 1 ? "0" + number : number;
    }
}
