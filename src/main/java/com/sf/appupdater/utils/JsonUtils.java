/*
 * Wraps one shared Gson instance, reused for every call.
 */
package com.sf.appupdater.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sf.appupdater.entity.Result;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Parses a server envelope whose obj is of the given type.
     */
    public static <T> Result<T> fromJsonResult(String json, final Class<T> type) {
        // Builds the runtime type Result<type> so Gson fills obj as that type; with plain
        // Result.class, obj would come back as a generic map.
        Type resultType = TypeToken.getParameterized(Result.class, type).getType();
        return GSON.fromJson(json, resultType);
    }
}
