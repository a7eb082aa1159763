package com.sf.cotp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * HTML escaping is off, so characters such as <, > and & are written literally.
     */
    static Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 将 json 转成 javabean
     *
     * @param strJson JSON
     * @param clz     类对象
     * @param <T>     泛型
     */
    public static <T> T json2Bean(String strJson, Class<T> clz) {
        return mGson.fromJson(strJson, clz);
    }

    /**
     * 将 json 转成 javabean 集合
     *
     * @param strJson JSON
     * @param clz     类对象
     * @param <T>     泛型
     */
    public static <T> List<T> json2Array(String strJson, Class<T> clz) {
        List<T> lst = new ArrayList<>();
        // Malformed input throws JsonSyntaxException here.
        JsonElement jsonElement = new JsonParser().parse(strJson);

        if (jsonElement.isJsonObject()) { //如果strJson非JSON集合字符串,返回一个单个对象的长度为1的集合
            lst.add(mGson.fromJson(jsonElement, clz));
        } else if (jsonElement.isJsonArray()) {
            for (final JsonElement elem : jsonElement.getAsJsonArray()) {
                lst.add(mGson.fromJson(elem, clz));
            }
        }
        // A JSON primitive or null yields an empty list.
        return lst;
    }

    /**
     * 将javabean 转成 json
     *
     * @param bean javabean
     */
    public static String bean2Json(Object bean) {
        return mGson.toJson(bean);
    }

    /**
     * 将javabean 转成 json
     *
     * @param list javabean list
     */
    public static <T> String array2Json(List<T> list) {
        return mGson.toJson(list);
    }

    /**
     * 将json转换为list
     *
     * @param jsonStr JSON
     */
    public static <T> List<T> json2Array(String jsonStr, TypeToken<List<T>> tt) {
        // The TypeToken carries the element type that erasure removes from the generic parameter.
        return mGson.fromJson(jsonStr, tt.getType());
    }

    /**
     * 将 json 转成 map
     */
    public static Map<String, String> json2Map(String jsonStr) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = mGson.fromJson(jsonStr, type);
        return map;
    }

    /**
     * 通过 key 取 value
     */
    public static Object getValueOfKey(String jsonStr, String key) {
        Map<String, Object> map = json2MapObj(jsonStr);
        // Only top-level keys are looked up.
        return map.get(key);
    }

    /**
     * 将 json 转成 map
     */
    public static Map<String, Object> json2MapObj(String jsonStr) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // Values typed as Object come back as Double for numbers and as maps or lists for nested
        // JSON.
        Map<String, Object> map = mGson.fromJson(jsonStr, type);
        return map;
    }

    /**
     * 将 Map 转成 json
     */
    public static String map2Json(Map<String, Object> map) {
        return mGson.toJson(map);
    }


    /**
     * 将 Map 转成 json
     */
    public static String mapStr2Json(Map<String, String> map) {
        return mGson.toJson(map);
    }
}
