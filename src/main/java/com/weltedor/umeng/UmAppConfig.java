/*
 * Holds one fixed set of Umeng, WeChat and QQ credentials for each app variant. UmClient reads the
 * Umeng app key in preInit and all six values during its full initialization.
 */
package com.weltedor.umeng;

/**
 * 各项目的友盟相关配置信息
 */
public enum UmAppConfig {
    DEIVER(
            "YOUR_DRIVER_UM_APP_KEY",
            "YOUR_DRIVER_UM_SECRET",
            "YOUR_DRIVER_WX_APP_ID",
            "YOUR_DRIVER_WX_SECRET",
            "YOUR_DRIVER_QQ_APP_ID",
            "YOUR_DRIVER_QQ_SECRET"),
    SHIPPER(
            "YOUR_SHIPPER_UM_APP_KEY",
            "YOUR_SHIPPER_UM_SECRET",
            "YOUR_SHIPPER_WX_APP_ID",
            "YOUR_SHIPPER_WX_SECRET",
            "YOUR_SHIPPER_QQ_APP_ID",
            "YOUR_SHIPPER_QQ_SECRET");

    //友盟AppKey
    private final String UM_APP_KEY;
    //友盟Secret
    private final String UM_SECRET;
    //微信ID
    private final String WX_ID;
    //微信Secret
    private final String WX_SECRET;
    //QQ Id
    private final String QQ_ID;
    //QQ Secret
    private final String QQ_SECRET;

    /**
     * The six strings are stored in argument order: Umeng key, Umeng secret, WeChat id, WeChat
     * secret, QQ id, QQ secret. The constant lists above must keep that order, because swapped
     * strings still compile but reach the wrong platform setter.
     */
    UmAppConfig(String umAppKey, String umSecret, String wxId, String wxSecret, String qqId, String qqSecret) {
        UM_APP_KEY = umAppKey;
        UM_SECRET = umSecret;
        WX_ID = wxId;
        WX_SECRET = wxSecret;
        QQ_ID = qqId;
        QQ_SECRET = qqSecret;
    }

    public String getUmAppKey() {
        return this.UM_APP_KEY;
    }

    public String getUmSecret() {
        return this.UM_SECRET;
    }

    public String getWxId() {
        return this.WX_ID;
    }

    public String getWxSecret() {
        return this.WX_SECRET;
    }

    public String getQqId() {
        return this.QQ_ID;
    }

    public String getQqSecret() {
        return this.QQ_SECRET;
    }
}
