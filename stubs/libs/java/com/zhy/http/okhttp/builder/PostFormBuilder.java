// Stand-in for zhy okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder.PostFormBuilder): a
// form body, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Merges into the params already added and ignores a null map, whereas okhttputils' own
     * params(Map) replaces the builder's map, so earlier addParams values are lost there.
     */
    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(() -> {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A param with a null value is left out here, while okhttputils adds every
                    // param and OkHttp's form builder throws a NullPointerException on a null
                    // value.
                    if (entry.getValue() != null) form.add(entry.getKey(), entry.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (Object[] part : files) {
                    String filename = (String) part[1];
                    String type = URLConnection.guessContentTypeFromName(filename);
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart((String) part[0], filename, RequestBody.create(mediaType, (File) part[2]));
                }
                body = multipart.build();
            }
            return new Request.Builder().url(url).post(body);
        }, headers);
    }
}
