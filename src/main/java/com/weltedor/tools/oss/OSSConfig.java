package com.weltedor.tools.oss;

/**
 * @description: oss 配置
 */
interface OSSConfig {

    /**
     * 阿里云存储空间名
     */
    String BUCKET_NAME = "duolala";

    /**
     * 阿里云地址
     */
    String END_POINT = "https://oss-cn-huhehaote.aliyuncs.com";


}
