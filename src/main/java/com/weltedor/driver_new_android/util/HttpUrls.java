/*
 * Collects the app's server addresses as public static final String constants. Most are REST paths
 * joined to BASE_URL, and the web pages are joined to BASE_H5. A few are written out in full with
 * their own host: the order map page, the coupon link, the location WebSocket and the single
 * sign-on group. Many end in "=" so that an id can be appended to the string. BASE_COOKIE is a
 * cookie attribute suffix, not an address. There is no mutable state and no required call order.
 */
package com.weltedor.driver_new_android.util;

/**
 * Every field is a constant expression built only from literals and other constants, so javac
 * inlines each value into every class that reads it. An edit here reaches callers only when they
 * are recompiled as well.
 */
public class HttpUrls {

    /**
     * There is no trailing slash here, so each page path built on BASE_H5 starts with its own "/".
     * Adding a slash here would produce a double slash in the agreement and discuss pages.
     */
    public static final String BASE_H5 = "http://logistics.example/weixin";
    /**
     * This ends with a slash, so every REST path appended below is written without a leading one.
     * Changing host, port or context here moves all BASE_URL-based endpoints at once, but leaves
     * the fully written addresses unchanged.
     */
    public static final String BASE_URL = "https://driver.logistics.example:8181/fr-rest/";
    /**
     * DAN_TIXIAN and XINXIFEI_LIST share the final segment getBillToCard but sit under tOrder and
     * tFleetOrder, so they are two distinct endpoints and cannot be swapped.
     */
    public static final String DAN_TIXIAN = BASE_URL+"tOrder/getBillToCard";


//    资格协议
    public static final String FAGUI = BASE_H5+"/agreement";


//    车队长身份认证
    public static final String CHE_RENZHENG =BASE_URL+"tCaptain/IDRenZheng";
    /**
     * This is plain concatenation with no separator added, so the path segment must not begin with
     * "/", since BASE_URL already ends in one.
     */
    public static final String DAN_CHUANGJIAN =BASE_URL+"tOrder/assign";
    public static final String MODIFY_CHE = BASE_URL+"tFleet/updateFleet";
//    运单地图
    public static final String H5_ADRESS = "https://logistics.example/admin/indexMap.html?orderNum=";
    /**
     * Like the order map constant above, this has its own host and ends in "=". Whatever is
     * appended becomes the value directly, and nothing in this class encodes it.
     */
    public static final String QUAN_URL = "http://weixin.logistics.example/quancode=";
    /**
     * This is the only discuss page here whose query is already complete (type=1 and ua=Android).
     * The other discuss constants stop at "=" and expect an id to be appended.
     */
    public static final String COMMENT =BASE_H5+"/discuss/myAppraise.html?type=1&ua=Android";
    /**
     * The appended id becomes the shipperId value. For example, appending "42" yields a path
     * ending in huozhujianjie.html?shipperId=42.
     */
    public static final String COMMENT_HEAD =BASE_H5+"/discuss/huozhujianjie.html?shipperId=";
    /**
     * This takes the same shipperId parameter as COMMENT_HEAD but points to the rating page
     * instead of the profile page.
     */
    public static final String COMMENT_SEE =BASE_H5+"/discuss/chakanpingjia-huozhu.html?shipperId=";
    /**
     * Captain and driver profile pages use different parameter names, captainId and driverId, so
     * an id must go to the constant whose parameter matches it.
     */
    public static final String COMMENT_CHE_JIANJIE =BASE_H5+"/discuss/cdzjianjie.html?captainId=";
    public static final String COMMENT_HEAD_DRIVER =BASE_H5+"/discuss/sijijianjie.html?driverId=";
//    车队评价
    public static final String COMMENT_CHE_PINGJIA =BASE_H5+"/discuss/cdz-chakanpingjia.html?orderId=";


    /**
     * The leading ";" means this follows a "name=value" pair and adds the Domain and Path=/
     * attributes in cookie syntax. For example, "token=abc" plus this string gives
     * "token=abc;Domain=…;Path=/".
     */
    public static final String BASE_COOKIE = ";Domain=logistics.example;Path=/";
//    位置上报长连接
    public static final String SOCKET_URL = "ws://location.logistics.example:7397/websocket?id=";

    /**
     * This is the bank-side password change under tBank. It is separate from MODIFY_PWD, which
     * goes to driver/findPassword.
     */
    public static final String MIMA_PAY_MODIFY = BASE_URL+"tBank/updatePassword";
    
    /**
     * HUOYUAN, getShipperGoodsByShipperId and searchSourcesByRoute all sit under the cargo
     * controller, each with a different final segment.
     */
    public static final String HUOYUAN = BASE_URL+"cargo/getShipperGoods";
//    业务服务器登录
    public static final String SERVICE_LOGIN = BASE_URL+"login";
//    版本更新
    public static final String UPDATE = BASE_URL+"tPhoneUpdate/selectMaxVersion";
//    获取所有未读消息数量
    public static final String UNREAD = BASE_URL+"tServiceMessage/noReadCountType";
//    消息列表
    public static final String XIAOXI_LIST = BASE_URL+"tServiceMessage/selectServiceMessageType";
//    消息已读
    public static final String readSystem = BASE_URL+"tServiceMessage/readSystem";
//    删除消息
    public static final String DELETE_MSG = BASE_URL+"tServiceMessage/delSystem";
//    上传用户android推送信息
    public static final String ANDROID_INFO = BASE_URL+"deviceInformation/add";
//    验证司机登陆
    public static final String YANZHENG_LOGIN = BASE_URL+"driver/checkTicket";
//    注册
    public static final String REGIST_NEW = BASE_URL+"driver/driverRegist";
//    登录
    public static final String LOGIN_PWD = BASE_URL+"driver/loginByPassword";
//    验证码登录
    public static final String driverLogin = BASE_URL+"driver/driverLogin";
//    获取验证码
    public static final String MODIFY_CODE = BASE_URL+"driverProving/findPasswordCode";
//    修改密码
    public static final String MODIFY_PWD = BASE_URL+"driver/findPassword";
//    更改旧手机 获取旧手机验证码
    public static final String Modify_old_code = BASE_URL+"driverProving/getUpdateOldPhoneCode";
//    填写旧手机验证码    下一步
    public static final String Modify_old = BASE_URL+"driverProving/getPrivingOldPhoneCode";
 //    填写新手机号
    public static final String Modify_one = BASE_URL+"driver/updatePhoneProvingCard";
//    获取新手机验证码
    public static final String getUpdateNewPhoneCode = BASE_URL+"driverProving/getUpdateNewPhoneCode";
    //    填写验证字段
    public static final String Modify_three = BASE_URL+"driver/updatePhone";
//    更新司机头像
    public static final String udpateDriverPhoto = BASE_URL+"driver/udpateDriverPhoto";


    //  运单处理
    public static final String HUOYUAN_LIST = BASE_URL+"tFleetGoods/getGoods";//获取货源
    public static final String SAOMA_CHE = BASE_URL+"tFleetGoods/scanFleetGoods";//扫码操作
    public static final String scanQrCode = BASE_URL+"tOrder/scanQrCode";//扫码
    public static final String theViewOrderDetails = BASE_URL+"tOrder/theViewOrderDetails";//运单详情
    public static final String ARRIVE_SIJI = BASE_URL+"tOrder/arriveOrder";//司机到达
    public static final String updateOrderPhoto = BASE_URL+"tOrder/updateOrderPhoto";//上传运单图片
    /**
     * The driver and fleet variants share the final segment delReturnPic but live under tOrder and
     * tFleetOrder respectively. Uploads follow the same split: updateOrderPhoto is under tOrder
     * and HUIDAN_UPLOAD is under tFleetOrder.
     */
    public static final String DELETE_HUIDAN_DRIVER = BASE_URL+"tOrder/delReturnPic";//删除回单
    public static final String DELETE_HUIDAN = BASE_URL+"tFleetOrder/delReturnPic";//车队删除回单


//  车管理
    public static final String CHELAING_LIST = BASE_URL+"driver/getDriverCar";//车辆查询
    public static final String CHE_TYPE = BASE_URL+"dic/getCarDic";//车辆类型
    public static final String CAR_COLOR = BASE_URL+"dic/getCarColor";//车辆颜色

    public static final String ADD_DRIVER= BASE_URL+"tFleetDriver/joinFleet";//加入车队
    public static final String CAR_DELETE = BASE_URL+"driver/delDriverCar";//删除车辆

//  企业
    public static final String COMPANY_SEARCH = BASE_URL+"tFleet/getCompanyList";//搜索公司
    public static final String ADD_CHEDUI = BASE_URL+"tFleet/addFleet";//添加车队
    public static final String MODIFY_CHE_PRICE = BASE_URL+"tFleetGoods/editFleetGoods";//调价
    public static final String CAR_LIST = BASE_URL+"tFleet/fleetCarDetails";//车辆列表
    public static final String DRIVER_LIST = BASE_URL+"tFleetDriver/selectDriver";//司机列表
    public static final String CHEDUI_LIST = BASE_URL+"tFleet/selectFleet";//我的车队
    public static final String CAR_DAN_LIST = BASE_URL+"tFleet/fleetCarOrderDetails";//  /车辆运单
    public static final String YES_CHE = BASE_URL+"tFleetGoods/agreeFleetGoods";//同意
    /**
     * AGREE_DAN takes the combined agree-or-reject path agreedOrRejected, while YES_CHE uses
     * agreeFleetGoods; both are under tFleetGoods.
     */
    public static final String AGREE_DAN = BASE_URL+"tFleetGoods/agreedOrRejected";//同意或拒绝
    public static final String XIAJIA = BASE_URL+"tFleetGoods/putonOrPutoff";//上架/下架


//  车队
public static final String XINXI_CHE = BASE_URL+"tFleet/selectFleetId";//车队信息
public static final String ADD_PIC_CHE = BASE_URL+"tFleet/updateFleetPhoto";//车队头像
public static final String ADD_AGREE = BASE_URL+"tFleetDriver/agreeJoinFleet";//同意加入车队
public static final String ADD_REFUSE = BASE_URL+"tFleetDriver/refuseJoinFleet";//拒绝加入车队
public static final String DELETE_DRIVER = BASE_URL+"tFleetDriver/quitFleet";//司机退出
public static final String DELETE_SHENQING = BASE_URL+"tFleetDriver/agreeQuitFleet";//同意退出
public static final String SHENQING_DETAIL = BASE_URL+"tFleetDriver/messageForDriver";//司机申请消息
public static final String SEARCH_DRIVER = BASE_URL+"driver/selectDriverInvitationToCollectList";//搜索司机
public static final String ADD_NOTE = BASE_URL+"tFleetDriver/addFleetDriverNote";//添加司机备注
public static final String ZHIPAI_SEARCH = BASE_URL+"tFleetDriver/selectDriverForPhone";//直派司机搜索

//  接单处理
public static final String XIEYI_CHE = BASE_URL+"tFleetGoods/selectFleetGoods";//车队端签署
public static final String JIEDAN_CHE = BASE_URL+"tFleetGoods/agreementInfo";//协议信息
public static final String AGREE_HETONG = BASE_URL+"driver/register";// 同意原货主车主合同
public static final String PERSON_DUIZHANG = BASE_URL+"tCaptain/getPersonalData";//队长个人信息

//    车端 运单处理
public static final String SEARCH_XINXIFEI = BASE_URL+"tFleetGoods/searchDriverOrCaptain";//搜索车辆信息费
/**
 * This shares getBillToCard with DAN_TIXIAN but sits under tFleetOrder rather than tOrder.
 */
public static final String XINXIFEI_LIST = BASE_URL+"tFleetOrder/getBillToCard";// 信息费明细
public static final String XINXIFEI_TIXIAN = BASE_URL+"tBank/captainInforToCard";// 信息费提现
public static final String YUNDAN_CHE = BASE_URL+"tFleetOrder/getOrderList";// 已接运单
public static final String SHOUHUO_LIST = BASE_URL+"tFleetOrder/getUpOrderList";// 收货点列表
public static final String SHOUHUO_CHE = BASE_URL+"tFleetOrder/confirmationOrder";// 确认收货
public static final String PAY_CHE_PL = BASE_URL+"tFleetOrder/payOrders";// 批量支付
public static final String ZAITU_LIST = BASE_URL+"tFleet/fleetOrderDetails";// 在途运单

//  统计
    public static final String TONGJI_CAPTAIN_ONE = BASE_URL+"tCaptain/getMyMoneyOrders";//本人
    public static final String TONGJI_CAPTAIN_TWO = BASE_URL+"tCaptain/getOtherMoneyOrders";//他人
    public static final String TONGJI_CAPTAIN_YUAN = BASE_URL+"tCaptain/getMyMoneyGoods";//源货
    public static final String TONGJI_CAPTAIN_YUNONE = BASE_URL+"tCaptain/getMyMoneyOrdersOne";//支付
    /**
     * Unlike most statistics constants around it, this one sits under tFleetGoods rather than
     * tCaptain.
     */
    public static final String SELECT_YUAN = BASE_URL+"tFleetGoods/searchUserCode";//选择原货主车主
    public static final String SHISHI_TONGJI = BASE_URL+"tFleet/fleetTJ";//运单实时统计
    public static final String XIADAN_TONGJI = BASE_URL+"tFleet/fleetOrderTJ";//下单实时统计
    public static final String TONGJI_DAISHOU_SIJI = BASE_URL+"driver/searcherCollection";//司机代收统计

    public static final String addProposal = BASE_URL+"proposal/addProposal";//添加建议
    public static final String getShipperGoodsByShipperId = BASE_URL+"cargo/getShipperGoodsByShipperId";//货主货源
    public static final String receiverByDriverId = BASE_URL+"driver/receiverByDriverId";//司机收货人
    public static final String cancelOrder = BASE_URL+"tOrderCancel/cancelOrder";//取消运单
    public static final String addReceiver = BASE_URL+"driver/addReceiver";//添加收货人
    public static final String complaintsAboutTheOwner = BASE_URL+"tFeedback/complaintsAboutTheOwner";//投诉货主
    public static final String searchSourcesByRoute = BASE_URL+"cargo/searchSourcesByRoute";//按路线搜索货源
    public static final String selectAllReturnPic = BASE_URL+"tOrder/selectAllReturnPic";//所有回单图片
//    司机 车主个人信息
    public static final String getPersonalData = BASE_URL+"driver/getPersonalData";//个人信息
    public static final String selectStartEnd = BASE_URL+"tOrderRealtimeLocation/getlist";//运单实时位置
//    货主
    public static final String getShipperAbstract = BASE_URL+"shipper/getShipperAbstract";//货主简介
    public static final String theOwnerGetTheDaySupply = BASE_URL+"shipper/theOwnerGetTheDaySupply";//货主当日货源
    public static final String getDic = BASE_URL+"dic/getDic";//货物类型
    public static final String getResourse = BASE_URL+"resource/getResourse";//资源

//    单点登录
//    登陆
    public static final String DANDIAN_LOGIN="http://203.0.113.10:8090/ssoServer/login/loginByPassword";
//    注册
    public static final String DANDIAN_REG="http://203.0.113.10:8090/ssoServer/login/driverRegist";
//    验证码登录
    public static final String DANDIAN_LOGIN_CODE="http://203.0.113.10:8090/ssoServer/login/driverLogin";
    //车辆注册
    public static final String DANDIAN_REG_CAR="http://203.0.113.10:8090/ssoServer/login/driverCarRegist";
    /**
     * This is the common prefix of the four single sign-on constants above, but they repeat the
     * full string instead of building on it, so editing DANDIAN alone leaves them unchanged. The
     * trailing slash lets a path segment be appended. Their final segments (loginByPassword,
     * driverRegist, driverLogin) match LOGIN_PWD, REGIST_NEW and driverLogin under BASE_URL, yet
     * those hosts differ.
     */
    public static final String DANDIAN="http://203.0.113.10:8090/ssoServer/login/";

//    认证
    public static final String XINGSHI = BASE_URL+"driver/driverXSRenZheng";
    /**
     * The three driver verification paths differ only in the letters before RenZheng under the
     * driver controller. The captain's counterpart is CHE_RENZHENG under tCaptain.
     */
    public static final String JIASHI = BASE_URL+"driver/driverJSRenZheng";
    public static final String SHENFEN = BASE_URL+"driver/driverIDRenZheng";
    public static final String MY_QUAN = BASE_URL+"driver/myCoupon";
    public static final String SEND_CARD_DRIVER = BASE_URL+"tBank/sendSmsCode";
    public static final String ADD_CARD_DRIVER = BASE_URL+"tBank/addBindMerchRegister";
    public static final String BANK_CHANGYONG = BASE_URL+"tBankOften/getCards";
    public static final String ADD_BANK_CHANGYONG = BASE_URL+"tBankOften/addCard";
    public static final String EDIT_DRIVER = BASE_URL+"tBank/editBindMerchRegister";

    //   运单路线
    public static final String getWaybillRoute= BASE_URL+"tOrder/getWaybillRoute";

    //车端
//    搜索银行卡
    public static final String SEARCH_CARD_CAPTAIN = BASE_URL+"tBank/selectCaptain";
    /**
     * Card lookup is split by role into selectDriver here and selectCaptain in
     * SEARCH_CARD_CAPTAIN, both under tBank.
     */
    public static final String SEARCH_CARD = BASE_URL+"tBank/selectDriver";
//    添加账号
    public static final String ADD_CARD_CHE = BASE_URL+"tBank/addCaptainaMerchRegister";
//    取消车队运单
    public static final String CHE_CANCLE = BASE_URL+"tOrder/cancelFleetOrder";



//    银行卡
    public static final String addTradeWithdrawCash = BASE_URL+"tBank/addTradeWithdrawCash";
    public static final String bankList = BASE_URL+"tBank/bankList";
    public static final String checkBankCard = BASE_URL+"tBank/checkBankCard";
    public static final String setUnbundling = BASE_URL+"tBank/setUnbundling";
    public static final String addPersonalCardNew = BASE_URL+"tBank/addPersonalCardNew";


//   接单
    public static final String orderAgreement = BASE_URL+"tOrder/orderAgreement";
    /**
     * Accepting or rejecting an order agreement goes to tOrder here, while the fleet side uses
     * agreedOrRejected under tFleetGoods.
     */
    public static final String agreementAgreedOrRejected = BASE_URL+"tOrder/agreementAgreedOrRejected";



//    钱包
    public static final String CHE_BAG = BASE_URL+"tBank/captainAccountBalance";
    /**
     * This is the driver balance. The captain balance is CHE_BAG, captainAccountBalance, under the
     * same tBank controller.
     */
    public static final String driverAccountBalance = BASE_URL+"tBank/driverAccountBalance";
    public static final String YING_MONEY = BASE_URL+"tBank/getTocardSum";
    public static final String CHONGZHI = BASE_URL+"tCaptainBill/getChargeBills";
    public static final String SHOUZHI_LIST = BASE_URL+"tBank/getAllBills";
    public static final String TIXIAN = BASE_URL+"tBank/captainCash";
    public static final String ADD_BANK = BASE_URL+"tBank/addCaptainCard";
    public static final String EDIT_CAPTAIN = BASE_URL+"tBank/editCaptainMerchRegister";
    /**
     * Withdrawal requests are split by role: driverWithdrawApply here and captainWithdrawApply in
     * YING_MONEY_TIXIAN_JING.
     */
    public static final String YING_MONEY_TIXIAN = BASE_URL+"tBank/driverWithdrawApply";
    public static final String YING_MONEY_TIXIAN_JING = BASE_URL+"tBank/captainWithdrawApply";
    /**
     * openPay and preApply each appear twice, under driver and under tCaptain. The _CAPTAIN suffix
     * selects the captain controller while the final segment stays the same.
     */
    public static final String YUE_QUANXIAN = BASE_URL+"driver/openPay";
    public static final String YUE_QUANXIAN_CAPTAIN = BASE_URL+"tCaptain/openPay";
    public static final String SHOUQUAN = BASE_URL+"driver/preApply";
    public static final String SHOUQUAN_CAPTAIN = BASE_URL+"tCaptain/preApply";
    /**
     * Account closing is not symmetric by name: the captain path ends in captainLogsOff and the
     * driver path in driverCancellation.
     */
    public static final String ZHUXIAO_CAPTAIN = BASE_URL+"tCaptain/captainLogsOff";
    public static final String ZHUXIAO_DRIVER = BASE_URL+"driver/driverCancellation";
    public static final String getsTheSettingsCollector = BASE_URL+"driver/getsTheSettingsCollector";



//回单与运费
    public static final String HUIDAN_UPLOAD = BASE_URL+"tFleetOrder/addReturnPic";
    /**
     * YUNFEITWO_DRIVER reads from tOrder and YUNFEITWO_TI submits to tBank with driverInforToCard,
     * which mirrors captainInforToCard in XINXIFEI_TIXIAN.
     */
    public static final String YUNFEITWO_DRIVER = BASE_URL+"tOrder/getInfoBillToCard";
    public static final String YUNFEITWO_TI = BASE_URL+"tBank/driverInforToCard";
    /**
     * getAddCode and getRegisterCode sit under driverProving, alongside the other
     * verification-code paths such as MODIFY_CODE.
     */
    public static final String getAddCode = BASE_URL+"driverProving/getAddCode";
    public static final String getRegisterCode = BASE_URL+"driverProving/getRegisterCode";
    public static final String DAN_DAISHOU = BASE_URL+"driver/addOrderReceiver";

}
