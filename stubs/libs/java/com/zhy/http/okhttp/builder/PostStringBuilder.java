// Stand-in for zhy okhttputils' PostStringBuilder (com.zhy.http.okhttp.builder.PostStringBuilder):
// posts one string as the body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null content posts an empty body in this stub, whereas okhttputils rejects null content
        // with an exception.
        return new RequestCall(() -> new Request.Builder().url(url)
                .post(RequestBody.create(mediaType, content == null ? "" : content)), headers);
    }
}
