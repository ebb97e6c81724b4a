/*
 * Thin static wrappers over fastjson that turn JSON text into typed lists, typed objects or
 * untyped containers, and objects back into text. HttpUtilImp uses them to read response envelopes
 * and their data payloads.
 */
package com.weltedor.driver_new_android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtils {
    //取出json中key对应的数据并转换为list
    public static <T> List<T> getArray(String json, String key, Class<T> clazz) {
        JSONObject object = JSON.parseObject(json);
        // Re-reads the value under key as raw JSON text before parsing it. For example,
        // {"list":[{...}]} with key "list" yields a one-element list.
        json = object.getString(key);
        return JSON.parseArray(json, clazz);
    }

    //json数据转换为list
    public static <T> List<T> getArray(String json,Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    //json数据转换实体
    public static <T> T getObject(String json,Class<T> clazz ) {
        return JSON.parseObject(json,clazz);
    }

  //json数据转换obj
    public static JSONObject getObject(String json ) {
        return JSON.parseObject(json);
    }

    //json数据转换array
    public static JSONArray getArray(String json) {
        return JSON.parseArray(json);
    }

    public static String toJson(Object object){
        return JSON.toJSONString(object);
    }
}
