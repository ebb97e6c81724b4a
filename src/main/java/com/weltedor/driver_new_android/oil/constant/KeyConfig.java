/*
 * Collects the string keys under which oil-related values are stored and read by name, so that
 * every writer and every reader of a value use the same literal. Changing a key's text breaks any
 * pair of sides that still uses the old text.
 */
package com.weltedor.driver_new_android.oil.constant;

public interface KeyConfig {
    String KEY_TYPE = "type";
    String KEY_ORDER_NUM = "orderNum";
    String KEY_IS_FROM_MINE = "isFromMine";

    /**
     * Keys from here on name the selected card, station, fuel, price and payment fields of a
     * refuel order.
     */
    String KEY_SL_OIL_CARD_INFO = "selectedOilCardInfo";
    String KEY_STATION_ID = "stationId";
    String KEY_FUEL_NO = "fuelNo";
    String KEY_STATION_NAME = "stationName";
    String KEY_LIMIT_TIMES = "limitTimes";
    String KEY_OIL_TYPE = "oilType";
    String KEY_REFUEL_IMG_URL = "refuelImgUrl";
    String KEY_AUDIO_URL = "audioUrl";
    String KEY_AMOUNT = "amount";
    String KEY_FEE_AMOUNT = "feeAmount";
    String KEY_STATION_AMOUNT = "stationAmount";
    String KEY_OIL_COUNT = "oilCount";
    String KEY_ADDRESS = "address";
    String KEY_CAR_PLATE_NUMBER = "carPlateNumber";
    String KEY_PRICE = "price";
    String KEY_ORIGINAL_PRICE = "originalPrice";
    String KEY_GAS_COUNT = "gasCount";
    String KEY_FUEL_NAME = "fuelName";
    String KEY_OIL_TEXT = "oilText";
    String KEY_UNIQUE_STR = "uniqueStr";
    String KEY_PAY_STATUS = "payStatus";
    String KEY_SUBSIDY_RATE = "subsidyRate";
    String KEY_IS_USED = "isUsed";

    String KEY_POINT_INFO = "pointInfo";
}
