/*
 * Integer codes for the payment category: 1 freight, 2 warranty deposit, 3 oil card.
 */
package com.weltedor.driver_new_android.purse.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 款项类型
 */
public interface MoneyType {

    /**
     * 运费款
     */
    int TYPE_FARE = 1;

    /**
     * 质保金
     */
    int TYPE_DEPOSIT = 2;

    /**
     * 油卡款
     */
    int TYPE_OIL_CARD = 3;

    /**
     * With SOURCE retention this marker annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MoneyTypeCheck {
    }
}
