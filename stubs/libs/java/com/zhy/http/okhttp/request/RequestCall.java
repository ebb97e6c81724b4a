// Stand-in for zhy okhttputils' RequestCall (com.zhy.http.okhttp.request.RequestCall): sends the
// built request over OkHttpUtils' client and reports to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Builds the method, url and body; may throw on a bad url. */
    public interface RequestFactory {
        Request.Builder create();
    }

    private final RequestFactory factory;
    private final Map<String, String> headers;

    public RequestCall(RequestFactory factory, Map<String, String> headers) {
        this.factory = factory;
        this.headers = headers;
    }

    /**
     * A failure, a cancel, a non-2xx answer or a parse error goes to onError; the parsed body to
     * onResponse. The id is always 0.
     */
    public <T> void execute(Callback<T> callback) {
        Handler main = OkHttpUtils.getInstance().getDelivery();
        Call call;
        try {
            Request.Builder builder = factory.create();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
            }
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) throw new IOException("Canceled!");
                    if (!response.isSuccessful())
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    T result = callback.parseNetworkResponse(response, 0);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
