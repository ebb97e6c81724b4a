/*
 * Supplies Aliyun OSS upload settings: a fixed endpoint, bucket and watermark query, plus two
 * static helpers that switch the folder prefix and the STS token URL on whether the given build
 * type equals DEBUG_TYPE.
 */
package com.weltedor.tools.config;

/**
 *    desc   : OSS 图片上传目录
 */
public interface OssImagePathConfig {

    /**
     * 图片第一级文件名
     */
    static String getImageFirstPath(String debugType){
        // Constant-first equals makes a null argument take the release branch rather than throw;
        // e.g. "debug" gives "test/" and anything else an empty prefix.
        if (DEBUG_TYPE.equals(debugType)){
            return "test/";
        } else {
            return "";
        }
    }

    /**
     * 获取阿里云 OSS STS token 的地址
     */
    static String getOssStsToken(String debugType){
        if (DEBUG_TYPE.equals(debugType)){
            return "https://freight-test.example:8180/freight/sts/getToken";
        } else {
            return "https://freight.example:8180/freight/sts/getToken";
        }
    }

    /**
     * 阿里云 OSS 访问域名（内蒙古-呼和浩特）
     */
    String A_ENDPOINT = "https://oss-cn-huhehaote.aliyuncs.com";
    /**
     * 指定OSS账号上创建的Bucket。
     */
    String A_BUCKET_NAME = "example-bucket";

    /**
     * 阿里OSS 水印地址
     */
    String WATERMARK_PARAMETER = "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";

    String DEBUG_TYPE = "debug";
}
