/*
 * Sends a request to the SSO host's "driverCancelWeChat" endpoint carrying the current user's id
 * and a type flag. It then parses the reply as NormalBean and hands that bean's status number to
 * the caller's callback. Failures pass the error code and message through unchanged. The callback
 * may be null: the reply is still parsed, but nothing is reported.
 */
package com.weltedor.driver_new_android.user.sso;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverSsoHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.sso.bean.NormalBean;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

/**
 * 解除微信授权接口
 */
public final class SsoUnbindWeChat {

    public static void get(Context context, final NetStatusCallBack<Integer> callBack) {
        NetUtils.getInstance().startRequest(new Request(context), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                NormalBean bean = GsonUtils.format(response, NormalBean.class);
                if (callBack != null) {
                    // Only the status number reaches the caller. The bean's ticket and apply
                    // status are dropped here.
                    callBack.onSuccess(bean.getStart());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    private static class Request extends DriverSsoHostRequest {
        public Request(Context context) {
            super(context);

            addParam("id", UserInfoData.getUserId());
            // Captain users send "1" and every other user type sends "2".
            addParam("type", UserInfoData.getUserType() == UserType.CAPTAIN ? "1" : "2");
        }

        @Override
        public String getUrl() {
            return "driverCancelWeChat";
        }
    }
}
