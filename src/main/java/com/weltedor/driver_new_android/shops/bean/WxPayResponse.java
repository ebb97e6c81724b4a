/*
 * Gson fills this answer for the deposit order. It holds a code and a message, plus a result with
 * the shop order number and the fields of the payment request that is then sent.
 */
package com.weltedor.driver_new_android.shops.bean;

/**
 * The decoded answer of the group-buy deposit order: the WeChat payment request to send and the
 * shop order it pays (Gson fills it).
 */
public class WxPayResponse {
    private int code;
    private String message;
    /**
     * result is null when the answer has none, so callers check it before reading.
     */
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    /**
     * The fields are strings named after the JSON keys, underscores included. Without annotations
     * Gson matches by name, so renaming one leaves it null.
     */
    public static class Result {
        /**
         * The shop order that this payment pays for.
         */
        private String shopOrderNum;
        private String appid;
        private String partnerid;
        private String prepay_id;
        private String nocestr;
        private String timestamp;
        /**
         * The sign comes from the server and is only passed along.
         */
        private String sign;

        public String getShopOrderNum() {
            return shopOrderNum;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNocestr() {
            return nocestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
