/*
 * Builds a type-dictionary query with a required search key and an optional keywords filter added
 * through a chained setter.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public final class GetTypesRequest extends DriverHostRequest {
    /**
     * @param context
     * @param key     搜索 key
     */
    public GetTypesRequest(Context context, String key) {
        super(context);
        addParam("key", key);
    }

    /**
     * @param keywords 类型关键字
     */
    public GetTypesRequest setKeywords(String keywords) {
        // Returns this so the call can follow the constructor in one expression; without it no
        // keywords parameter is sent.
        addParam("keywords", keywords);
        return this;
    }

    @Override
    public String getUrl() {
        return "tDic/getTypes";
    }
}
