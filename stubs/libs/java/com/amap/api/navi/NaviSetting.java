// Stands in for AMap navigation's com.amap.api.navi.NaviSetting: the privacy consent of the navigation
// SDK; AMapNavi.getInstance throws until updatePrivacyShow(.., true, true) and updatePrivacyAgree(.., true).
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {
    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    static boolean privacyAgreed() {
        return privacyContains && privacyShow && privacyAgree;
    }
}
