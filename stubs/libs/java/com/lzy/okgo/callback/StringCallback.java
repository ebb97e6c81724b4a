// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): hands on the body as
// a string.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String body = new StringConvert().convertResponse(response);
        response.close();
        return body;
    }
}
