package com.weltedor.driver_new_android.old.url;

/**
 * 商城相关请求地址
 */
public class Contents {
    /**
     * 车主保险
     */
    public static final String BAOXIAN_CHEZHU = "https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_KEY&sid=YOUR_SID";
    /**
     * 货主保险
     */
    public static final String BAOXIAN_HUOZHU = "https://emcs.pa18.com/product/m_general/index.html?appType=02&appId=YOUR_APP_ID&userId=YOUR_USER_ID&SK_channelid=ICORE-GROUPSALE&key=YOUR_KEY&sid=YOUR_SID";
    /**
     * 货主单次保险
     */
    public static final String BAOXIAN_ONE_HUOZHU = "https://emcs.pa18.com/product/g_2018/index.html?appType=01&key=YOUR_KEY";

    /**
     * 当前选择的用户车辆key，已弃用
     */
    @Deprecated
    public static final String CARUSERID = "caruserid";

    /**
     * 商城接口基地址
     */
    public static final String BASEURL = HttpConstant.BaseUrl + "/fr-shopping/";

    /**
     * 配置字典
     */
    public static final String PEIZHI = BASEURL + "sDic/selectAllDic";
    /**
     * 新车品牌
     */
    public static final String PINPAI_SHOP = BASEURL + "sDic/allBrandByJson";
    /**
     * 添加车主
     */
    public static final String ADDOWNER = BASEURL + "sSecondhandCar/addOwner";
    /**
     * 车源信息 --  挂车保存
     */
    public static final String SAVE_GUACHE = BASEURL + "sSecondhandCar/addCarTwo";
    /**
     * 车源信息 -- 牵引保存
     */
    public static final String SAVE_QIANYIN = BASEURL + "sSecondhandCar/addCar";
    /**
     * 车源相关图片 -- 保存
     */
    public static final String PIC_QIANYIN = BASEURL + "sSecondhandCar/addCarPic";
    /**
     * 待售数据
     */
    public static final String LIST_CAR = BASEURL + "sSecondhandCar/getList";

    /**
     * 新车系列展示
     */
    public static final String LIST_NEWCAR = BASEURL + "sShopGoods/getShopGoodsListBy";
    /**
     * 卖出车源 -- 已售和下架
     */
    public static final String XIAJIA_CAR = BASEURL + "sSecondhandCar/editCarSaleState";
    /**
     * 车源详情
     */
    public static final String DETAIL_CAR = BASEURL + "sSecondhandCar/getCarInfoById";
    /**
     * 求购车源信息
     */
    public static final String BUY_CAR = BASEURL + "sSecondhandCar/getUserCarList";

    /**
     * 浏览记录
     */
    public static final String ADD_LIULAN = BASEURL + "sBrowse/addBrowse";

    /**
     * 收藏
     */
    public static final String ADD_SHOUCANG = BASEURL + "sCollection/addCollection";
    /**
     * 取消收藏
     */
    public static final String CANCLE_SHOUCANG = BASEURL + "sCollection/delCollection";
    /**
     * 我的收藏
     */
    public static final String LIST_SHOUCANG = BASEURL + "sCollection/getCollectionList";
    /**
     * 我的求购
     */
    public static final String LIST_QIUGOU = BASEURL + "sSecondhandPurchase/getPurchaseList";
    /**
     * 发布求购
     */
    public static final String ADD_QIUGOU = BASEURL + "sSecondhandPurchase/addPurchase";
    /**
     * 取消求购
     */
    public static final String DEL_QIUGOU = BASEURL + "sSecondhandPurchase/delPurchase";
    /**
     * 匹配车辆
     */
    public static final String PIPEI_QIUGOU = BASEURL + "sSecondhandPurchase/getPurchaseMatchCar";
    /**
     * 我的发布
     */
    public static final String MY_FABU = BASEURL + "sSecondhandCar/getMyList";
    /**
     * 车源编辑
     */
    public static final String EDIT_FABU = BASEURL + "sSecondhandCar/editCar";
    /**
     * 删除车源信息
     */
    public static final String DELETE_FABU = BASEURL + "sSecondhandCar/deleteCar";
    /**
     * 求购车源详情
     */
    public static final String SHARE_QIUGOU = BASEURL + "sSecondhandPurchase/getPurchaseById";
    /**
     * 新车详情
     */
    public static final String NEW_CAR_DETAIL = BASEURL + "sShopGoods/getShopGoodsMX";
    /**
     * 商城首页
     */
    public static final String NEW_SHANG = BASEURL + "sShopGoods/getShopList";
    /**
     * 提交咨询
     */
    public static final String NEW_ZIXUN = BASEURL + "sConsult/addConsult";
    /**
     * 车系展示
     */
    public static final String NEW_CHEXI = BASEURL + "sShopGoods/getShopGoodsListGroupBy";
    /**
     * 购买列表
     */
    public static final String HUI_BUY = BASEURL + "sOnePrice/getCouponList";
    /**
     * 优惠车辆
     */
    public static final String HUI_LIST = BASEURL + "sShopGoods/getShopGoodsCoupon";
    /**
     * 优惠券详情
     */
    public static final String HUI_INFO = BASEURL + "sCoupon/getCouponInfo";
    /**
     * 我的优惠券
     */
    public static final String ADD_QUAN = BASEURL + "sCoupon/myCoupon";
    /**
     * 积分兑换
     */
    public static final String LIST_JIFEN = BASEURL + "sShopGoodsScore/getGoodsScoreList";
    /**
     * 拼单
     */
    public static final String LIST_PINDAN = BASEURL + "sShopGoodsJoin/getGoodsJoinListByAndroid";
    /**
     * 加入拼单
     */
    public static final String ADD_PINDAN = BASEURL + "sShopGoodsJoin/addGoodsJoin";
    /**
     * 单据列表
     */
    public static final String SHOP_DAN = BASEURL + "sShopGoodsOrder/getGoodsOrderList";
    /**
     * 维修领券
     */
    public static final String MAINTENANCE = BASEURL + "sVehicleMaintenance/getUseVoucher";
    /**
     * 签到
     */
    public static final String ADD_SIGN = BASEURL + "sSignIn/addSignIn";
    /**
     * 查询签到
     */
    public static final String SEARCH_SIGN = BASEURL + "sSignIn/getSignIn";
}
