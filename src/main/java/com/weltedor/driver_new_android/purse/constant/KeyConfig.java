package com.weltedor.driver_new_android.purse.constant;

/**
 * @description: 跳转界面 Key 配置
 */
public interface KeyConfig {
    /**
     * 账户类型
     */
    String KEY_ACCOUNT_TYPE = "accountType";

    /**
     * 款项类型
     */
    String KEY_MONEY_TYPE = "moneyType";

    /**
     * 平台标识
     */
    String KEY_PLATFORM_ID = "platformId";
}
