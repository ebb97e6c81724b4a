/*
 * Keeps the HTTP, WebSocket and single sign-on endpoint addresses as public static final String
 * constants, with no methods and no mutable state. Most constants append a resource path with no
 * leading slash to BASE_URL, whose trailing slash supplies the separator. The sign-on constants do
 * the same against DANDIAN, and a few constants are complete literals. Each initializer uses only
 * literals and other constants, so each is a compile-time constant that javac copies into the
 * classes that read it; after editing a value, every caller must be recompiled, not just this
 * class. Some constants end in a query parameter with an empty value, for the caller to append to.
 */
package com.weltedor.driver_new_android.url;

/**
 * Only static constants are declared, so the class is used through its name; the implicit public
 * constructor gives an instance with nothing of its own.
 */
public class HttpUrls {

    /**
     * Root for most REST endpoints below. Its trailing slash is required, because the appended
     * paths start without one; dropping it would run the last segment of the base straight into
     * the controller name.
     */
    public static final String BASE_URL = "https://driver.freight-app.example:8181/fr-rest/";
    //司机登录
    public static final String YANZHENG_LOGIN = BASE_URL + "driver/checkTicket";
    //注销
    public static final String ZHUXIAO_DRIVER = BASE_URL + "driver/driverCancellation";
    /**
     * Captain counterpart of ZHUXIAO_DRIVER. The two differ in both controller (driver/ versus
     * tCaptain/) and method name, so one cannot be derived from the other by swapping a prefix.
     */
    public static final String ZHUXIAO_CAPTAIN = BASE_URL + "tCaptain/captainLogsOff";

//回单图片上传
    public static final String HUIDAN_UPLOAD = BASE_URL + "tFleetOrder/addReturnPic";
//修改回单
    public static final String DELETE_HUIDAN = BASE_URL + "tFleetOrder/updateReturnPic";

    /**
     * Uses the same method name, updateReturnPic, as DELETE_HUIDAN, but under tOrder instead of
     * tFleetOrder; the two constants differ only in that controller segment.
     */
    public static final String DELETE_HUIDAN_DRIVER = BASE_URL + "tOrder/updateReturnPic";

    //黑名单
    public static final String BLACK_CAR = BASE_URL + "tBlacklist/getCarBlacklist";
    /**
     * Pairs with BLACK_CAR: both live under tBlacklist and differ only in the final method
     * segment.
     */
    public static final String BLACK_DRIVER = BASE_URL + "tBlacklist/getDriverBlacklist";


    //选择车队
    public static final String CHEDUI_LIST = BASE_URL + "tFleet/selectFleet";
    //选择企业
    public static final String COMPANY_SEARCH = BASE_URL + "tFleet/getCompanyList";
    //删除消息
    public static final String DELETE_MSG = BASE_URL + "tServiceMessage/delSystem";
    //司机车队列表
    public static final String DRIVER_LIST = BASE_URL + "tFleetDriver/selectDriver";
    //删除司机
    public static final String DELETE_DRIVER = BASE_URL + "tFleetDriver/quitFleet";
    //查询司机信息
    public static final String SEARCH_DRIVER = BASE_URL + "driver/selectDriverInvitationToCollectList";
    /**
     * From here through selectStartEnd the constants use camelCase. Apart from selectStartEnd,
     * each name equals the last segment of its path, so the path can be read off the name.
     */
    public static final String addTradeWithdrawCash = BASE_URL + "tBank/addTradeWithdrawCash";
    public static final String checkBankCard = BASE_URL + "tBank/checkBankCard";
    public static final String addPersonalCardNew = BASE_URL + "tBank/addPersonalCardNew";
    public static final String setUnbundling = BASE_URL + "tBank/setUnbundling";
    /**
     * Same tBank controller as the four constants above. Its driver-prefixed method contrasts with
     * CHE_BAG, which calls captainAccountBalance under the same controller.
     */
    public static final String driverAccountBalance = BASE_URL + "tBank/driverAccountBalance";

    //获取代收人设置
    public static final String getsTheSettingsCollector = BASE_URL + "driver/getsTheSettingsCollector";
    public static final String searchSourcesByRoute = BASE_URL + "cargo/searchSourcesByRoute";
    public static final String getResourse = BASE_URL + "resource/getResourse";
    public static final String theViewOrderDetails = BASE_URL + "tOrder/theViewOrderDetails";
    public static final String udpateDriverPhoto = BASE_URL + "driver/udpateDriverPhoto";
    public static final String getDic = BASE_URL + "dic/getDic";
    public static final String readSystem = BASE_URL + "tServiceMessage/readSystem";
    /**
     * PERSON_DUIZHANG calls this same method name under tCaptain instead of driver.
     */
    public static final String getPersonalData = BASE_URL + "driver/getPersonalData";
    public static final String bankList = BASE_URL + "tBank/bankList";
    public static final String selectAllReturnPic = BASE_URL + "tOrder/selectAllReturnPic";
    public static final String theOwnerGetTheDaySupply = BASE_URL + "shipper/theOwnerGetTheDaySupply";
    public static final String complaintsAboutTheOwner = BASE_URL + "tFeedback/complaintsAboutTheOwner";
    public static final String scanQrCode = BASE_URL + "tOrder/scanQrCode";
    public static final String orderAgreement = BASE_URL + "tOrder/orderAgreement";
    public static final String agreementAgreedOrRejected = BASE_URL + "tOrder/agreementAgreedOrRejected";
    public static final String getWaybillRoute = BASE_URL + "tOrder/getWaybillRoute";
    public static final String receiverByDriverId = BASE_URL + "driver/receiverByDriverId";
    public static final String addProposal = BASE_URL + "proposal/addProposal";
    public static final String getAddCode = BASE_URL + "driverProving/getAddCode";
    public static final String getRegisterCode = BASE_URL + "driverProving/getRegisterCode";
    public static final String getShipperAbstract = BASE_URL + "shipper/getShipperAbstract";
    public static final String getUpdateNewPhoneCode = BASE_URL + "driverProving/getUpdateNewPhoneCode";
    public static final String addReceiver = BASE_URL + "driver/addReceiver";
    public static final String getShipperGoodsByShipperId = BASE_URL + "cargo/getShipperGoodsByShipperId";
    public static final String updateOrderPhoto = BASE_URL + "tOrder/updateOrderPhoto";
    /**
     * The only constant in this camelCase group whose name differs from its path: it calls the
     * getlist method of tOrderRealtimeLocation.
     */
    public static final String selectStartEnd = BASE_URL + "tOrderRealtimeLocation/getlist";
    /**
     * Written as a full literal rather than built from BASE_URL, so editing BASE_URL leaves it
     * unchanged. At present it spells the same address as UPDATE, and both are compile-time
     * constants, so they compare equal even with ==.
     */
    public static final String UPDATES = "https://driver.freight-app.example:8181/fr-rest/tPhoneUpdate/selectMaxVersion";

    //获取常用路线
    public static final String LUXIAN_LIST = BASE_URL + "tDriverOftenLine/getOftenLineList";
    //修改常用路线
    public static final String LUXIAN_MODIFY = BASE_URL + "tDriverOftenLine/editOftenLine";
    //删除常用路线
    public static final String LUXIAN_DELETE = BASE_URL + "tDriverOftenLine/delOftenLine";
    //增加常用路线
    public static final String LUXIAN_ADD = BASE_URL + "tDriverOftenLine/addOftenLine";
    //获取推荐货源
    public static final String LUXIAN_CHILDLIST = BASE_URL + "tDriverOftenLine/getRecommendGoods";
   /**
    * Root for the sign-on endpoints, on a different host and port from BASE_URL. Like BASE_URL it
    * ends in a slash, so the three DANDIAN_* constants append bare method names.
    */
   public static final String DANDIAN = "https://cas.freight-app.example:8090/ssoServer/login/";
    /**
     * Password login under DANDIAN; DANDIAN_LOGIN_CODE is the other login method under the same
     * root.
     */
    public static final String DANDIAN_LOGIN = DANDIAN + "loginByPassword";
    //单点登录
    public static final String DANDIAN_LOGIN_CODE = DANDIAN + "driverLogin";

    //单点注册
    public static final String DANDIAN_REG = DANDIAN + "driverRegist";
    /**
     * getShipperGoodsByShipperId uses a longer method name under this same cargo controller.
     */
    public static final String HUOYUAN = BASE_URL + "cargo/getShipperGoods";
    //协议确定
    public static final String AGREE_HETONG = BASE_URL  +  "driver/register";
    //货源车队
    public static final String HUOYUAN_LIST = BASE_URL + "tFleetGoods/getGoods";
    //绑定司机账户
    public static final String ADD_CARD_DRIVER = BASE_URL + "tBank/addBindMerchRegister";
    //增加车队长银行卡
    public static final String ADD_BANK = BASE_URL + "tBank/addCaptainCard";
    //设置常用银行卡

    public static final String ADD_BANK_CHANGYONG = BASE_URL + "tBank/setBank";
    //短信发送验证码
    public static final String SEND_CARD_DRIVER = BASE_URL + "tBank/sendSmsCode";
    //设置支付密码
    public static final String SET_PWD = BASE_URL + "tBank/setDriverPaymentPwd";
    //司机账户修改
    public static final String MODIFY_DRIVER = BASE_URL + "tBank/editDriverAccountNo";
    /**
     * Differs from EDIT_CAPTAIN only in the word between edit and MerchRegister (Bind versus
     * Captain).
     */
    public static final String EDIT_DRIVER = BASE_URL + "tBank/editBindMerchRegister";
    //添加车队
    public static final String ADD_CHEDUI = BASE_URL + "tFleet/addFleet";
    //修改车队信息
    public static final String MODIFY_CHE = BASE_URL + "tFleet/updateFleet";
    //司机确认状态查询
    public static final String CONFIRMBANK = BASE_URL + "tOrder/getDriverIsConfirm";
    //绑定车队账户
    public static final String ADD_CARD_CHE = BASE_URL + "tBank/addCaptainaMerchRegister";
    public static final String EDIT_CAPTAIN = BASE_URL + "tBank/editCaptainMerchRegister";
    /**
     * MODIFY_CAPTAIN mirrors MODIFY_DRIVER's editDriverAccountNo with Captain swapped in, under
     * the same tBank controller.
     */
    public static final String MODIFY_CAPTAIN = BASE_URL + "tBank/editCaptainAccountNo";

    //增加车队头像
    public static final String ADD_PIC_CHE = BASE_URL + "tFleet/updateFleetPhoto";

    //获取车队信息
    public static final String XINXI_CHE = BASE_URL + "tFleet/selectFleetId";
    //车队下单统计
    public static final String XIADAN_TONGJI = BASE_URL + "tFleet/fleetOrderTJ";

    //android设备上传
    public static final String ANDROID_INFO = BASE_URL + "deviceInformation/add";

    //车队司机实时统计
    public static final String SHISHI_TONGJI = BASE_URL + "tFleet/fleetTJ";


    //协议
    public static final String FAGUI = "http://freight-app.example/weixin/agreement";
    //同意加入车队
    public static final String ADD_AGREE = BASE_URL + "tFleetDriver/agreeJoinFleet";
    //拒绝加入车队
    public static final String ADD_REFUSE = BASE_URL + "tFleetDriver/refuseJoinFleet";
    //加入车队
    public static final String ADD_DRIVER = BASE_URL + "tFleetDriver/joinFleet";
    //同意退出车队
    public static final String DELETE_SHENQING = BASE_URL + "tFleetDriver/agreeQuitFleet";
    //车型
    public static final String CHE_TYPE = BASE_URL + "dic/getCarDic";
    //车色
    public static final String CAR_COLOR = BASE_URL + "dic/getCarColor";
    //车队余额查询
    public static final String CHE_MONEY = BASE_URL + "tCaptain/sceneBalanceQuery";
    //查询常用账户
    public static final String SEARCH_CARD = BASE_URL + "tBank/selectDriver";
    /**
     * Captain form of SEARCH_CARD; both sit under tBank and differ only in the method suffix.
     */
    public static final String SEARCH_CARD_CAPTAIN = BASE_URL + "tBank/selectCaptain";
    //车队长身份认证
    public static final String CHE_RENZHENG = BASE_URL + "tCaptain/IDRenZheng";
    //车队长个人资料
    public static final String PERSON_DUIZHANG = BASE_URL + "tCaptain/getPersonalData";
    //修改手机号----第一步
    public static final String Modify_one = BASE_URL + "driver/updatePhoneProvingCard";
    //修改旧手机号短信
    public static final String Modify_old = BASE_URL + "driverProving/getPrivingOldPhoneCode";
    /**
     * Sits with Modify_one and Modify_three, whose comments mark steps one and three of the phone
     * change. It uses a different driverProving method from Modify_old.
     */
    public static final String Modify_old_code = BASE_URL + "driverProving/getUpdateOldPhoneCode";
    //修改手机号----第三步
    public static final String Modify_three = BASE_URL + "driver/updatePhone";

    //找回密码验证码
    public static final String MODIFY_CODE = BASE_URL + "driverProving/findPasswordCode";
    /**
     * Pairs with MODIFY_CODE: that constant sits under driverProving, and this one under driver.
     */
    public static final String MODIFY_PWD = BASE_URL + "driver/findPassword";
    /**
     * The payment password change goes through tBank, separate from MODIFY_PWD under driver.
     */
    public static final String MIMA_PAY_MODIFY = BASE_URL + "tBank/updatePassword";
    public static final String YES_CHE = BASE_URL + "tFleetGoods/agreeFleetGoods";
    /**
     * Both this and YES_CHE act on tFleetGoods. This one's method ends in agreedOrRejected, like
     * agreementAgreedOrRejected under tOrder.
     */
    public static final String AGREE_DAN = BASE_URL + "tFleetGoods/agreedOrRejected";
    //扫码车队
    public static final String SAOMA_CHE = BASE_URL + "tFleetGoods/scanFleetGoods";

    //申请车队记录
    public static final String SHENQING_DETAIL = BASE_URL + "tFleetDriver/messageForDriver";

    //获取消息列表
    public static final String XIAOXI_LIST = BASE_URL + "tServiceMessage/selectServiceMessageType";
    //车队进来条件筛选
    public static final String JIEDAN_CHE = BASE_URL + "tFleetGoods/agreementInfo";

    //车队未读条数刷新
    public static final String UNREAD = BASE_URL + "tServiceMessage/noReadCountType";
    //获取车队协议
    public static final String XIEYI_CHE = BASE_URL + "tFleetGoods/selectFleetGoods";

    //修改车队的销售价格
    public static final String MODIFY_CHE_PRICE = BASE_URL + "tFleetGoods/editFleetGoods";
    //车队运单列表
    public static final String YUNDAN_CHE = BASE_URL + "tFleetOrder/getOrderList";
    //车队司机货单满载列表
    public static final String CAR_DAN_LIST = BASE_URL + "tFleet/fleetCarOrderDetails";
    //司机车队在途列表
    public static final String ZAITU_LIST = BASE_URL + "tFleet/fleetOrderDetails";
    //车队车辆列表
    public static final String CAR_LIST = BASE_URL + "tFleet/fleetCarDetails";
    //司机车辆列表
    public static final String CHELAING_LIST = BASE_URL + "driver/getDriverCar";
    //删除车辆
    public static final String CAR_DELETE = BASE_URL + "driver/delDriverCar";
    //合作伙伴录入运单 （创建单）
    public static final String DAN_CHUANGJIAN = BASE_URL + "tOrder/assign";
    //运单代收
    public static final String DAN_DAISHOU = BASE_URL + "driver/addOrderReceiver";
    //三方代收信息提交
    public static final String DAN_DAISHOU_THREE = BASE_URL + "tOrderPay/setAmountThreeProxyUser";
    /**
     * Same method, getBillToCard, as XINXIFEI_LIST but under tOrder rather than tFleetOrder, so
     * the two reach different controllers.
     */
    public static final String DAN_TIXIAN = BASE_URL + "tOrder/getBillToCard";

    //车队确认收货
    public static final String SHOUHUO_CHE = BASE_URL + "tFleetOrder/confirmationOrder";
    //货源上下架
    public static final String XIAJIA = BASE_URL + "tFleetGoods/putonOrPutoff";
    //车队待收货列表
    public static final String SHOUHUO_LIST = BASE_URL + "tFleetOrder/getUpOrderList";
    //调度取消运单
    public static final String CHE_CANCLE = BASE_URL + "tOrder/cancelFleetOrder";
    //车队待批准在途取消运单
    public static final String CANCLE_SHENHE = BASE_URL + "tFleetOrder/cancelAuditOrder";
    //车队代付凭证
    public static final String PAY_CHE_PL = BASE_URL + "tFleetOrder/payOrders";
    /**
     * Goes through tOrderPay, while PAY_CHE_PL goes through tFleetOrder.
     */
    public static final String PAY_CHE_TWO = BASE_URL + "tOrderPay/captainPayOrder";
    //行驶证认证
    public static final String XINGSHI = BASE_URL + "driver/driverXSRenZheng";
    /**
     * With XINGSHI and JIASHI, this forms the three driver*RenZheng methods under the driver
     * controller.
     */
    public static final String SHENFEN = BASE_URL + "driver/driverIDRenZheng";
    public static final String JIASHI = BASE_URL + "driver/driverJSRenZheng";

    public static final String JIASHI_MODIFY = BASE_URL + "driver/driverJSEdit";
    /**
     * Edit forms of JIASHI and SHENFEN: the RenZheng suffix becomes Edit in the method name.
     */
    public static final String SHENFEN_MODIFY = BASE_URL + "driver/driverIDEdit";


    //添加司机备注
    public static final String ADD_NOTE = BASE_URL + "tFleetDriver/addFleetDriverNote";
    //评价查询
    public static final String COMMENT_LIST = BASE_URL + "tOrderEvaluate/getEvaluateList";
    //评价删除
    public static final String COMMENT_DELETE = BASE_URL + "tOrderEvaluate/delEvaluate";
    /**
     * The remaining tOrderEvaluate endpoints each append their own method name to that same
     * controller.
     */
    public static final String COMMENT_SEARCH = BASE_URL + "tOrderEvaluate/getEvaluateCount";
    public static final String COMMENT_ADD = BASE_URL + "tOrderEvaluate/addEvaluate";
    public static final String COMMENT_YEAR = BASE_URL + "tOrderEvaluate/getDriverTime";
    public static final String SEE_HUOZHU = BASE_URL + "tOrderEvaluate/shipperInfo";
    public static final String SEE_DRIVER = BASE_URL + "tOrderEvaluate/driverInfo";
    /**
     * Of the three SEE_* constants, only this one's method carries the select prefix
     * (selectFleetInfo beside shipperInfo and driverInfo).
     */
    public static final String SEE_CAPTAIN = BASE_URL + "tOrderEvaluate/selectFleetInfo";
    /**
     * Sits under tFleetGoods, not tOrderEvaluate, even though it is declared inside the evaluation
     * group.
     */
    public static final String SELECT_YUAN = BASE_URL + "tFleetGoods/searchUserCode";
    //信息费查询
    public static final String XINXIFEI_LIST = BASE_URL + "tFleetOrder/getBillToCard";
    //充值
    public static final String CHONGZHI = BASE_URL + "tCaptainBill/getChargeBills";
    //我的优惠券
    public static final String MY_QUAN = BASE_URL + "driver/myCoupon";
    /**
     * Complete plain-http literal, not built from BASE_URL, ending in quancode= for the caller to
     * append a value. A value with reserved URL characters would need percent-encoding first.
     */
    public static final String QUAN_URL = "http://weixin.freight-app.example/quancode=";
    /**
     * Ends in orderNum=, so the order number is appended as text; appending 123, for example,
     * gives a query of orderNum=123.
     */
    public static final String H5_ADRESS = "https://freight-app.example/admin/indexMap.html?orderNum=";
    public static final String SHOUQUAN = BASE_URL + "driver/preApply";
    public static final String SHOUQUAN_CAPTAIN = BASE_URL + "tCaptain/preApply";
    public static final String YUE_QUANXIAN = BASE_URL + "driver/openPay";
    /**
     * SHOUQUAN and YUE_QUANXIAN each have a captain twin that keeps the method name (preApply,
     * openPay) and swaps driver/ for tCaptain/.
     */
    public static final String YUE_QUANXIAN_CAPTAIN = BASE_URL + "tCaptain/openPay";

    //位置上报websocket，后接id
    public static final String SOCKET_URL = "ws://location.freight-app.example:7397/websocket?id=";
    //司机到达
    public static final String ARRIVE_SIJI = BASE_URL + "tOrder/arriveOrder";
    //提现
    public static final String YING_MONEY = BASE_URL + "tBank/getTocardSum";
    public static final String YING_MONEY_TIXIAN = BASE_URL + "tBank/driverWithdrawApply";
    /**
     * driverWithdrawApply and captainWithdrawApply are sibling tBank methods, split by role.
     */
    public static final String YING_MONEY_TIXIAN_JING = BASE_URL + "tBank/captainWithdrawApply";
    /**
     * Same text as UPDATES today, but this one follows BASE_URL when BASE_URL changes.
     */
    public static final String UPDATE = BASE_URL + "tPhoneUpdate/selectMaxVersion";

    public static final String VOICE_UPDATE = BASE_URL + "driver/updateAutoVoice";
    //信息费明细接口
    public static final String YUNFEITWO_DRIVER = BASE_URL + "tOrder/getInfoBillToCard";
    //信息费明细提现接口
    public static final String YUNFEITWO_TI = BASE_URL + "tBank/driverInforToCard";
    //兼职司机待收司机明细
    public static final String TONGJI_DAISHOU_SIJI =  BASE_URL + "driver/searcherCollection";
    //车队长账户余额
    public static final String CHE_BAG = BASE_URL + "tBank/captainAccountBalance";
    //兼职司机信息费接口
    public static final String XINXIFEI_TIXIAN = BASE_URL + "tBank/captainInforToCard";
    //按手机号查询司机
    public static final String ZHIPAI_SEARCH = BASE_URL + "tFleetDriver/selectDriverForPhone";
    //收支明细接口
    public static final String SHOUZHI_LIST = BASE_URL + "tBank/getAllBills";
    public static final String TONGJI_CAPTAIN_ONE = BASE_URL + "tCaptain/getMyMoneyOrders";
    //收支明细提现
    public static final String TIXIAN = BASE_URL + "tBank/captainCash";
    public static final String TONGJI_CAPTAIN_TWO = BASE_URL + "tCaptain/getOtherMoneyOrders";
    public static final String TONGJI_CAPTAIN_YUAN = BASE_URL + "tCaptain/getMyMoneyGoods";
    /**
     * The four TONGJI_CAPTAIN_* constants all sit under tCaptain. This last one adds One to the
     * method name of TONGJI_CAPTAIN_ONE.
     */
    public static final String TONGJI_CAPTAIN_YUNONE = BASE_URL + "tCaptain/getMyMoneyOrdersOne";
    //获取油资率
    public static final String RATE_OIL = BASE_URL + "tCompanyPlatformGasrate/listByOrderId";
    //查询司机或车队长
    public static final String SEARCH_XINXIFEI = BASE_URL + "tFleetGoods/searchDriverOrCaptain";
}
