/*
 * Defines three integer role codes: driver, captain and payee. The nested IntDef annotation limits
 * annotated int values to those three.
 */
package com.weltedor.driver_new_android.waybill.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OrderShowType {

    /**
     * 司机身份
     */
    int TYPE_DRIVER = 1101;

    /**
     * 车老大身份
     */
    int TYPE_CAPTAIN = 1102;

    /**
     * 收款人角色
     */
    int TYPE_RECEIVER = 1103;

    /**
     * Source retention keeps this check for lint and the compiler only. The annotation is not
     * present at runtime.
     */
    @IntDef({TYPE_DRIVER, TYPE_CAPTAIN, TYPE_RECEIVER})
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderShowTypeCheck {}
}
