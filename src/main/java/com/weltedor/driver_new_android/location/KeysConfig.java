/*
 * Declares one interface constant holding the key for the TianDiTu map service.
 */
package com.weltedor.driver_new_android.location;

public interface KeysConfig {

    /**
     * 天地图的key
     */
    String TIAN_DI_TU_KEY = "YOUR_TIAN_DI_TU_KEY";
}
