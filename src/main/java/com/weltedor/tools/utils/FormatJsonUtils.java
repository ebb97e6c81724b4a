/*
 * Pretty-prints JSON text with four-space indentation and turns escaped slashes back into plain
 * ones. Text that does not start with { or [, or that fails to parse, is returned unchanged.
 */
package com.weltedor.tools.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格式化json串
 *
 */
@Deprecated
public class FormatJsonUtils {

    /**
     * 格式化Json
     * @param json  需要格式化的json数据
     * @return 返回格式化了的可读的json数据
     */
    public static String formatJson(String json) {
        String unescapedJson;

        try {
            // The first character alone decides the type, with no trimming, so text with leading
            // whitespace is returned unformatted.
            if (json == null) {
                return "";
            } else if (json.startsWith("{")) {
                unescapedJson = unescapeJson(new JSONObject(json).toString(4));
            } else if (json.startsWith("[")) {
                unescapedJson = unescapeJson(new JSONArray(json).toString(4));
            } else {
                unescapedJson = json;
            }
        } catch (JSONException e) {
            // Parse errors are printed, and the input comes back as it was given.
            e.printStackTrace();
            unescapedJson = json;
        }
        return unescapedJson;
    }

    /**
     * 去除json中转义的斜杠
     * @param escapedJson   去除前
     * @return              去除后
     */
    public static String unescapeJson(String escapedJson) {

        if (TextUtils.isEmpty(escapedJson)) {
            return "";
        }

        // Only the two-character sequence \/ is changed; every other escape stays as it is.
        escapedJson = escapedJson.replace("\\/","/");

        return escapedJson;
    }
}
