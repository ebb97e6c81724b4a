/*
 * Holds two QR code URL prefixes, one for carrier codes and one for cargo-source codes. Each is
 * fixed once, when the interface is initialized: the production-host URL if
 * OtherUtils.isProductionHost("release") returns true, otherwise the test-host URL.
 */
package com.weltedor.driver_new_android.config;

import com.weltedor.tools.util.OtherUtils;

public interface QrCodePrefixConfig {

    /**
     * 承运商二维码前缀
     */
    String CAPTAIN_QR_CODE_PREFIX
            = OtherUtils.isProductionHost("release") ?
            "https://admin.freight-app.example?source=scanCode&type=shipperCode&code="
            : "http://test.freight-app.example/testScan?source=scanCode&type=shipperCode&code=";

    /**
     * 货源二维码前缀
     */
    String SOURCE_QR_CODE_PREFIX
            = OtherUtils.isProductionHost("release") ?
            "https://admin.freight-app.example?source=scanCode&type=sourceCode&code="
            : "http://test.freight-app.example/testScan?source=scanCode&type=sourceCode&code=";

}
