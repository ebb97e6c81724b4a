package com.weltedor.driver_new_android.validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of the real-name forms: a Chinese name, and an 18-digit resident ID number (format,
 * birth date, check digit). checkIdCard answers "该身份证有效！" for a valid number, else the reason.
 */
public class IdCardChecker {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isChinese(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5·]+");
    }

    public static String checkIdCard(String number) throws ParseException {
        if (number == null || number.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        if (!number.matches("\\d{17}[0-9X]")) {
            return "身份证号码除最后一位外，都应为数字。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date birth = format.parse(number.substring(6, 14));
        if (birth.after(new Date())) {
            return "身份证生日无效。";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != number.charAt(17)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "该身份证有效！";
    }
}
