/*
 * Number helpers that route doubles through BigDecimal.valueOf. That method uses each value's
 * shortest decimal string, so results avoid binary rounding noise.
 */
package com.weltedor.driver_new_android.old.utils;

import java.math.BigDecimal;

/**
 * 数字格式化工具
 */
public class DoubleUtils {

    /**
     * 去掉小数末尾多余的 0，例如 120.0 -> "120"，10.50 -> "10.5"
     */
    public static String cleanZero(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    // Exact decimal sum, difference and product of two amounts.
    public static double add(double a, double b) {
        // For example, add(0.1, 0.2) gives 0.3, where plain double addition gives
        // 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subTwo(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
