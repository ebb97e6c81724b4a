/*
 * Integer identifiers that CommonData attaches to each tile: seven home categories and three
 * second-hand car actions, all with distinct values.
 */
package com.weltedor.driver_new_android.old.common;

public class ShopType {

    public static final int HOME_CLASSIFY_REFUEL = 0;
    public static final int HOME_CLASSIFY_INSURANCE = 2;
    public static final int HOME_CLASSIFY_NEW_CAR = 3;
    public static final int HOME_CLASSIFY_OLD_CAR = 4;
    public static final int HOME_CLASSIFY_LOANS = 5;
    public static final int HOME_CLASSIFY_JIFEN = 6;
    public static final int HOME_CLASSIFY_DINGDAN = 7;

    public static final int OLD_CAR_buyer_TYPE = 8;
    public static final int OLD_CAR_SELLER_TYOE = 9;
    public static final int OLD_CAR_QIUGOU = 10;

}
