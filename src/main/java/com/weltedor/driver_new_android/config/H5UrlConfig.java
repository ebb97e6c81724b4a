/*
 * Builds the web page addresses the app opens or loads: fixed constants for remote pages and
 * bundled asset pages, plus static helpers that append query strings to some of them. Helpers that
 * need the driver's identity read it from UserInfoData when they are called, so the result
 * reflects whoever is stored at that moment. Both getAgreementTemplate overloads build on
 * URL_AGREEMENT_TEMPLATE and pass every value through encodeParam. Timestamps sent to pages are
 * converted from milliseconds to whole seconds.
 */
package com.weltedor.driver_new_android.config;

import android.net.Uri;

import com.weltedor.driver_new_android.mmkv.UserInfoData;

/**
 * @Describe: H5Url相关配置
 */
public interface H5UrlConfig {
    /**
     * 车主声明
     */
    String OWNER_STATEMENT = "https://freight-app.example/weixin/agreement/statement.html";
    /**
     * 关于我们H5页面
     */
    String URL_ABOUT = "file:///android_asset/about_us.html";
    /**
     * 协议模板
     */
    private static String createAgreementTemplateUrl() {
        return "https://freight-app.example/weixin/agreement/agreement-template-1.html" ;
    }
    /**
     * Interface fields are implicitly public static final, so this value is computed once, when
     * the interface is first initialized, and both getAgreementTemplate overloads start from it.
     */
    String URL_AGREEMENT_TEMPLATE = createAgreementTemplateUrl();

    /**
     * 车辆自动转移所有权信托协议
     */
    String URL_AUTOMATIC_TRANSFER_TRUST_AGREEMENT = "https://freight-app.example/weixin/agreement/automatic.html";
    /**
     * 注销账户
     */
    String URL_CANCEL_ACCOUNT_DESC = "https://freight-app.example/weixin/agreement/logout.html";
    /**
     * 充电站H5页面（拼接站点、位置、收款类型参数）
     */
    String URL_CHARGE_STATION_H5_PAGE = "https://freight-app.example/weixin/charge/index.html";
    /**
     * ETC充值地址
     */
    String URL_ETC = "https://qr.alipay.com/s6x05755i0ty4l7s5ev9s14";
    /**
     * 开票地址
     */
    String URL_ISSUED_INVOICE = "https://freight-app.example/weixin/agreement/receipt.html";
    /**
     * 登录页面帮助文本地址
     */
    String URL_LOGIN_HELP = "file:///android_asset/help.html";
    /**
     * 手签章H5页面（签名后由页面回传签名图片）
     */
    String URL_HAND_SIGNATURE_H5_PAGE = "https://freight-app.example/weixin/signature/index.html";
    /**
     * 工商银行开户H5页面（拼接司机、平台和账户类型参数）
     */
    String URL_ICBC_OPEN_ACCOUNT_H5_PAGE = "https://freight-app.example/weixin/icbc/open-account.html";
    /**
     * 隐私政策
     */
    String URL_PRIVACY_POLICY = "https://freight-app.example/weixin/agreement/privacy.html";
    /**
     * 商城H5页面（商品详情直接拼接参数，其他页面先拼接页面路径）
     */
    String URL_SHOP_H5_PAGE = "https://freight-app.example/shop/";
    /**
     * 支持的银行列表
     */
    String URL_SUPPORT_BANK_LIST_PAGE = "https://freight-app.example/weixin/agreement/support-bank.html";
    /**
     * 用户协议
     */
    String URL_USER_AGREEMENT = "https://freight-app.example/weixin/agreement/U-S-A.html";
    /**
     * 钱包协议
     */
    String URL_WALLET_AGREEMENT = "https://freight-app.example/agreement/wallet-agreement.html";

    /**
     * Adds the stored user name plus the given ID card, plate and transAbility (sent as carOwner)
     * to the statement page. carTime is the current time in whole seconds through integer
     * division, e.g. 1234567 ms becomes 1234.
     */
    static String getOwnerStatement(String idCard, String plate, String transAbility) {
        String personName = UserInfoData.getUserName(false);
        return OWNER_STATEMENT + "?personName=" + personName + "&personIdCard=" + idCard +
                "&carNumber=" + plate + "&carOwner=" + transAbility + "&carTime=" + System.currentTimeMillis() / 1000;
    }

    /**
     * Short form of the transport agreement link. It maps thirteen values to fixed query keys in a
     * fixed order, sending payName as platformName, fromPhone as phone and plate as
     * carPlateNumber.
     */
    static String getAgreementTemplate(String orderNum,
                                       String payName,
                                       String driveName,

                                       String from,
                                       String fromAddress,

                                       String to,
                                       String toAddress,

                                       String fromPeople,
                                       String toPeople,
                                       String fromPhone,
                                       String goodsName,
                                       String plate,
                                       String fee) {
        return URL_AGREEMENT_TEMPLATE + "?contractNumber=" + encodeParam(orderNum) +
                "&platformName=" + encodeParam(payName) +
                "&driverName=" + encodeParam(driveName) +

                "&from=" + encodeParam(from) +
                "&fromAddress=" + encodeParam(fromAddress) +

                "&to=" + encodeParam(to) +
                "&toAddress=" + encodeParam(toAddress) +

                "&fromPeople=" + encodeParam(fromPeople) +
                "&toPeople=" + encodeParam(toPeople) +
                "&phone=" + encodeParam(fromPhone) +
                "&goodsName=" + encodeParam(goodsName) +
                "&carPlateNumber=" + encodeParam(plate) +
                "&fee=" + encodeParam(fee);
    }

    /**
     * String.valueOf turns a null argument into the text "null" before encoding, so a missing
     * value reaches the page as that word instead of throwing. Uri.encode then percent-encodes
     * everything outside letters, digits and a few unreserved marks, e.g. "a b&c" becomes
     * "a%20b%26c", so a space or & inside a value is not read as a separator.
     */
    private static String encodeParam(String value) {
        return Uri.encode(String.valueOf(value));
    }

    /**
     * Full form of the agreement link. It uses the same keys as the short overload plus
     * orderArriveTime after driverName, quantity and totalAmount after goodsName, and etc,
     * oilMoney, amount and orderDriverAgreement before carPlateNumber. All twenty values go
     * through encodeParam.
     */
    static String getAgreementTemplate(String orderNum,
                                       String payName,
                                       String driveName,
                                       String orderArriveTime,

                                       String from,
                                       String fromAddress,

                                       String to,
                                       String toAddress,

                                       String fromPeople,
                                       String toPeople,
                                       String fromPhone,
                                       String goodsName,

                                       String quantity,
                                       String totalAmount,

                                       String etc,
                                       String oilMoney,
                                       String amount,
                                       String orderDriverAgreement,
                                       String plate,
                                       String fee) {
        return URL_AGREEMENT_TEMPLATE + "?contractNumber=" + encodeParam(orderNum) +
                "&platformName=" + encodeParam(payName) +
                "&driverName=" + encodeParam(driveName) +
                "&orderArriveTime=" + encodeParam(orderArriveTime) +

                "&from=" + encodeParam(from) +
                "&fromAddress=" + encodeParam(fromAddress) +

                "&to=" + encodeParam(to) +
                "&toAddress=" + encodeParam(toAddress) +

                "&fromPeople=" + encodeParam(fromPeople) +
                "&toPeople=" + encodeParam(toPeople) +
                "&phone=" + encodeParam(fromPhone) +
                "&goodsName=" + encodeParam(goodsName) +

                "&quantity=" + encodeParam(quantity) +
                "&totalAmount=" + encodeParam(totalAmount) +

                "&etc=" + encodeParam(etc) +
                "&oilMoney=" + encodeParam(oilMoney) +
                "&amount=" + encodeParam(amount) +
                "&orderDriverAgreement=" + encodeParam(orderDriverAgreement) +
                "&carPlateNumber=" + encodeParam(plate) +
                "&fee=" + encodeParam(fee);
    }

    /**
     * startTime and endTime are taken as milliseconds, and integer division drops the remainder,
     * so 5999 becomes 5. The name and ID card come from UserInfoData, not from the caller.
     */
    static String getIssuedInvoice(long startTime, long endTime) {
        String personName = UserInfoData.getUserName(false);
        return URL_ISSUED_INVOICE + "?invoiceName=" + personName + "&invoiceIdCard=" + UserInfoData.getIdCardNumber()
                + "&invoiceBeginDate=" + startTime / 1000 + "&invoiceEndDate=" + endTime / 1000;
    }

    /**
     * 商城选车（二手车）页面：商城 H5 的选车页，带上司机的姓名与手机号
     */
    static String getShopUsedCarHostPage(String userName, String phone) {
        // URL_SHOP_H5_PAGE ends with a slash, so the page path is appended directly. The user id
        // comes from UserInfoData, while the name and phone come from the caller.
        return URL_SHOP_H5_PAGE + "pages/used-car/index?userName=" + userName + "&phone=" + phone
                + "&driverUserId=" + UserInfoData.getUserId();
    }
}
