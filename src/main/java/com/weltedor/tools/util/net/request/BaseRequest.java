/*
 * Base for request descriptions that own a Context tag plus a header set and a parameter set, both
 * created per instance and handed out through IRequest. Subclasses fill the two sets with the
 * protected add, remove and clear helpers, and still have to supply getHost, getUrl and
 * isNeedToEncrypt. The retry count defaults to NORMAL_RETRY_COUNT.
 */
package com.weltedor.tools.util.net.request;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public abstract class BaseRequest implements IRequest {

    /**
     * 请求的context
     */
    private final Context TAG;

    /**
     * 请求的请求头
     */
    private final HttpHeaders HEADERS;

    /**
     * 请求的参数
     */
    private final HttpParams PARAMS;

    /**
     * isNeedSource is called from this constructor, so a subclass override runs before the
     * subclass's own fields are initialised and must not read them; when it returns true, the
     * header source=android is in place before any subclass header.
     */
    public BaseRequest(Context context) {
        this.TAG = context;
        this.HEADERS = new HttpHeaders();
        this.PARAMS = new HttpParams();

        if (isNeedSource()) {
            addHeader("source", "android");
        }
    }

    @Override
    public Context getTag() {
        return TAG;
    }

    @Override
    public HttpHeaders getHttpHeaders() {
        return HEADERS;
    }

    @Override
    public HttpParams getHttpParams() {
        return PARAMS;
    }

    protected void addHeader(String key, String value) {
        HEADERS.put(key, value);
    }

    protected void addHeaders(HttpHeaders headers) {
        HEADERS.put(headers);
    }

    protected void removeHeader(String key) {
        HEADERS.remove(key);
    }

    /**
     * Clearing also drops the source header that the constructor added.
     */
    protected void clearHeaders() {
        HEADERS.clear();
    }

    protected void addParam(String key, String value) {
        PARAMS.put(key, value);
    }

    protected void addParam(String key, int value) {
        PARAMS.put(key, value);
    }

    protected void addParam(String key, long value) {
        PARAMS.put(key, value);
    }

    protected void addParam(String key, float value) {
        PARAMS.put(key, value);
    }

    protected void addParam(String key, double value) {
        PARAMS.put(key, value);
    }

    protected void addParams(HttpParams params) {
        PARAMS.put(params);
    }

    protected void removeParam(String key) {
        PARAMS.remove(key);
    }

    protected void clearParams() {
        PARAMS.clear();
    }

    @Override
    public int retryCount() {
        // Returns -1 through NORMAL_RETRY_COUNT unless a subclass overrides it.
        return NORMAL_RETRY_COUNT;
    }

    /**
     * 是否需要携带 source = android 的请求头
     */
    protected boolean isNeedSource() {
        return true;
    }

    /**
     * 是否需要验证 token
     */
    protected boolean isCheckToken() {
        // Not part of IRequest; the default true leaves token checking on unless a subclass
        // overrides it.
        return true;
    }
}
