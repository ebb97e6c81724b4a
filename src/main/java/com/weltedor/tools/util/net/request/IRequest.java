/*
 * Contract for one request: the Context used as tag, host and path, headers, parameters, retry
 * count and whether the parameters must be encrypted, with NORMAL_RETRY_COUNT (-1) as the
 * suggested retry value.
 */
package com.weltedor.tools.util.net.request;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public interface IRequest {

    /**
     * 普通的需要重试请求的次数
     */
    int NORMAL_RETRY_COUNT = -1;

    /**
     * 获取请求的tag
     */
    Context getTag();

    String getHost();

    /**
     * 获取请求的路径
     */
    String getUrl();

    /**
     * 获取请求时携带的请求头
     */
    HttpHeaders getHttpHeaders();

    /**
     * 获取请求时的参数
     */
    HttpParams getHttpParams();

    /**
     * 获取的请求重试次数
     * <p>
     * 建议重试次数为 {@link #NORMAL_RETRY_COUNT}
     */
    int retryCount();

    /**
     * 是否需要对请求参数进行加密
     */
    boolean isNeedToEncrypt();
}
