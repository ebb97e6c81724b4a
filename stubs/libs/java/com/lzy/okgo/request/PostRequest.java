// Stand-in for OkGo's PostRequest (com.lzy.okgo.request.PostRequest): params go in a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        // OkGo can also post JSON, raw text or multipart; this always sends a form.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) body.add(entry.getKey(), value);
        }
        return new okhttp3.Request.Builder().url(url).post(body.build());
    }
}
