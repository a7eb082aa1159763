/*
 * Adds JSON conversions for lists and string-keyed maps on top of com.sf.utils.GsonUtils, each
 * call using a fresh Gson.
 */
package com.elmelix.unite.comui.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON工具：在com.sf.utils.GsonUtils之上补充集合与Map的转换
 */
public class GsonUtils extends com.sf.utils.GsonUtils {

    public static <T> String arrayToJson(List<T> list, Class<T> clazz) {
        // The parameterized List type tells Gson the element type, which a plain List.class would
        // lose.
        return new Gson().toJson(list, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static HashMap<String, String> jsonToStringHashMap(String json) {
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public static HashMap<String, Object> jsonToObjectHashMap(String json) {
        // Gson reads JSON numbers into an Object map as Double, so 5 comes back as 5.0.
        return new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    public static String objectMap2Json(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    public static String stringMap2Json(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
