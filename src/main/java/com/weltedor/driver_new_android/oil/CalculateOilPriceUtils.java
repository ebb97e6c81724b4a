/*
 * Turns decimal strings into money text with exactly two decimals. Each public method parses its
 * inputs as BigDecimal and passes the result to format, and only the rounding mode changes with
 * the purpose: away from zero for fuel prices, half-up for card and fuel amounts, floor for the
 * pre-fuelling estimate.
 */
package com.weltedor.driver_new_android.oil;

import java.math.BigDecimal;

public class CalculateOilPriceUtils {

    /**
     * 计算油或气钱
     */
    @Deprecated
    public static String calculateOilPrice(String unitPrice,String amount) {
        // Example: 6.5 × 3.333 = 21.6645, which rounds away from zero to 21.67.
        return format(new BigDecimal(unitPrice).multiply(new BigDecimal(amount)), BigDecimal.ROUND_UP);
    }

    public static String formatOilPrice(String oilPrice) {
        return format(new BigDecimal(oilPrice), BigDecimal.ROUND_UP);
    }

    /**
     * 计算油卡实际使用金额
     */
    public static String calculateOilCardUseAmount(String oilCardPrice, String rebatePrice) {
        // Example: 100 − 12.345 = 87.655, which rounds half-up to 87.66.
        return format(new BigDecimal(oilCardPrice).subtract(new BigDecimal(rebatePrice)), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 预计加油
     */
    @Deprecated
    public static String calculatePreFuelingPrice(String preFuellingPrice,String price,String amount) {
        BigDecimal preFuellingPriceBigDecimal1=new BigDecimal(preFuellingPrice);
        try {

            // Both steps floor, so the estimate never exceeds the exact product. Example: 100 /
            // 7.5 = 13.33333, and × 7.5 = 99.9999975, which gives 99.99.
            BigDecimal price1 = preFuellingPriceBigDecimal1.divide(new BigDecimal(price),
                    5, BigDecimal.ROUND_FLOOR);
            return price1.multiply(new BigDecimal(amount)).setScale(2,BigDecimal.ROUND_FLOOR).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return format(preFuellingPriceBigDecimal1, BigDecimal.ROUND_FLOOR);
        }
    }

    public static String formatOilAmount(String oilAmount) {
        return format(new BigDecimal(oilAmount), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 格式化两位小数
     *
     * @param source 源数据
     * @param mode   格式方式
     * @return 格式化数据
     */
    private static String format(BigDecimal source, int mode) {
        return source.setScale(2, mode).toPlainString();
    }

}
