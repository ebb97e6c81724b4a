package com.weltedor.tools.util.qrcode;

/**
 * 二维码后缀配置
 */
public interface QrCodeSuffixConfig {

    /**
     * 车队二维码
     */
    String SUFFIX_FLEET = "-3";

    /**
     * 船东二维码
     */
    String SUFFIX_SHIPPER_CODE = "-h";

    /**
     * 船长二维码
     */
    String SUFFIX_CAPTAIN_CODE = "-j";
}
