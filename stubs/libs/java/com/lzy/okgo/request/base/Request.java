// Stand-in for OkGo's Request (com.lzy.okgo.request.base.Request): collects url, tag, headers,
// params, client and retry count, then sends the call over OkHttp and reports to a Callback on the
// main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected OkHttpClient client;
    /** -1 until set: the client-wide count of OkGo then applies. */
    protected int retryCount = -1;

    // Unlike OkGo, whose Request constructor also takes in the common headers and params set on
    // OkGo, this stub starts every request with empty headers and params.
    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request with this request's method and params, before headers and tag. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Calls onStart, then sends; an IOException other than a cancel is retried up to the retry
     * count. A 404 or 5xx answer and anything convertResponse throws go to onError; a cancelled
     * call reports nothing.
     */
    public void execute(Callback<T> callback) {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                okhttp3.Request.Builder builder = generateRequest().tag(tag);
                for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                request = builder.build();
            } catch (Throwable e) {
                callback.onError(Response.error(null, e));
                callback.onFinish();
                return;
            }
            OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
            int maxRetry = retryCount >= 0 ? retryCount : OkGo.getInstance().getRetryCount();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                private int retried;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) return;
                    if (retried < maxRetry) {
                        retried++;
                        call.clone().enqueue(this);
                        return;
                    }
                    main.post(() -> {
                        callback.onError(Response.error(null, e));
                        callback.onFinish();
                    });
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    Response<T> result;
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        response.close();
                        result = Response.error(response,
                                new IOException("network error! http response code is " + code));
                    } else {
                        try {
                            result = Response.success(callback.convertResponse(response), response);
                        } catch (Throwable e) {
                            result = Response.error(response, e);
                        } finally {
                            response.close();
                        }
                    }
                    if (call.isCanceled()) return;
                    Response<T> delivered = result;
                    main.post(() -> {
                        if (delivered.isSuccessful()) callback.onSuccess(delivered);
                        else callback.onError(delivered);
                        callback.onFinish();
                    });
                }
            });
        });
    }
}
