/*
 * Logs in with a phone number and verification code through the SSO host, yielding a ticket. It
 * follows the same flow as password login: it parses the response into NormalBean, passes a
 * non-empty ticket to onSuccess, and turns an empty ticket into onFailure with the bean's code.
 * With a null callback the results are parsed and dropped.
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

/**
 * 登陆获取用户唯一标识
 */
public final class SsoLoginByVerificationCode {

        /**
         * No instance state; callers use the static get.
         */
        public SsoLoginByVerificationCode() {
        }


        public static void get(Context context, String phone, String code, NetStatusCallBack<String> callBack) {

                // Phone and code are sent as given; no emptiness check happens here.
                Request request = new Request(context, phone, code);
                NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                        /**
                         * 请求成功
                         *
                         * @param jsonStr 返回的Json数据
                         */
                        @Override
                        public void onSuccess(String jsonStr) {
                                NormalBean bean = GsonUtils.format(jsonStr, NormalBean.class);
                                String ticket = bean.getTicket();
                                if (callBack != null) {
                                        // Example: a response with ticket "" fails with the
                                        // response's code, and a non-empty ticket succeeds.
                                        if (!DataUtils.isNullString(ticket)) {
                                                callBack.onSuccess(ticket);
                                        } else {
                                                // The failure message is a fixed local string, not
                                                // anything read from the response.
                                                callBack.onFailure(bean.getCode(), "用户唯一标识无效，请重新获取");
                                        }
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
                                // Network or server failures arrive here and are forwarded
                                // unchanged.
                                if (callBack != null) {
                                        callBack.onFailure(code, errorMsg);
                                }
                        }
                });
        }

        private static class Request extends DriverSsoHostRequest {

                private Request(Context context, String phone, String code) {
                        super(context);
                        // Version 1 is always sent alongside the phone and code.
                        addParam("version", "1");
                        addParam("phone", phone);
                        addParam("code", code);
                }

                @Override
                public String getUrl() {
                        return "driverLogin";
                }
        }
}
