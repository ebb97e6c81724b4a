/*
 * Gathers the app's server endpoints as string constants, each made by joining a base address and
 * a path, along with two shared numbers. Shopping, order, tyre store, fuel and charging paths
 * build on BaseUrl, the wallet balance on BaseUrls and the WeChat Pay order call on BaseUrlPay.
 * The join adds no separator, so every path starts with a slash; for example HOME_SELECTADS is
 * BaseUrl directly followed by /fr-shopping/sHomeAds/selectHomeAds.
 */
package com.weltedor.driver_new_android.common;

/**
 * Every member is static final and built only from literals, so each URL is a compile-time
 * constant copied into the code that reads it, and editing a base needs those users recompiled
 * too.
 */
public class HttpConstant {

    /**
     * 和车产品使用接口
     */
    public static final String BaseUrl = "https://shop.freight-app.example:8183";


    /**
     * WxPay is the only endpoint built on this base.
     */
    public static final String BaseUrlPay = "http://shop.freight-app.example:8980";

    /**
     * Only TOILWALLET_GETBALANCE uses this base, under /freight rather than /fr-shopping.
     */
    public static final String BaseUrls = "https://freight-app.example:8180";

    /**
     * 和车行统一请求
     */
    public static final int SUCCESS = 0;
    public static final int ROW = 20;

    /**
     * 首页接口数据
     */
    // 首页广告分类
    public static final String HOME_SELECTADS = BaseUrl + "/fr-shopping/sHomeAds/selectHomeAds";
    //首页二手车列表
    public static final String HOME_OLDCAR_LIST = BaseUrl + "/fr-shopping/sOldCar/getOldCarList";
    // 首页推荐相关商品
    public static final String HOME_SHOP_GOOD_RECOMMEND = BaseUrl + "/fr-shopping/sShopGoods/selectShopGoodsRecommend";


    /**
     * 商品支付
     */
    // 获取订单列表
    public static final String GET_ORDER_LIST = BaseUrl + "/fr-shopping/sOrder/orderList";
    // 获取订单信息
    public static final String GET_ORDER_INFO = BaseUrl + "/fr-shopping/sOrder/getOrderInfo";
    // 取消订单
    public static final String CANCEL_ORDER = BaseUrl + "/fr-shopping/sOrder/cancelOrder";
    // 创建订单
    public static final String CREATE_ORDER = BaseUrl + "/fr-shopping/sOrder/createOrder";


    /**
     * 轮胎店相关
     */
    //获取轮胎店列表
    public static final String GET_AUTH_STORES = BaseUrl + "/fr-shopping/tyre/getAuthStores";
    //获取轮胎店详情
    public static final String GET_AUTH_STORES_DETAIL = BaseUrl + "/fr-shopping/tyre/item";
    //获取所有商品类型
    public static final String LIST_ALL_TYPE = BaseUrl + "/fr-shopping/tyre/listAllProp";
    // 车主可用预购订单列表
    public static final String GET_ROELUDE_ORDER = BaseUrl + "/fr-shopping/tyre/getPreludeOrder";


    /**
     * 加油相关
     */
    // 查询加油站
    public static final String REFULE_SEAR = BaseUrl + "/fr-shopping/zhaoYou/getStationList";
    // 获取订单列表
    public static final String GET_OILPAY_ORDER_LIST = BaseUrl + "/fr-shopping/tOilPayment/getOrderList";
    // 加油站详情
    public static final String REFULE_DETAILS = BaseUrl + "/fr-shopping/zhaoYou/details";
    // 获得商品列表(加油站)
    public static final String REFULE_SKULIST = BaseUrl + "/fr-shopping/zhaoYou/skuList";


    /**
     * 钱包余额
     */
    //查询钱包余额
    public static final String TOILWALLET_GETBALANCE = BaseUrls + "/freight/tOilWallet/getBalance";


    /**
     * 支付接口
     */
    // 获取微信支付接口
    public static final String WxPay = BaseUrlPay + "/fr-pay/wxPay/unifiedorder";


    /**
     * 获取附近轮胎店的地址集合
     */
    public static final String NEAR_STORE = BaseUrl + "/fr-shopping/tyre/nearStore";


    /**
     * 充电
     */
    // 查找可充电的地址
    public static final String GET_GEO_LIST = BaseUrl + "/fr-shopping/zhaoYou/setGeolist";
}
