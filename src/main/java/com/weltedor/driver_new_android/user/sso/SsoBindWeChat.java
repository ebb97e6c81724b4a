/*
 * Binds a WeChat union id to the current user's account through the SSO host. get builds the
 * request from the stored user id and type and starts it. On success it parses the JSON into
 * NormalBean and hands the bean's start value to the callback; failures pass through unchanged.
 * With a null callback the result is discarded.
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
 * @desc 微信账号绑定
 */
public final class SsoBindWeChat {

        /**
         * The class holds no state; binding goes through the static get.
         */
        public SsoBindWeChat() {
        }

        public static void get(Context context, String unionId, NetStatusCallBack<Integer> callBack) {
                Request request = new Request(context, unionId);
                NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
                        /**
                         * 请求成功
                         * @param jsonStr 返回的Json数据
                         */
                        @Override
                        public void onSuccess(String jsonStr) {
                                // Parsing happens before the null check, so the JSON is parsed
                                // even when no callback listens.
                                NormalBean bean = GsonUtils.format(jsonStr, NormalBean.class);
                                if (callBack != null) {
                                        // Only the bean's start value reaches the callback; the
                                        // rest of the response is dropped.
                                        callBack.onSuccess(bean.getStart());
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

                public Request(Context context, String unionId) {
                        super(context);
                        addParam("id", UserInfoData.getUserId());
                        addParam("unionId", unionId);
                        // Type is 1 for captains and 2 for every other stored user type; this SSO
                        // code differs from UserType, where captain is 2.
                        addParam("type", UserInfoData.getUserType() == UserType.CAPTAIN ? "1" : "2");
                }

                @Override
                public String getUrl() {
                        return "bindingWeChatDc";
                }
        }
}
