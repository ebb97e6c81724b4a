/*
 * Declares one string constant, NULL_TYPE, as an implicitly static final interface field.
 */
package com.weltedor.driver_new_android.waybill.constant;

public interface ConstantType {

    String NULL_TYPE = "--NULL--";
}
