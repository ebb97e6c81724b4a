/*
 * Collects shop and payment endpoint URLs as static strings, along with a success code and a page
 * size. Most endpoints are BaseUrl followed by a "/fr-shopping/..." path, and BaseUrl is read once
 * from UrlConfig.getShopBaseUrl() when the class initializes. WX_PAY_ONE, WX_PAY_TWO and WxPay use
 * UrlConfig.getShopBasePayUrl() instead. GET_OIL_CARD, getOilAvailableAmount and
 * tGasWalletGetBalance are fixed absolute URLs that ignore the config. BaseUrl must stay declared
 * above the fields that concatenate it, because Java rejects forward references in static
 * initializers. Contents.BASEURL is also built from it.
 */
package com.weltedor.driver_new_android.old.url;

import com.weltedor.driver_new_android.old.config.UrlConfig;

/**
 * 网络请求地址配置
 */
@Deprecated
public class HttpConstant {

    /**
     * This is the response code that marks a parsed reply as successful.
     */
    public static final int SUCCESS = 0;// 返回的解析成功

    /**
     * This sets the rows requested per list page; changing it changes how many items each paged
     * request asks for.
     */
    public static final int ROW = 20;// 取的数据条数

    /**
     * 从配置中获取商城基地址
     **/
    public static final String BaseUrl = UrlConfig.getShopBaseUrl();



    /**
     * 获取加油支付订单列表
     */
    public static final String GET_OILPAY_ORDER_LIST = BaseUrl + "/fr-shopping/tOilPayment/getOrderList";

    /***
     * 获取首页广告列表
     */
    public static final String HOME_SELECTADS = BaseUrl + "/fr-shopping/sHomeAds/selectHomeAds";

    /***
     * 生成订单
     */
    public static final String CREATE_ORDER = BaseUrl + "/fr-shopping/sOrder/createOrder";

    /***
     * 取消订单
     */
    public static final String CANCEL_ORDER = BaseUrl + "/fr-shopping/sOrder/cancelOrder";

    /***
     * 订单列表
     */
    public static final String GET_ORDER_LIST = BaseUrl + "/fr-shopping/sOrder/orderList";

    /***
     * 订单详情
     */
    public static final String GET_ORDER_INFO = BaseUrl + "/fr-shopping/sOrder/getOrderInfo";

    /***
     * 轮胎授权门店
     */
    public static final String GET_AUTH_STORES = BaseUrl + "/fr-shopping/tyre/getAuthStores";

    /***
     * 轮胎商品详情
     */
    public static final String GET_AUTH_STORES_DETAIL = BaseUrl + "/fr-shopping/tyre/item";

    /***
     *获取默认门店
     */
    public static final String NEAR_STORE = BaseUrl + "/fr-shopping/tyre/nearStore";

    /***
     *获取轮胎属性
     */
    public static final String LIST_ALL_TYPE = BaseUrl + "/fr-shopping/tyre/listAllProp";

    /***
     *加载赵油记录
     */
    public static final String LIST_MINGXI = BaseUrl + "/fr-shopping/zhaoYou/getPayMX";

    /***
     *查询加油支付信息
     */
    public static final String PAY_PRE = BaseUrl + "/fr-shopping/sOilPay/selectOilPay";


    /**
     * 获取油卡
     */

    public static final String GET_OIL_CARD = "https://shopping.freight-api.example:8183/fr-shopping/sOilSetting/getOilCard";

    /****
     * 获得可用余额包括余额
     */
    public static final String getOilAvailableAmount = "https://shopping.freight-api.example:8183/fr-shopping/sOilPay/getOilAvailableAmount";


    /**
     * 获取加油钱包余额
     */
    public static final String tGasWalletGetBalance = "https://freight-api.example:8180/freight/tGasWallet/getBalance";
    /**
     * 加油支付
     */
    public static final String GOPAY = BaseUrl + "/fr-shopping/sOilPay/applyPayFuelCard";

    /**
     * 确认支付
     */
    public static final String PAY_CONFRIM = BaseUrl + "/fr-shopping/sOilPay/confirmPayFuelCard";
    /**
     * 微信支付
     */
    public static final String WX_PAY_ONE = UrlConfig.getShopBasePayUrl() + "/fr-pay/shopPay/getSignkey";
    /**
     * Shares the pay base URL and the "/fr-pay/shopPay/" path with WX_PAY_ONE, differing only in
     * the last segment, while WxPay uses "/fr-pay/wxPay/" instead.
     */
    public static final String WX_PAY_TWO = UrlConfig.getShopBasePayUrl() + "/fr-pay/shopPay/unifiedorder";

    /****
     * 微信支付
     *
     */
    public static final String WxPay =UrlConfig.getShopBasePayUrl() + "/fr-pay/wxPay/unifiedorder";




}
