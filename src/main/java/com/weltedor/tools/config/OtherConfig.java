package com.weltedor.tools.config;

/**
 *    desc   : 功能配置
 */
public interface OtherConfig {

    /**
     * 其他车长选项
     */
    String OTHER_VEHICLE_LENGTH = "其他车长";
}
