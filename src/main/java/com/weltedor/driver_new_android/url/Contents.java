/*
 * Holds, as static strings, the shopping-service endpoint URLs and share links the app calls. Most
 * are built by appending a path to BASEURL; its trailing slash means those paths start without
 * one. The insurance and share entries are full URLs on other hosts, and one constant is a plain
 * key rather than an address.
 */
package com.weltedor.driver_new_android.url;

public class Contents {
    /**
     * Same host, port and "/fr-shopping/" prefix as HttpConstant.BaseUrl plus "/fr-shopping", so
     * both classes reach the same backend.
     */
    public static final String BASEURL = "https://shop.freight.example:8183/fr-shopping/";
    // 数据字典
    public static final String PEIZHI = BASEURL + "sDic/selectAllDic";
    // 品牌
    public static final String PINPAI_SHOP = BASEURL + "sDic/allBrandByJson";

    //保险链接
    public static final String BAOXIAN_ONE_HUOZHU="https://emcs.pa18.com/product/g_2018/index.html?appType=01&key=YOUR_PRODUCT_KEY";

		/**
		 * Identical, character for character, to BAOXIAN_HUOZHU: both open the same insurance page
		 * with appType=02.
		 */
		public static final String BAOXIAN_CHEZHU = "https://emcs.pa18.com/product/m_general/index.html?appType=02" +
			"&appId=YOUR_APP_ID&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY&sid=YOUR_SID";
		public static final String BAOXIAN_HUOZHU = "https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID&" +
			"userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_PRODUCT_KEY&sid=YOUR_SID";

    // 新车
    public static final String NEW_CHEXI = BASEURL + "sShopGoods/getShopGoodsListGroupBy";
    // 新车列表
    public static final String LIST_NEWCAR = BASEURL + "sShopGoods/getShopGoodsListBy";
    // 新车详情
    public static final String NEW_CAR_DETAIL = BASEURL + "sShopGoods/getShopGoodsMX";


    // 新车经销商
    public static final String NEW_SHANG = BASEURL + "sShopGoods/getShopList";
	
    //获取新车会地址
    public static final String HUI_BUY = BASEURL + "sOnePrice/getCouponList";
    //预约
    public static final String NEW_ZIXUN = BASEURL + "sConsult/addConsult";
////////////////////////二手车相关链接///////////////////

    /* 二手车部分接口     start */
    public static final String LIST_CAR = BASEURL + "sSecondhandCar/getList";
    /**
     * These share the "sSecondhandCar/" path; only the final segment selects the action, and each
     * is a separate request.
     */
    public static final String DETAIL_CAR = BASEURL + "sSecondhandCar/getCarInfoById";
    public static final String BUY_CAR = BASEURL + "sSecondhandCar/getUserCarList";
    public static final String PIC_QIANYIN = BASEURL + "sSecondhandCar/addCarPic";
    public static final String SAVE_QIANYIN = BASEURL + "sSecondhandCar/addCar";
    public static final String SAVE_GUACHE = BASEURL + "sSecondhandCar/addCarTwo";
    //编辑发布的信息
    public static final String EDIT_FABU = BASEURL + "sSecondhandCar/editCar";
    //删除信息
    public static final String DELETE_FABU = BASEURL + "sSecondhandCar/deleteCar";
    //我的发布
    public static final String MY_FABU = BASEURL + "sSecondhandCar/getMyList";
    //车辆修改状态
    public static final String XIAJIA_CAR = BASEURL + "sSecondhandCar/editCarSaleState";

    /* 二手车部分接口     end */

    /* 买家求购     start  */
    public static final String LIST_QIUGOU = BASEURL + "sSecondhandPurchase/getPurchaseList";
    /**
     * Purchase-request endpoints under "sSecondhandPurchase/", the same prefix as LIST_QIUGOU
     * above and SHARE_QIUGOU further down.
     */
    public static final String ADD_QIUGOU = BASEURL + "sSecondhandPurchase/addPurchase";
    public static final String DEL_QIUGOU = BASEURL + "sSecondhandPurchase/delPurchase";
    public static final String PIPEI_QIUGOU = BASEURL + "sSecondhandPurchase/getPurchaseMatchCar";
    /**
     * Ends with "purchaseId=", so a caller appends the id; the "#/" makes the rest a client-side
     * route on the plain-http market site.
     */
    public static final String SHARE_GOU = "http://freight.example/market/#/purchase?purchaseId=";

    /* 买家求购     end  */
    // 浏览记录
    public static final String ADD_LIULAN = BASEURL + "sBrowse/addBrowse";

    // 新车分享
    public static final String SHARE_NEWCAR = "http://freight.example/market/#/newcar?goodsId=";
    //二手车分享
    public static final String SHARE_CAR = "http://freight.example/market/#/ershoucardetail?id=";

    // 添加/取消 收藏
    public static final String ADD_SHOUCANG = BASEURL + "sCollection/addCollection";
    /**
     * Pairs with ADD_SHOUCANG under the same "sCollection/" path, one adding and one removing a
     * collection entry.
     */
    public static final String CANCLE_SHOUCANG = BASEURL + "sCollection/delCollection";
    // 收藏列表
    public static final String LIST_SHOUCANG = BASEURL + "sCollection/getCollectionList";

    //我的车仓
    public static final String USER_UPDATE = BASEURL + "customerUser/updateUser";
    /**
     * Not a URL: a bare key string, unlike the other constants here.
     */
    public static final String CARUSERID = "caruserid";
    //获取需求
    public static final String SHARE_QIUGOU = BASEURL+"sSecondhandPurchase/getPurchaseById";

    //绑定我的卖车
    public static final String ADDOWNER = BASEURL+"sSecondhandCar/addOwner";
}
