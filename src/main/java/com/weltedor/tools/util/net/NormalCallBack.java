/*
 * Parses a successful response string with the shared GsonFactory Gson into a DataBean<T>, and
 * passes its message and data to an OnResponseListener. Failures with a code and message go
 * straight through. BaseCallBack always gets true for both flags, the same values the compatible
 * POST path passes.
 */
package com.weltedor.tools.util.net;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.net.bean.DataBean;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.net.listener.OnTokenInvalidEventListener;

public class NormalCallBack<T> extends BaseCallBack {

    private final OnResponseListener<T> RESPONSE_LISTENER;

    public NormalCallBack(Context context, boolean isDebug, LoadingDialog dialog, String stackTraceInfo,
                   String reqId, OnTokenInvalidEventListener listener, OnResponseListener<T> responseListener) {
        super(context, isDebug, dialog, stackTraceInfo, reqId, true, true, listener);
        RESPONSE_LISTENER = responseListener;
    }

    @Override
    protected void successResponse(String s) {
        DataBean<T> dataBean = GsonFactory.getSingletonGson()
                .fromJson(s, new TypeToken<DataBean<T>>() {
                }.getType());//解析
        // With a null listener the response is still parsed, then discarded.
        if (RESPONSE_LISTENER != null)
            RESPONSE_LISTENER.onSuccess(dataBean.getMessage(), dataBean.getData());
    }

    @Override
    protected void failureResponse(int errorCode, String msg) {
        if (RESPONSE_LISTENER != null)
            RESPONSE_LISTENER.onFailure(errorCode, msg);
    }

    @Override
    protected void failureResponse(int errorCode, String msg, String errorHtml) {

    }

}
