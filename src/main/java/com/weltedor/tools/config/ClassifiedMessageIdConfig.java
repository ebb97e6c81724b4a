package com.weltedor.tools.config;

/**
 *    desc   : 分类消息搭配
 */
public interface ClassifiedMessageIdConfig {

    /**
     * 系统
     */
    int CLASSIFIED_MESSAGE_SYSTEM = 1;
    /**
     * 余额
     */
    int CLASSIFIED_MESSAGE_BALANCE = 2;
    /**
     * 运单
     */
    int CLASSIFIED_MESSAGE_WAYBILL = 3;
    /**
     * 车队
     */
    int CLASSIFIED_MESSAGE_FLEET = 4;
    /**
     * 公告
     */
    int CLASSIFIED_MESSAGE_ANNOUNCEMENT = 5;

}
