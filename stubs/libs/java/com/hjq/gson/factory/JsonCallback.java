// Stand-in for hjq GsonFactory's JsonCallback (com.hjq.gson.factory.JsonCallback): told of each
// JSON value whose kind does not fit the Java type it is read into.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface JsonCallback {

    /**
     * @param typeToken the Java type that was expected
     * @param fieldName the JSON name the value stood under (null at the top level or in an array)
     * @param jsonToken the kind of JSON value received
     */
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
