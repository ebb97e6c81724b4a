/*
 * Returns fixed server addresses: a WebSocket endpoint and two shopping hosts on different ports,
 * one of them used for payment.
 */
package com.weltedor.driver_new_android.old.config;

public class UrlConfig {

    /**
     * The returned string ends at an empty query value, so callers append the parameter content
     * directly.
     */
    public static String getSocketHostUrl(){
       return "ws://location.appsite.example:7397/websocket?paramter=";
    }
    public static String getShopBaseUrl(){
        return "https://shopping.appsite.example:8183";
    }

    public static String getShopBasePayUrl(){
        return "http://shopping.appsite.example:8980";
    }
}
