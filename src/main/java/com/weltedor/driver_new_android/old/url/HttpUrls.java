package com.weltedor.driver_new_android.old.url;

/**
 * 请求地址
 */
public class HttpUrls {

    /**
     * 基地址
     */
    @Deprecated
    public static final String BASE_URL = "https://freight-api.example:8181/fr-rest/";

    /**
     * 获取货主摘要
     */
    public static final String getShipperAbstract = BASE_URL + "shipper/getShipperAbstract";

    /**
     * 获取码表信息
     */
    public static final String getDic = BASE_URL + "dic/getDic";

    /**
     * 获取轮播图资源文件
     */
    public static final String getResourse = BASE_URL + "resource/getResourse";


    /**
     * 接口说明: 货主获取当日供货量
     */
    public static final String theOwnerGetTheDaySupply = BASE_URL + "shipper/theOwnerGetTheDaySupply";

    /**
     * 获取百度人脸识别密钥
     */
    public static final String udpateFace = BASE_URL + "driver/getBaiDuSec";


    /**
     * 上传个人车辆照片
     */
    public static final String UPLOAD_PERSONCAR = BASE_URL + "driver/driverRCHYRenZheng";

    /**
     * 获取支出详情
     */
    @Deprecated
    public static final String BOUNTY_DISBURSE_DETAIL = BASE_URL + "tCaptain/captainOilList";
    /**
     * 获取收益详情
     */
    public static final String BOUNTY_EARNING_DETAIL = BASE_URL + "tCaptain/getCaptainOilOrder";
    /**
     * 货源统计
     */
    public static final String TONGJI_CAPTAIN_YUAN = BASE_URL + "tCaptain/getMyMoneyGoods";

    /**
     * 货源统计--待支付 好友
     */
    public static final String TONGJI_CAPTAIN_ONE = BASE_URL + "tCaptain/getMyMoneyOrders";

    /**
     * 货源统计--待收款 好友
     */
    public static final String TONGJI_CAPTAIN_TWO = BASE_URL + "tCaptain/getOtherMoneyOrders";

    /**
     * 货源统计--待支付运单
     */
    public static final String TONGJI_CAPTAIN_YUNONE = BASE_URL + "tCaptain/getMyMoneyOrdersOne";
    /**
     * 充值
     */
    public static final String CREATE_CHONGZHI = BASE_URL + "tBankPlat/captainOrderPayPwd";
    /**
     * 设置密码
     */
    public static final String SET_PWD = BASE_URL + "tBank/setDriverPaymentPwd";

    /**
     * 查询银行余额
     */
    public static final String YINGBEI_MONEY = BASE_URL + "tBankPlat/userBalQuery";

    /**
     * 公告
     */
    public static final String GONGGAO = BASE_URL + "tServiceMessage/getNoticeMessage";
    /**
     * 优惠券
     */
    public static final String MY_QUAN = BASE_URL + "driver/myCoupon";
    /**
     * 搜索司机
     */
    public static final String SEARCH_DRIVER = BASE_URL + "driver/selectDriverInvitationToCollectList";
    /**
     * 车辆详情
     */
    public static final String CAR_LIST = BASE_URL + "tFleet/fleetCarDetails";
    /**
     * 在途列表
     */
    public static final String ZAITU_LIST = BASE_URL + "tFleet/fleetOrderDetails";
    /**
     * 运单列表
     */
    public static final String YUNDAN_CHE = BASE_URL + "tFleetOrder/getOrderList";

    /**
     * 车辆运单详情
     */
    public static final String CAR_DAN_LIST = BASE_URL + "tFleet/fleetCarOrderDetails";

    /**
     * 获取司机黑名单
     */
    public static final String BLACK_DRIVER = BASE_URL + "tBlacklist/getDriverBlacklist";
    /**
     * 获取车牌号黑名单
     */
    public static final String BLACK_CAR = BASE_URL + "tBlacklist/getCarBlacklist";
    /**
     * 企业列表
     */
    public static final String COMPANY_SEARCH = BASE_URL + "tFleet/getCompanyList";
    /**
     * 查看货主评价详情
     */
    public static final String SEE_HUOZHU = BASE_URL + "tOrderEvaluate/shipperInfo";
    /**
     * 查看司机评价
     */
    public static final String SEE_DRIVER = BASE_URL + "tOrderEvaluate/driverInfo";
    /**
     * 查看车队评价
     */
    public static final String SEE_CAPTAIN = BASE_URL + "tOrderEvaluate/selectFleetInfo";
    /**
     * 评价统计
     */
    public static final String COMMENT_SEARCH = BASE_URL + "tOrderEvaluate/getEvaluateCount";
    /**
     * 平台支付给车队
     */
    @Deprecated
    public static final String PLATFORM_PAY_CAPTAIN = BASE_URL + "tOrderPay/platformPayCaptain";

    /**
     * 车队支付给司机金额
     */
    public static final String PAY_CAPTAIN = BASE_URL + "tOrderPay/captainPayDriver";

    /**
     * 车队支付保证金
     */
    public static final String CAPTAIN_PAYMENT_DEPOSIT = BASE_URL + "tOrderPay/captainPaymentDeposit";

    /**
     * 获取车队平台保证金
     */
    public static final String GET_CAPTAIN_BAIL = BASE_URL + "tCaptain/getCaptainBail";

    /**
     * 图片上传
     */
    public static final String ADD_PIC_CHE = BASE_URL + "tFleet/updateFleetPhoto";


    /**
     * 司机余额转入油卡
     */
    public static final String DRIVER_AMOUNT_TO_OIL_CARD = BASE_URL + "tBank/driverAmountToOilCard";
    /**
     * 获取奖励订单列表
     */
    public static final String SELECT_AWARD_LIST = BASE_URL + "tOrder/selectAwardList";
    /**
     * 获取奖励详情
     */
    public static final String GET_ORDER_REWARD = BASE_URL + "tOrder/getOrderReward";
    /**
     * 奖励详情
     */
    public static final String GET_ORDER_REWARD_DETAIL = BASE_URL + "tOrder/getDetails";
    /**
     * 提现奖励
     */
    public static final String AWARD_APPLICATION = BASE_URL + "tOrder/awardApplication";
    /**
     * 获取平台账号
     */
    public static final String CAPTAIN_ACCOUNT = BASE_URL + "tBankPlat/getPlatformAccount";
    /**
     * 获取平台sdk账号
     */
    public static final String GET_PLATFORM_IDS = BASE_URL + "tPlatformSdk/getPlatformIds";

    /**
     * 获取状态中订单列表
     */
    public static final String GET_WAYBILL_IN_TRANSIT = BASE_URL + "tOrder/selectDriverOrder";

    /**
     * 设置加油订单
     */
    public static final String SET_OIL_ORDER = BASE_URL + "tBank/setOilOrder";

    /**
     * 提现申请
     */
    public static final String WITHDRAW_APPLY_BY_OIL  = BASE_URL + "tBank/withdrawApply";
    /**
     * 划拨记录
     */
    public static final String GET_OIL_BONUS = BASE_URL + "tBank/getOilBonus";;
    /**
     * 转账记录
     */
    public static final String GET_OIL_ORDER = BASE_URL + "tBank/getOilOrder";

    /**
     * 收益统计
     */
    public static final String SHISHI_TONGJI = BASE_URL + "tFleet/fleetTJ";

    /**
     * 下单统计
     */
    public static final String XIADAN_TONGJI = BASE_URL + "tFleet/fleetOrderTJ";

    /**
     * 车队待收款
     */
    public static final String TONGJI_DAISHOU_SIJI = BASE_URL + "driver/searcherCollection";

}
