/*
 * Fee arithmetic held in a lazily created singleton. The platform fare is the sum of two amount
 * strings, grossed up by a percentage ratio. A platform price is a fare divided by a rate string
 * and rounded to six decimals. The two DecimalFormat fields belong to the instance and receive
 * HALF_UP rounding in the constructor, so the public methods must be reached through getInstance.
 */
package com.weltedor.tools.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 费用计算工具类
 */
@Deprecated
public class FareCalculationUtils {

    /**
     * Field initializers run before this body, so both formats already exist when their rounding
     * mode is set.
     */
    private FareCalculationUtils() {
        FORMAT_RULE_ONE.setRoundingMode(RoundingMode.HALF_UP);  // 四舍五入
        FORMAT_RULE_TWO.setRoundingMode(RoundingMode.HALF_UP);  // 四舍五入
    }

    private static FareCalculationUtils mFareCalculationUtils;

    /**
     * Double-checked lazy creation: only the first call builds the instance, under the class lock.
     */
    public static FareCalculationUtils getInstance() {
        if (mFareCalculationUtils == null) {
            synchronized (FareCalculationUtils.class) {
                if (mFareCalculationUtils == null) {
                    mFareCalculationUtils = new FareCalculationUtils();
                }
            }
        }
        return mFareCalculationUtils;
    }

    // 保留六位小数
    private final DecimalFormat FORMAT_RULE_ONE = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));

    // 保留两位小数
    private final DecimalFormat FORMAT_RULE_TWO = new DecimalFormat("0.00");

    /**
     * 将两个字符串转换成double类型的相加结果
     *
     * @param a p1
     * @param b p2
     * @return double结果
     */
    private static double calculateTotalPrice(String a, String b) {
        // Null or empty strings count as 0; any other text must parse as a double, or a
        // NumberFormatException propagates.
        double doubleA = 0, doubleB = 0;

        // 如果a字符串不为空，转换成数值
        if (!TextUtils.isEmpty(a)) {
            doubleA = Double.parseDouble(a);
        }
        // 如果b字符串不为空，转换成数值
        if (!TextUtils.isEmpty(b)) {
            doubleB = Double.parseDouble(b);
        }

        // 返回两个数值的和
        return doubleA + doubleB;
    }

    /**
     * 计算平台费
     */
    public double calculatePlatformFare(String rebateAmount, String poundage, double platformRatio) {
        // 将回扣金额 + 手续费 保存为double-->为总金额
        double totalRebateAmount = calculateTotalPrice(rebateAmount, poundage);

        // The ratio is a percentage. Rebate "10", poundage "2" and ratio 20 give 12 / (1 - 0.2) =
        // 15.0. A ratio of 100 makes the denominator 0, so the result is Infinity, or NaN when the
        // total is also 0.
        double denominator = 1 - platformRatio / 100;

        return totalRebateAmount / denominator;
    }

    /**
     * 格式化平台费
     */
    public String formatPlatformFare(double platformFare) {
        // Rounds HALF_UP to two decimals, using the decimal symbols of the default locale.
        return FORMAT_RULE_TWO.format(platformFare);
    }

    /**
     * 网点收益的平台返点
     * 例如：opt1Price=2.98% 那么它能得到的钱为 = 平台费（或服务费）/2.98%，保留6位小数
     *
     * @param platformFare 平台费（或服务费）
     * @param rate         费率
     */
    public double calculatePlatformPrice(double platformFare, String rate) {
        // An empty or null rate, or one equal to zero, gives 0; a rate that is not a number makes
        // BigDecimal throw NumberFormatException.
        if (!TextUtils.isEmpty(rate)) {

            BigDecimal rateBigDecimal = new BigDecimal(rate);

            if (rateBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                // 比例为0
                return 0;
            }

            // The rate is divided into the fare as given: a fare of 1.49 and a rate of "2.98" give
            // 0.5.
            double platformPrice = platformFare / rateBigDecimal.doubleValue();
            // US symbols keep a dot as the decimal separator, so parseDouble can read the
            // six-decimal text back; for example, 0.5 becomes "0.500000" and then 0.5 again.
            return Double.parseDouble(FORMAT_RULE_ONE.format(platformPrice));
        }
        return 0;
    }
}
