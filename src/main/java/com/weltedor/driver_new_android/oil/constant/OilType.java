/*
 * Integer codes that SelectOilDialog compares with each product's oil type.
 */
package com.weltedor.driver_new_android.oil.constant;

public interface OilType {
    int OIL = 0;
    int GAS = 1;
}
