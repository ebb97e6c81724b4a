// Stand-in for hjq GsonFactory (com.hjq.gson.factory.GsonFactory), on Gson 2.10.1: one shared Gson
// that skips a value whose JSON kind does not fit its field (the field keeps its default) and
// reports it to the JsonCallback, instead of failing the whole parse.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class GsonFactory {

    private static volatile Gson sGson;
    private static volatile JsonCallback sJsonCallback;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().registerTypeAdapterFactory(new LenientFactory()).create();
                }
            }
        }
        return sGson;
    }

    public static void setJsonCallback(JsonCallback callback) {
        sJsonCallback = callback;
    }

    private static final class LenientFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw == Object.class || JsonElement.class.isAssignableFrom(raw)) return null;
            JsonToken expected;
            if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == String.class
                    || raw == Boolean.class || raw == Character.class || raw.isEnum()) {
                expected = null; // a single value of any kind
            } else if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
                expected = JsonToken.BEGIN_ARRAY;
            } else if (Map.class.isAssignableFrom(raw) || !isPlatformClass(raw)) {
                expected = JsonToken.BEGIN_OBJECT;
            } else {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL) return delegate.read(in);
                    String name = fieldName(in.getPath());
                    if (expected == null) {
                        if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                            in.skipValue();
                            report(type, name, token);
                            return null;
                        }
                        JsonElement value = JsonParser.parseReader(in);
                        try {
                            // A JSON number given to a boolean field fails here, is reported and
                            // leaves the field at its default, unlike hjq GsonFactory, whose
                            // boolean adapter reads a number of 1 as true.
                            return delegate.fromJsonTree(value);
                        } catch (RuntimeException e) {
                            report(type, name, token);
                            return null;
                        }
                    }
                    if (token != expected) {
                        in.skipValue();
                        report(type, name, token);
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }

        private static boolean isPlatformClass(Class<?> raw) {
            String name = raw.getName();
            return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
        }

        /** "$.data.list[2].name" gives "name"; an array element or the root gives null. */
        private static String fieldName(String path) {
            int dot = path.lastIndexOf('.');
            if (dot < 0 || path.endsWith("]")) return null;
            return path.substring(dot + 1);
        }

        private static void report(TypeToken<?> type, String fieldName, JsonToken token) {
            JsonCallback callback = sJsonCallback;
            if (callback != null) callback.onTypeException(type, fieldName, token);
        }
    }
}
