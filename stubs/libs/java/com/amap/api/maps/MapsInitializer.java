// Stands in for AMap maps' com.amap.api.maps.MapsInitializer: the privacy consent of the map SDK.
// Until updatePrivacyShow(.., true, true) and updatePrivacyAgree(.., true) were called, a MapView
// stays blank and never reports the map loaded.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;

    private MapsInitializer() {
    }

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
