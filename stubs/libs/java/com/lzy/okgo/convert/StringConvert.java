// Stand-in for OkGo's StringConvert (com.lzy.okgo.convert.StringConvert): the body as a string,
// null when there is none.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
