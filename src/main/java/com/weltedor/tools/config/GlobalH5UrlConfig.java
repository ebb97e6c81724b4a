package com.weltedor.tools.config;

/**
 *    desc   : h5 页面地址配置
 */
public interface GlobalH5UrlConfig {

    /**
     * ICP备案地址
     */
    String URL_QUERY_ICP = "https://beian.miit.gov.cn/";
    /**
     * APP 法律地址
     * 用户隐私
     */
    String URL_APP_LEGAL = "https://freight.example/weixin/agreement";
    /**
     * APP下载地址
     */
    String URL_APP_DOWNLOAD_PAGE = "https://www.freight.example/down/";
    /**
     * APP 公司资质
     */
    String URL_APP_COMPANY_QUALIFICATION = "https://freight.example/weixin/agreement/company-zizhi.html";
    /**
     * LF客户协议
     */
    String URL_LF_SERVICE_AGREEMENT = "https://freight.example/agreement/LangFang_service_agreement.html";
    /**
     * LF隐私权政策
     */
    String URL_LF_PRIVACY_POLICY = "https://freight.example/agreement/LangFang_privacy_policy.html";
}
