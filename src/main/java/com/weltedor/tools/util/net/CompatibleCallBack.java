/*
 * Concrete callback that forwards the outcomes decided by BaseCallBack to one
 * OnCompatibleResponseListener: the success string and both failure forms.
 */
package com.weltedor.tools.util.net;

import android.content.Context;

import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnTokenInvalidEventListener;

/**
 * @Describe:  请求返回信息处理
 */

public class CompatibleCallBack extends BaseCallBack {

    // 响应监听
    private final OnCompatibleResponseListener RESPONSE_LISTENER;

    /**
     * Base请求
     *
     * @param context                 Context
     * @param isDebug                 是否为Debug模式
     * @param loadingDialog           加载动画
     * @param stackTraceInfo          堆栈信息
     * @param aesKey                  AES加密Key
     * @param isPreProcessResponse    是否预处理响应数据
     * @param isProcessTokenInvalid   是否处理TOKEN失效
     * @param onTokenInvalidEventItem TOKEN失效或过期监听
     * @param listener 响应监听
     */
    public CompatibleCallBack( Context context,
                               boolean isDebug,
                               LoadingDialog loadingDialog,
                               String stackTraceInfo,
                               String aesKey,
                               boolean isPreProcessResponse,
                               boolean isProcessTokenInvalid,
                               OnTokenInvalidEventListener onTokenInvalidEventItem,
                               OnCompatibleResponseListener listener ) {

        super( context, isDebug, loadingDialog, stackTraceInfo, aesKey, isPreProcessResponse, isProcessTokenInvalid, onTokenInvalidEventItem );

        // May be null, in which case every outcome is dropped.
        this.RESPONSE_LISTENER = listener;
    }

    @Override
    protected void successResponse( String data ) {
        // data is the text returned by convertResponse, decrypted when an AES key was set.
        if( RESPONSE_LISTENER != null ) RESPONSE_LISTENER.onSuccess( data );
    }

    @Override
    protected void failureResponse( int httpCode, String message ) {
        // BaseCallBack.onError calls this and then the three-argument overload, so each of the
        // listener's two onFailure methods runs once per failure; token failures reach neither.
        if( RESPONSE_LISTENER != null ) RESPONSE_LISTENER.onFailure( httpCode, message );
    }

    @Override
    protected void failureResponse( int httpCode, String message, String data ) {
        // data is the server JSON from a NetFailureException, or null for other errors.
        if( RESPONSE_LISTENER != null ) RESPONSE_LISTENER.onFailure( httpCode, message, data );
    }
}
