/*
 * Logs in through WeChat by union id on the SSO host, optionally adding a phone number and a
 * verification code. Three get overloads narrow to the four-argument form, which adds phone and
 * code only when they are non-empty. Unlike the other login helpers, success hands the whole
 * parsed NormalBean to the callback without checking its ticket.
 */
package com.weltedor.driver_new_android.user.sso;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverSsoHostRequest;
import com.weltedor.driver_new_android.user.sso.bean.NormalBean;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

public final class SsoLoginByWeChat {

        /**
         * Union id only: the empty phone and code mean neither parameter is sent.
         */
        public static void get(Context context, String unionId, NetStatusCallBack<NormalBean> callBack) {
                get(context, "", unionId, "", callBack);
        }

        /**
         * Union id plus phone, with no code.
         */
        public static void get(Context context, String phone, String unionId, NetStatusCallBack<NormalBean> callBack) {
                get(context, phone, unionId, "", callBack);
        }

        public static void get(Context context, String phone, String unionId, String code, NetStatusCallBack<NormalBean> callBack) {

                final Request request = new Request(context, unionId);
                // Empty strings from the shorter overloads are skipped, so get(ctx, unionId, cb)
                // sends only version and unionid.
                if (!DataUtils.isNullString(phone)) {
                        request.setPhone(phone);
                }
                if (!DataUtils.isNullString(code)) {
                        request.setCode(code);
                }

                NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                        /**
                         * 请求成功
                         * @param jsonStr 返回的Json数据
                         */
                        @Override
                        public void onSuccess(String jsonStr) {
                                if (callBack != null) {
                                        // The bean is passed on as parsed; callers read its ticket
                                        // or other fields themselves.
                                        callBack.onSuccess(GsonUtils.format(jsonStr, NormalBean.class));
                                }
                        }

                        /**
                         * 数据请求过程出现异常
                         *
                         * @param code     响应码
                         * @param errorMsg 错误信息
                         */
                        @Override
                        public void onFailure(int code, String errorMsg) {
                                // Failures forward their code and message unchanged.
                                if (callBack != null) {
                                        callBack.onFailure(code, errorMsg);
                                }
                        }
                });
        }


        private static class Request extends DriverSsoHostRequest {

                public Request(Context context, String unionId) {
                        super(context);
                        addParam("version", "1");
                        // The key here is lowercase unionid, unlike the unionId key used by
                        // binding and registration.
                        addParam("unionid", unionId);
                }

                /**
                 * Called only for a non-empty phone; it returns void, so it is not chainable.
                 */
                public void setPhone(String phone) {
                        addParam("phone", phone);
                }

                public void setCode(String code) {
                        addParam("code", code);
                }

                @Override
                public String getUrl() {
                        return "loginByWeChatAndroid";
                }
        }
}
