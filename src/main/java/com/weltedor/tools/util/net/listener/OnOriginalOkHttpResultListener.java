/*
 * Callback that receives a raw JSON success body or an error code and message.
 */
package com.weltedor.tools.util.net.listener;

/**
 * 原始的OkHttp网络结果回调监听
 * 弥补项目中的Result与网络返回结果不一致时的情况
 *
 */
public interface OnOriginalOkHttpResultListener {

    void success(String json);

    void error(int code,String message);

}
