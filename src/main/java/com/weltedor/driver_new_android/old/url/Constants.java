/*
 * Holds app-wide string constants: cloud storage endpoint, bucket and image URL prefixes, the
 * notification channel id, the preference file name and keys, and share and legal-document links.
 * The STS token and the shop and ticket image prefixes come from OssImagePathConfig called with
 * "release" when the class initializes, so they stay fixed while the process runs.
 */
package com.weltedor.driver_new_android.old.url;

import com.weltedor.tools.config.OssImagePathConfig;

/**
 * 常量类
 */
public class Constants {
    /**
     * 阿里云配置
     */
    public static final String A_ENDPOINT = "https://oss-cn-huhehaote.aliyuncs.com";
    /**
     * 临时获取的token
     */
    public static final String A_STSTOKEN = OssImagePathConfig.getOssStsToken("release");
    /**
     * 阿里云存储空间
     */
    public static final String A_BUCKETNAME = "sample-bucket";
    /**
     * 图片地址首部配置
     */
    public static final String A_PIC = "https://bucket.freight-app.example";

    /**
     * 通知渠道id
     */
    public static final String CHANNEL_ID = "normal_id";
    /**
     * 支持文件首选项名字
     */
    public static final String STATIONDATA = "stationdata";
    /**
     * 阿里云图片路径
     */
    //商城图片
    public static final String A_CAR_SHOP = OssImagePathConfig.getImageFirstPath("release") + "shop/";
    //专票图片
    public static final String A_PIC_TICKET = OssImagePathConfig.getImageFirstPath("release") + "ticket/";

    //首选项储存key
    public static final String ORDERNUM = "ordernum";
    /**
     * These are keys in the preferences store, alongside ORDERNUM; changing a value stops reading
     * data already saved under the old key.
     */
    public static final String ORDERSTATE = "order_state";
    public static final String ITEMSN = "itemSn";
    public static final String SELECTSTORE = "store";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信分享appId

    /**
     * The value ends with "name=", so callers append the name directly; no encoding happens here.
     */
    public static final String KAIPIAO_FACE = "https://freight-app.example/daikaipiao.html?name=";//代开票地址


    /**
     * These are full fixed URLs on the same host as A_PIC, not built from it, so changing A_PIC
     * does not move them.
     */
    public static final String ZHIZHI_ICP = "https://bucket.freight-app.example/law/icp.jpg";//icp
    public static final String ZHIZHI_YINGYEZHIZHAO = "https://bucket.freight-app.example/law/yingyezhizhao.jpg";//营业执照
    public static final String ZHIZHI_DENGBAO = "https://bucket.freight-app.example/law/dengbao.jpg";//等保
    public static final String ZHIZHI_XUKEZHENG = "https://bucket.freight-app.example/law/xukezheng.jpg";//许可证


    /**
     * The value ends with "itemSn=", so the item serial is appended to form the share link.
     */
    public static final String SHAREYOUDATA = "https://freight-app.example/market/#/luntaidetail?itemSn="; //轮胎详情分享地址

}
