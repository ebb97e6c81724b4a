/*
 * Holds the display names of the four charging pile speed types as shared string constants.
 */
package com.weltedor.driver_new_android.oil.constant;

public interface ChargingPileTypeNameConfig {

    /** 超快充 */
    String TYPE_ULTRAFAST = "超快充";

    /** 快充 */
    String TYPE_FAST = "快充";

    /** 慢充 */
    String TYPE_SLOW = "慢充";

    /** 超充 */
    String TYPE_EXCEED = "超充";
}
