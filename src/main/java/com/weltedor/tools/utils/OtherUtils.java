package com.weltedor.tools.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数字相关工具类
 *
 */
public class OtherUtils {

    /**
     * 获取小数位个数
     * @param value     0.01
     * @return          2
     */
    public static int getNumberDecimalDigits(Double value) {
        int len = 0;
        // Counts the characters after "." in Double.toString, or in the plain form when it has an
        // exponent, e.g. 0.01 gives 2, 1.0 gives 1 and 0.0001 gives 4. A null value fails on unboxing.
        String double_str_judge = Double.toString(value);
        if (double_str_judge.contains("E")) {
            double_str_judge = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        }
        int k = double_str_judge.indexOf(".");
        if (k > 0) {
            len = double_str_judge.length() - 1 - k;
        }
        return len;
    }

    /**
     * 判断是否为纯数字
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isNumeric(String str) {
        // Only ASCII digits match, with no sign or point. The empty string matches because of *.
        return Pattern.matches("[0-9]*", str);
    }
}
