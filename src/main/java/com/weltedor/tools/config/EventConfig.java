/*
 * Assigns each event a distinct int code; the eighteen codes run without gaps from 1000 to 1017,
 * so the next unused code is 1018.
 */
package com.weltedor.tools.config;

/**
 *    desc   : 事件编号
 */
public interface EventConfig {

    /**
     * 用户信息刷新
     */
    int UPDATE_USER_INFO = 1000;
    /**
     * 货主货源上架
     */
    int SHIPPER_ON_SHELF_SUPPLY = 1001;
    /**
     * 货主我的货源
     */
    int SHIPPER_MY_SUPPLY = 1002;
    /**
     * 货主刷新货源数量
     */
    int SHIPPER_GOODS_DATA = 1003;
    /**
     * 更新地址管理
     */
    int UPDATE_ADDRESS_MANAGE = 1004;
    /**
     * Has no description, like 1007, 1008 and 1013; only the value is fixed here, and each value
     * must stay distinct from the others.
     */
    int UPDATE_ORDER = 1005;
    /**
     * 刷新车辆信息
     */
    int UPDATE_DRIVER_CAR_INFO = 1006;
    int UPDATE_COMMISSION_DATA = 1007;
    int UPDATE_MESSAGE_LIST_DATA = 1008;
    /**
     * 车队货源刷新
     */
    int UPDATE_FLEET_SUPPLY_LIST = 1009;
    /**
     * 我的发票 刷新
     */
    int UPDATE_RECEIVER_LIST_DATA = 1010;
    /**
     * 找货页刷新
     */
    int UPDATE_HALL_OF_SUPPLY_LIST_DATA = 1011;
    /**
     * 提现列表刷新
     */
    int UPDATE_WITHDRAW_LIST_DATA = 1012;
    int UPDATE_BROKER_AGREEMENT_LIST_DATA = 1013;
    /**
     * 评论成功刷新
     */
    int UPDATE_COMMENT_LIST_DATA = 1014;
    /**
     * 油支付状态
     */
    int UPDATE_OIL_PAY_RESULT = 1015;
    /**
     * 取消运单种状态刷新
     */
    int CANCEL_WAYBILL_NOTICE = 1016;
    /**
     * 意见反馈列表刷新
     */
    int UPDATE_SUGGESTIONS_LIST = 1017;
}
