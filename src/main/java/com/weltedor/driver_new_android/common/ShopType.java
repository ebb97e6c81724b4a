/*
 * Integer codes that label the category entries built in CommonData, letting click handling branch
 * on a number rather than on the visible label.
 */
package com.weltedor.driver_new_android.common;

public class ShopType {
    public static final int HOME_CLASSIFY_REFUEL=0;
    public static final int HOME_CLASSIFY_ETC        = 1;
    public static final int HOME_CLASSIFY_INSURANCE  = 2;
    public static final int HOME_CLASSIFY_NEW_CAR    = 3;
    public static final int HOME_CLASSIFY_OLD_CAR    = 4;
    public static final int HOME_CLASSIFY_LOANS      = 5;
    public static final int HOME_CLASSIFY_ACCESSORIES= 6;
    public static final int HOME_CLASSIFY_FORUM      = 7;

    /**
     * Used-car codes start at 8, after the home codes 0–7, so a value from either group never
     * matches one from the other.
     */
    public static final int OLD_CAR_buyer_TYPE = 8;
    public static final int OLD_CAR_SELLER_TYOE = 9;
    public static final int OLD_CAR_QIUGOU = 10;

}
