/*
 * Supplies fixed share-link prefixes for used cars, new cars and group-buy items; each ends with
 * an id parameter, so callers append the item's id.
 */
package com.weltedor.driver_new_android.old.config;

public class ShareHostUrlConfig {
    /**二手车*/
    public static String getShareOldCarUrl(){
        return "https://appsite.example/market/#/ershoucardetail?id=";
    }
    /**新车*/
    public static String getShareNewCarUrl(){
        return "https://appsite.example/h5/#/?goodsId=";
    }
    /**团购商品*/
    public static String getShareGouUrl(){
        return "https://appsite.example/market/#/purchase?purchaseId=";
    }
}
