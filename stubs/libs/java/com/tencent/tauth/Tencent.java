// Stands in for the QQ open SDK's com.tencent.tauth.Tencent (not served). Sharing to QQ needs the
// QQ app, so support is whether that app is installed.
package com.tencent.tauth;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static boolean isSupportShareToQQ(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
