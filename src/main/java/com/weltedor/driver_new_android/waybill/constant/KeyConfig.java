/*
 * Collects string key names as interface constants, which are implicitly public static final. Code
 * that stores or passes values under these keys can then share one exact spelling of each key.
 */
package com.weltedor.driver_new_android.waybill.constant;

public interface KeyConfig {

    String KEY_IS_SPILT_ORDER = "isSpiltOrder";

    String KEY_IS_SPILT_FIRST_ORDER = "isSpiltFirstOrder";

    String KEY_IS_NEED_CHECK_UNLOAD_INFO = "isNeedCheckUnloadInfo";

    String KEY_ORDER_ID = "orderId";

    String KEY_ORDER_SPLIT_ID = "orderSplitId";

    String KEY_CAR_PLATE_NUMBER = "carPlateNumber";

    String KEY_PLATFORM_ID = "platformId";

    String KEY_ORDER_SHOW_TYPE = "orderShowType";

    String KEY_ACCOUNT_TYPE = "accountType";

    String KEY_LAT_LNG = "latLng";

    String KEY_TO_SIGNAL_RANGE = "toSignalRange";

    String KEY_MODE = "mode";

    String KEY_IS_FORCE_USE_GPS = "isForceUseGps";
}
