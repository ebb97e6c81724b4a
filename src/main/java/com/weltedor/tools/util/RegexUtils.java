/*
 * Validates strings against fixed patterns for mobile numbers, URLs, digits, bank-card length,
 * symbol-only text and password makeup, all through isMatch, which returns false for null. It also
 * checks 18-character identity numbers in stages and returns the message of the first stage that
 * fails.
 */
package com.weltedor.tools.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

    /**
     * 手机号（简单）：1 开头的 11 位数字
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * 网址：http 或 https 开头
     */
    private static final String REGEX_URL = "^https?://[^\\s]+$";
    /**
     * 银行卡号：12 到 19 位数字
     */
    private static final String REGEX_BANK_CARD = "^\\d{12,19}$";
    /**
     * 只含符号（没有字母、数字、汉字和空白）
     */
    private static final String REGEX_SYMBOL_ALL = "^[^a-zA-Z0-9\\u4e00-\\u9fa5\\s]+$";
    /**
     * 同时含有字母、数字和符号
     */
    private static final String REGEX_RIGHT_PASSWORD = "^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[^a-zA-Z0-9\\s]).+$";

    /**
     * Weights for the first 17 digits, and the table of check characters picked by the weighted
     * sum modulo 11; detailedCheckIdCard is their only user.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches must cover the whole input and compiles the regex again on every call.
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isUrl(CharSequence input) {
        return isMatch(REGEX_URL, input);
    }

    public static boolean isDigit(CharSequence input) {
        return isMatch("^\\d+$", input);
    }

    public static boolean isBankCard(CharSequence input) {
        return isMatch(REGEX_BANK_CARD, input);
    }

    public static boolean isSymbolAll(CharSequence input) {
        return isMatch(REGEX_SYMBOL_ALL, input);
    }

    public static boolean isRightPassword(CharSequence input) {
        return isMatch(REGEX_RIGHT_PASSWORD, input);
    }

    /**
     * 校验 18 位身份证号：长度、格式、出生日期和校验位
     *
     * @return 不通过时为原因，通过时为空串
     */
    public static String detailedCheckIdCard(String idCard) {
        if (DataUtils.isNullString(idCard)) {
            return "请输入身份证号";
        }
        // Upper-casing lets a lowercase x check character pass the format test.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 18) {
            return "身份证号应为18位";
        }
        if (!isMatch("^\\d{17}[\\dX]$", id)) {
            return "身份证号格式不正确";
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects a date such as 20230230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // Future dates and years before 1900 are also rejected.
            if (date == null || date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证号中的出生日期不正确";
            }
        } catch (ParseException e) {
            return "身份证号中的出生日期不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The format check above guarantees that the first 17 characters are digits, so
            // subtracting '0' gives each digit's value.
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // sum % 11 lies in 0..10 and indexes the 11-entry table; the 18th character must equal
        // that entry.
        if (ID_CARD_CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证号校验位不正确";
        }
        return "";
    }
}
