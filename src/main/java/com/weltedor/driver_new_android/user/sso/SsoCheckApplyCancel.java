/*
 * Asks the SSO host whether an account has a cancellation application, looked up either by phone
 * number or by WeChat union id. Each static method builds a fresh Request, sets one lookup key,
 * and forwards the parsed applyStatus, or the failure code and message, to the callback. The two
 * methods differ only in the key they set, and Request's isSetParam flag makes the first key set
 * win.
 */
package com.weltedor.driver_new_android.user.sso;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverSsoHostRequest;
import com.weltedor.driver_new_android.user.sso.bean.NormalBean;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

public class SsoCheckApplyCancel {

        public static void getPhone(Context context, String phone, NetStatusCallBack<Integer> callBack) {
                // A new Request per call keeps isSetParam false, so setPhone always adds the phone
                // here.
                Request request = new Request(context);
                NetUtils.getInstance().startRequest(request.setPhone(phone), new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                                NormalBean bean = GsonUtils.format(jsonStr, NormalBean.class);
                                if (callBack != null) {
                                        // Only applyStatus is forwarded; with a null callback the
                                        // response is still parsed but nothing is reported.
                                        callBack.onSuccess(bean.getApplyStatus());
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
                                // Failures are passed through with the server's code and message
                                // untouched.
                                if (callBack != null) {
                                        callBack.onFailure(code, errorMsg);
                                }
                        }
                });
        }

        public static void getUnionId(Context context, String unionId, NetStatusCallBack<Integer> callBack) {
                // A fresh Request again, so the union id is always added.
                Request request = new Request(context);
                NetUtils.getInstance().startRequest(request.setUnionId(unionId), new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                                NormalBean bean = GsonUtils.format(jsonStr, NormalBean.class);
                                if (callBack != null) {
                                        callBack.onSuccess(bean.getApplyStatus());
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

                /**
                 * Set once either lookup key is added; after that both setters return without
                 * changes.
                 */
                private boolean isSetParam = false;

                /**
                 * Starts with no parameters; the static methods add the lookup key through a
                 * setter.
                 */
                public Request(Context context) {
                        super(context);
                }

                @Override
                public String getUrl() {
                        return "checkApplyCancel";
                }

                public Request setPhone(String phone) {
                        // Guarded so that a chained call such as setPhone(a).setUnionId(b) sends
                        // only phone a.
                        if (!isSetParam) {
                                addParam("phone", phone);
                                isSetParam = true;
                        }
                        return this;
                }

                public Request setUnionId(String unionId) {
                        // Mirror of setPhone: ignored if a phone was already set on this request.
                        if (!isSetParam) {
                                addParam("unionId", unionId);
                                isSetParam = true;
                        }
                        return this;
                }
        }
}
