package com.weltedor.tools.config;

/**
 *    desc   : 消息类型
 */
public interface ServiceMessageTypeConfig {

    /**
     * 后台接单成功
     */
    int TYPE_TAKE_ORDER = 2;
    /**
     * 司机取消运单
     */
    int TYPE_CANCEL_ORDER = 7;
    /**
     * 后台同意接单
     */
    int TYPE_RECEIPT_ORDER = 11;
    /**
     * 到达装货地
     */
    int TYPE_ARRIVE_ORDER = 43;
    /**
     * 车队长邀请我加入车队，我接受该邀请
     */
    int TYPE_CAPTAIN_INVITE_DRIVER_JOIN_FLEET = 20;
    /**
     * 货物确定已到达卸货地
     */
    int TYPE_ACCEPT_SHIPPER_GOODS = 24;
    /**
     * 司机退出车队
     */
    int TYPE_DRIVER_QUIT_FLEET = 23;


}
