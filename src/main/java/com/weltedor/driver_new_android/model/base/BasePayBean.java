/*
 * Reply to a payment request; result holds the payment parameters as an unparsed JSON string for
 * the caller to decode.
 */
package com.weltedor.driver_new_android.model.base;

public class BasePayBean {

    /**
     * code : 10000
     * result : {"appId":"<APP_ID>","mchId":"<MCH_ID>","out_trade_no":"<OUT_TRADE_NO>","prepayId":"<PREPAY_ID>","nonceStr":"<NONCE_STR>","timeStamp":"<TIMESTAMP>","sign":"<SIGN>","package":"Sign=WXPay"}
     * message : 创建支付实例成功
     */

    public int code;
    public String result;
    public String message;
}
