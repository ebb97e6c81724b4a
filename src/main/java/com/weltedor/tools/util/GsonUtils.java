package com.weltedor.tools.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

/**
 * 主要用于Gson方面的工具类
 */
public class GsonUtils {


    /**
     * 将JSON转换为实体对象
     * @param json
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> T format(String json,Class<T> clz){
        Gson gson = GsonFactory.getSingletonGson();
        // Gson returns null for null or empty json, so callers must handle a null result.
        return gson.fromJson(json,clz);
    }

    /**
     * 将JSON转换为泛型实体对象（如 List<String>）
     * @param json
     * @param typeToken
     * @param <T>
     * @return
     */
    public static <T> T format(String json, TypeToken<T> typeToken){
        Gson gson = GsonFactory.getSingletonGson();
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * 将实体对象转换为JSON
     * @param object
     * @return
     */
    public static String toJson(Object object){
        Gson gson = GsonFactory.getSingletonGson();
        return gson.toJson(object);
    }

}
