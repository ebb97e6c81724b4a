/*
 * Logs in with phone and password through the SSO host and reports a ticket. get sends the request
 * with version 1 and parses the JSON into NormalBean. It calls onSuccess only when the ticket is
 * non-empty; an empty or missing ticket becomes onFailure with the bean's code and a fixed
 * message. Transport failures pass straight through.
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

public final class SsoLoginByPassword {

        public static void get(Context context, String phone, String password, NetStatusCallBack<String> callBack) {
                NetUtils.getInstance().startRequest(new Request(context, phone, password), new OnCompatibleResponseListener() {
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
                                        // Success JSON without a usable ticket, for example a null
                                        // or empty one, is turned into a failure, so callers never
                                        // receive an empty ticket.
                                        if (!DataUtils.isNullString(ticket)) {
                                                callBack.onSuccess(ticket);
                                        } else {
                                                // The failure code is taken from the parsed response
                                                // body.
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
                                if (callBack != null) {
                                        callBack.onFailure(code, errorMsg);
                                }
                        }
                });
        }

        private static class Request extends DriverSsoHostRequest {

                private Request(Context context, String phone, String password) {
                        super(context);
                        // A fixed version value of 1 is sent with every login, as in the other SSO
                        // login requests.
                        addParam("version", "1");
                        addParam("phone", phone);
                        addParam("password", password);
                }

                @Override
                public String getUrl() {
                        return "loginByPassword";
                }
        }
}
