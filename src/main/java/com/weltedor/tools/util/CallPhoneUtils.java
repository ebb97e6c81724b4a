/*
 * Opens the system dialler with a number filled in through ACTION_DIAL, so the user still has to
 * place the call. It shows warning toasts for a blank number or a missing dialler app.
 * callCustomerServicePhone sends the fixed constant through the same path.
 */
package com.weltedor.tools.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 拨打电话：打开系统拨号界面并填入号码，由用户确认拨出
 */
public class CallPhoneUtils {

    /**
     * 平台客服电话
     */
    public static final String CUSTOMER_SERVICE_PHONE = "4000000000";

    private CallPhoneUtils() {
    }

    /**
     * 拨打平台客服电话
     */
    public static void callCustomerServicePhone(Activity activity) {
        callPhone(activity, CUSTOMER_SERVICE_PHONE);
    }

    /**
     * 拨打电话，号码为空时提示
     */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null) {
            return;
        }
        if (DataUtils.isNullString(phone)) {
            ToastUtils.show(Mode.WARN, "电话号码为空");
            return;
        }
        // The number is trimmed before the tel: URI is built; ACTION_DIAL needs no call
        // permission, unlike ACTION_CALL.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(Mode.WARN, "无法打开拨号界面");
        }
    }
}
