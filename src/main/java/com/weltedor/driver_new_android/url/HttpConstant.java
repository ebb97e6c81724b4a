/*
 * Collects server addresses and request constants for orders, tyres, fuel, wallets and payments.
 * Three bases are used: BaseUrlPay over plain http for the pay service, BaseUrl over https under
 * "/fr-shopping", and BaseUrls for the "/freight" wallet call. The bases have no trailing slash,
 * so each appended path begins with "/". Two integer constants sit beside the URLs: a page size of
 * 20 and a value of 0.
 */
package com.weltedor.driver_new_android.url;

public class HttpConstant {
    public static final String BaseUrlPay = "http://shop.freight.example:8980";
    public static final String BaseUrl = "https://shop.freight.example:8183";
    public static final String BaseUrls = "https://freight.example:8180";

    // 分页每页条数
    public final static int ROW = 20;

    public final static int SUCCESS = 0;

    /**
     * The only endpoint built on BaseUrlPay, so it goes over http on port 8980 while the shopping
     * calls use https on 8183.
     */
    public static final String WxPay = BaseUrlPay + "/fr-pay/wxPay/unifiedorder";//微信支付

    /**
     * Order endpoints share the "/fr-shopping/sOrder/" path; create, list, cancel and detail
     * differ only in the last segment.
     */
    public static final String CREATE_ORDER = BaseUrl + "/fr-shopping/sOrder/createOrder";//提交订单


    public static final String GET_ORDER_LIST = BaseUrl + "/fr-shopping/sOrder/orderList";//查询订单列表

    public static final String CANCEL_ORDER = BaseUrl + "/fr-shopping/sOrder/cancelOrder";//取消订单

    public static final String GET_ORDER_INFO = BaseUrl + "/fr-shopping/sOrder/getOrderInfo";//订单详情

    /**
     * This entry and the store lookups below share the "/fr-shopping/tyre/" path.
     */
    public static final String LIST_ALL_TYPE = BaseUrl + "/fr-shopping/tyre/listAllProp";//轮胎全部分类的列表


    /**
     * The gas-order, flow-detail and refuel-code calls share the "/fr-shopping/zhaoYou/" path, as
     * do the sku, detail and station lookups further down.
     */
    public static final String LIST_LNG_ORDER = BaseUrl + "/fr-shopping/zhaoYou/getGasOrderList";//获取天然气订单列表

    public static final String LIST_MINGXI = BaseUrl + "/fr-shopping/zhaoYou/getPayMX";//流水明细

    public static final String QI_MA = BaseUrl + "/fr-shopping/zhaoYou/getRefuelInfo";//加油二维码

    public static final String GET_AUTH_STORES = BaseUrl + "/fr-shopping/tyre/getAuthStores";//获取商列表

    public static final String GET_AUTH_STORES_DETAIL = BaseUrl + "/fr-shopping/tyre/item";//获取商家详情

    public static final String NEAR_STORE = BaseUrl + "/fr-shopping/tyre/nearStore";//获取附近的店列表

    //加油卡
    public static final String HOME_SELECTADS = BaseUrl + "/fr-shopping/sHomeAds/selectHomeAds";//查询广告位

    //加油卡金额
    public static final String MONEY_LIST = BaseUrl + "/fr-shopping/sOilSetting/getOilCard";

    /**
     * Built from BaseUrl like the entries around it, so it reaches the same https host on port
     * 8183.
     */
    public static final String REFULE_SKULIST = BaseUrl + "/fr-shopping/zhaoYou/skuList";
    //订单流水
    public static final String MINGXI_XIAOFEI = BaseUrl + "/fr-shopping/sOilPay/getAccountFlow";


    /**
     * The sOilPay endpoints from here to DAN_CANCLE all sit under "/fr-shopping/sOilPay/" and
     * differ only in their last segment.
     */
    public static final String CHONGZHI = BaseUrl + "/fr-shopping/sOilPay/getTradeDeposit";

    public static final String MONEY = BaseUrl + "/fr-shopping/sOilPay/getPayAmount";
    public static final String PAY_PRE = BaseUrl + "/fr-shopping/sOilPay/selectOilPay";
    public static final String YUE_MONTH = BaseUrl + "/fr-shopping/sOilPay/getOilAvailableAmount";

    public static final String DAN_LIST = BaseUrl + "/fr-shopping/sOilPay/getUserOilOrder";
    public static final String DAN_CANCLE = BaseUrl + "/fr-shopping/sOilPay/cancelOrder";

    public static final String REFULE_DETAILS = BaseUrl + "/fr-shopping/zhaoYou/details";
    public static final String REFULE_SEAR = BaseUrl + "/fr-shopping/zhaoYou/getStationList";
    /**
     * GOPAY and PAY_CONFRIM are two separate requests under the same sOilPay path.
     */
    public static final String GOPAY = BaseUrl + "/fr-shopping/sOilPay/applyPayFuelCard";
    public static final String PAY_CONFRIM = BaseUrl + "/fr-shopping/sOilPay/confirmPayFuelCard";

    //获取线下充值订单列表
    public static final String GET_OILPAY_ORDER_LIST = BaseUrl + "/fr-shopping/tOilPayment/getOrderList";

    //钱包余额
    public static final String TOILWALLET_GETBALANCE = BaseUrls + "/freight/tGasWallet/getBalance";
    //获取城市geolist
    public static final String GET_GEO_LIST = BaseUrl + "/fr-shopping/zhaoYou/setGeolist";
}
