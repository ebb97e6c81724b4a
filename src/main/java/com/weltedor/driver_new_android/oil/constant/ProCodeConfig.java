/*
 * Holds product codes and their display names: the default diesel selection, LNG and CNG, plus a
 * name for charging that has no code.
 */
package com.weltedor.driver_new_android.oil.constant;

public interface ProCodeConfig {

    // 默认选择柴油
    String DEFAULT_OIL = "2001";
    String DEFAULT_OIL_NAME = "柴油";

    String ELECTRICITY_NAME = "充电";

    /** LNG */
    String LNG = "4001";
    String LNG_NAME = "LNG";
    /** CNG */
    String CNG = "4002";
    String CNG_NAME = "CNG";
}
