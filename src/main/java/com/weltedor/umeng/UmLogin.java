/*
 * Runs WeChat login through the Umeng social SDK. start checks that WeChat is installed, clears
 * any stored WeChat authorization, then asks for platform info, whose unionid is handed to the
 * caller's OnLoginListener. Both steps go through LoginListenerWrapper, which forwards at most one
 * finishing callback and then drops its listener.
 */
package com.weltedor.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Map;

/**
 * 友盟登录封装
 */

public final class UmLogin {

    /**
     * 登录授权时候返回的union_id 标识
     */
    private static final String UNION_ID = "unionid";

    /**
     * 开启执行登录操作
     *
     * @param activity 当前需要Activity对象
     * @param listener 授权回调监听
     */
    public static void start(final Activity activity, final OnLoginListener listener) {
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        // Without WeChat installed, only a warning toast appears and the listener is never called.
        if (!umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)){
            ToastUtils.show(Mode.WARN, "检测到您并未安装微信，请先安装后再进行本操作");
            return;
        }
        // The config is set on umShareApi, and the later getPlatformInfo call on that same object
        // runs authorization as part of fetching user info.
        umShareApi.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));

        // Both outcomes of deleteOauth continue to getInfo. A cancel, however, hits the
        // interface's default onCancel, which only shows a toast, so the login stops there without
        // telling the caller's listener.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new LoginListenerWrapper(new OnLoginListener() {
            @Override
            public void onSucceed(String unionId) {
                getInfo(activity, listener, umShareApi);
            }

            @Override
            public void onError(Throwable error) {
                getInfo(activity, listener, umShareApi);
            }
        }, false));

    }

    /**
     * 释放登录SDK资源
     *
     * @param context 上下文对象
     */
    public static void release(Context context) {
        UMShareAPI.get(context).release();
    }

    /**
     * 登录授权
     */
    private static void getInfo(Activity activity, OnLoginListener listener, UMShareAPI umShareApi) {
        umShareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new LoginListenerWrapper(listener, true));
    }

    /**
     * 登录监听封装
     */
    private static final class LoginListenerWrapper implements UMAuthListener {

        private OnLoginListener mListener;
        /**
         * True only for the info step. The deleteOauth step passes false, so a missing unionid is
         * not treated as a failure there.
         */
        private final boolean IS_CHECK_UNION_ID;

        public LoginListenerWrapper(OnLoginListener mListener, boolean isCheckUnionId) {
            this.mListener = mListener;
            IS_CHECK_UNION_ID = isCheckUnionId;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (mListener == null) {
                return;
            }
            mListener.onStart();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (mListener == null) {
                return;
            }

            if (IS_CHECK_UNION_ID) {
                // A missing map or blank unionid shows an error toast and returns while mListener
                // is still set. No callback reaches the caller, and a later event on this wrapper
                // can still deliver one.
                if (map == null || DataUtils.isNullString(map.get(UNION_ID))) {
                    ToastUtils.show(Mode.ERROR, "用户标识获取失败，请重试");
                    return;
                }
                mListener.onSucceed(map.get(UNION_ID));
            } else {
                mListener.onSucceed("");
            }
            // Clearing the listener after the first finishing callback makes later events on this
            // wrapper do nothing.
            mListener = null;
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (throwable != null) {
                throwable.printStackTrace();
            }

            if (mListener == null) {
                return;
            }
            mListener.onError(throwable);
            mListener = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (mListener == null) {
                return;
            }
            mListener.onCancel();
            mListener = null;
        }
    }

    public interface OnLoginListener {
        void onSucceed(String unionId);

        /**
         * Only onSucceed has to be implemented; the error and cancel defaults show toasts, and
         * onStart does nothing.
         */
        default void onError(Throwable error) {
            ToastUtils.show(Mode.ERROR, "登录信息授权失败，请重试");
        }

        default void onCancel() {
            ToastUtils.show(Mode.WARN, "授权请求已取消");
        }

        default void onStart() {

        }
    }
}
