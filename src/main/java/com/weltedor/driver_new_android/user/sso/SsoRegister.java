/*
 * Registers a driver account through the SSO host with type, phone, verification code and
 * password, optionally linking a WeChat union id. get builds the request, adds the union id only
 * when it is non-empty, and on success passes the response ticket to the callback. An empty ticket
 * is reported as a failure carrying the bean's code, and transport failures pass through.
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
 * 司机注册
 */
public final class SsoRegister {

        /**
         * No instance state; registration goes through the static get.
         */
        public SsoRegister() {
        }

        public static void get(Context context, int type, String phone, String code, String password, String unionId, NetStatusCallBack<String> callBack) {

                Request request = new Request(context, type, phone, code, password);
                // A null or empty union id leaves the parameter out, so the request carries no
                // unionId key at all.
                if (!DataUtils.isNullString(unionId)) {
                        request.setUnionId(unionId);
                }

                NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                        /**
                         * 请求成功
                         *
                         * @param jsonStr 返回的Json数据
                         */
                        @Override
                        public void onSuccess(String jsonStr) {
                                NormalBean bean = GsonUtils.format(jsonStr, NormalBean.class);
                                // The ticket is read before the null-callback check, so parsing
                                // runs even when nobody listens.
                                String ticket = bean.getTicket();
                                if (callBack != null) {
                                        if (!DataUtils.isNullString(ticket)) {
                                                callBack.onSuccess(ticket);
                                        } else {
                                                // Same rule as the login helpers: an empty ticket
                                                // becomes a failure, here with its own fixed
                                                // message.
                                                callBack.onFailure(bean.getCode(), "用户唯一标识无效，请重试");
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

                private Request(Context context, int type, String phone, String code, String password) {
                        super(context);
                        // type is passed through as an int without range checks; its values come
                        // from callers.
                        addParam("type", type);
                        addParam("phone", phone);
                        addParam("code", code);
                        addParam("password", password);
                }

                /**
                 * Private, but callable from get because a nested class shares access with its
                 * outer class.
                 */
                private void setUnionId(String unionId) {
                        addParam("unionId", unionId);
                }

                @Override
                public String getUrl() {
                        return "driverRegist";
                }
        }
}
