/*
 * Holds mini program page paths and builds the query strings that open them, appending either a
 * payment payload or the current user's id to a base path.
 */
package com.weltedor.driver_new_android.config;

import com.weltedor.driver_new_android.mmkv.UserInfoData;

public interface WxPageConfig {

    String USER_NAME = "YOUR_MINI_PROGRAM_USER_NAME";

    /**
     * 行车评分首页路径
     */
    String DRIVING_SCORE_HOME_PAGE = "/pagesMine-sub/pages/insure-score/index";

    /**
     * 支付页路径
     */
    String SHOP_PAY_PAGE = "/pagesPay/pages/pay-before/index";

    /**
     * 支付页跳转
     * @param payObj 支付参数
     * @return 页面路径
     */
    static String getShopPayPage(String payObj){
        // For example, payObj "abc" yields "/pagesPay/pages/pay-before/index?payObj=abc".
        return SHOP_PAY_PAGE + "?payObj=" + payObj;
    }

    static String getDrivingScoreHomePage(){
        // The id is read from UserInfoData on each call, so the path carries whichever user is
        // stored at that moment.
        return DRIVING_SCORE_HOME_PAGE + "?driverId=" + UserInfoData.getUserId();
    }
}
