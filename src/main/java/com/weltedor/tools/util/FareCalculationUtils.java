/*
 * Computes freight amounts: a platform fare grossed up by a service fee percentage, and a price
 * obtained by dividing a fare by a ratio. A singleton created on first use holds two DecimalFormat
 * instances, both rounding HALF_UP. One rounds to six decimals for the price and the other to two
 * for showing the fare. Amounts arrive as strings and are parsed to double, so results carry
 * floating-point error until formatted.
 */
package com.weltedor.tools.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 运费计算工具类
 */
@Deprecated
public class FareCalculationUtils {
    /**
     * Six-decimal pattern with US symbols, so the text always uses "." and Double.parseDouble can
     * read it back in calculatePlatformPrice.
     */
    private final DecimalFormat FORMAT_RULE_ONE;
    /**
     * Two-decimal pattern for display, using the default locale's symbols.
     */
    private final DecimalFormat FORMAT_RULE_TWO;
    private static FareCalculationUtils mFareCalculationUtils = null;
    private FareCalculationUtils() {
        FORMAT_RULE_ONE = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
        FORMAT_RULE_ONE.setRoundingMode(RoundingMode.HALF_UP);
        FORMAT_RULE_TWO = new DecimalFormat("0.00");
        FORMAT_RULE_TWO.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static FareCalculationUtils getInstance() {
        // Created on first use; later calls return the same instance.
        if (mFareCalculationUtils == null){
            synchronized (FareCalculationUtils.class) {
                if (mFareCalculationUtils == null) {
                    mFareCalculationUtils = new FareCalculationUtils();
                }
            }
        }
        return mFareCalculationUtils;
    }




    /**
     * 计算总金额（固定金额 + 比例计算结果）
     * @param fixedAmount 固定金额
     * @param percentageAmount 比例计算结果
     * @return 总金额
     */
    private static double calculateTotalPrice(String fixedAmount, String percentageAmount) {
        // Null or empty strings count as 0; non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        double fixedAmountDouble = 0;
        double percentageAmountDouble = 0;
        if (!TextUtils.isEmpty(fixedAmount)) {
            fixedAmountDouble = Double.parseDouble(fixedAmount);
        }
        if (!TextUtils.isEmpty(percentageAmount)) {
            percentageAmountDouble = Double.parseDouble(percentageAmount);
        }
        return fixedAmountDouble + percentageAmountDouble;
    }

    // ---------------平台服务费（保留 2 位小数）---------------

    /**
     * 根据总运费和服务费比例计算平台运费
     * 公式：Fixed_Total Platform = Total / (1 - Ratio)
     * @param fixedTotalPlatform 固定总金额
     * @param percentageFee 比例费用
     * @param ratio 平台服务费比例(例如 17 表示 17%)
     * @return 平台运费
     */
    public double calculatePlatformFare(String fixedTotalPlatform, String percentageFee, double ratio) {
        double amount = calculateTotalPrice(fixedTotalPlatform, percentageFee);
        // For example, amounts "80" and "3" with ratio 17 give 83 / 0.83 = 100.0. A ratio of 100
        // divides by zero and yields Infinity, or NaN for a zero amount, rather than an exception.
        return amount / (1 - ratio / 100.0);
    }

    public String formatPlatformFare(double fare) {
        // Rounds HALF_UP to two decimals, for example 12.3456 becomes "12.35".
        return FORMAT_RULE_TWO.format(fare);
    }

    // ---------------保留 6 位小数---------------

    /**
     * 公式：结果 = 运费 / 比例
     * @param fare 运费
     * @param ratio 比例（为空或为 0 时返回 0）
     * @return 计算结果（保留 6 位小数）
     */
    public double calculatePlatformPrice(double fare, String ratio) {
        // A null or empty ratio returns 0. Otherwise the fare is divided by the ratio, and
        // formatting then parsing leaves the returned double rounded to six decimals.
        if(!TextUtils.isEmpty(ratio)) {
            // new BigDecimal throws NumberFormatException for non-numeric text.
            BigDecimal bigMultiple = new BigDecimal(ratio);
            BigDecimal zero = BigDecimal.ZERO;
            // compareTo treats "0" and "0.00" alike as zero, so any zero spelling returns 0
            // instead of dividing.
            if (bigMultiple.compareTo(zero) == 0){
                return 0;
            }else {
                // 88 除以 12 = 7.3333
                double formatToPrice =  fare / bigMultiple.doubleValue();
                // 7.3333 转换成 7.333300
                return Double.parseDouble(FORMAT_RULE_ONE.format(formatToPrice));
            }
        }else {
            return 0;
        }
    }


}
