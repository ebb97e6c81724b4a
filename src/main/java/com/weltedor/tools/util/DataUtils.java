/*
 * Stateless string helpers: blank checks that the other utilities rely on, random alphanumeric
 * strings drawn from one shared SecureRandom, two-decimal number formatting, and bank-card
 * masking. The card formatters strip spaces first, so the input may already be grouped.
 */
package com.weltedor.tools.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;

/**
 * 数据处理工具类
 */
public class DataUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private DataUtils() {
    }

    /**
     * 字符串是否为空：null、空串或只有空白字符
     */
    public static boolean isNullString(CharSequence str) {
        // Trims before the test, so "  " counts as empty; isEmpty below does not trim.
        return str == null || str.toString().trim().isEmpty();
    }

    /**
     * 字符串是否为空：null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为不需要展示的字符串：空白，或接口给出的 "null" 文本
     */
    public static boolean isBlankDisplayString(CharSequence str) {
        // Short-circuiting keeps str non-null for the second test; " NULL " matches after trimming
        // and case folding.
        return isNullString(str) || "null".equalsIgnoreCase(str.toString().trim());
    }

    /**
     * 生成指定长度的随机字符串（字母与数字）
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits. A length of 0
            // gives ''; a negative length throws in the StringBuilder constructor.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 保留两位小数（四舍五入），无法解析时原样返回
     */
    public static String format2Decimals(String number) {
        if (isNullString(number)) {
            return "0.00";
        }
        try {
            // HALF_UP rounding: "2.345" becomes "2.35" and "7" becomes "7.00"; toPlainString turns
            // "1E+3" into "1000.00" rather than exponent form.
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 银行卡号只展示末四位
     */
    public static String formatCardEnd4(String cardNumber) {
        if (isNullString(cardNumber)) {
            return "";
        }
        String card = cardNumber.replace(" ", "");
        // "6222 0212 3456 7890" loses its spaces and gives "7890"; four digits or fewer are
        // returned whole.
        return card.length() <= 4 ? card : card.substring(card.length() - 4);
    }

    /**
     * 银行卡号脱敏：除末四位外以星号代替，每四位一组
     */
    public static String formatCard(String cardNumber) {
        if (isNullString(cardNumber)) {
            return "";
        }
        String card = cardNumber.replace(" ", "");
        if (card.length() <= 4) {
            return card;
        }
        StringBuilder sb = new StringBuilder();
        // Grouping counts from the front, with a space before every index divisible by 4. Sixteen
        // digits ending in 7890 give "**** **** **** 7890", and "123456" gives "**34 56".
        int maskLength = card.length() - 4;
        for (int i = 0; i < card.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(i < maskLength ? '*' : card.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 把字符串的每个字符都替换为给定的字符串（用于隐藏密码、token）
     */
    public static String replaceStrByStr2(String str, String replacement) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // replacement is appended once per character, so the length multiplies: ("abc", "**")
            // gives "******". A null replacement appends the text "null".
            sb.append(replacement);
        }
        return sb.toString();
    }
}
