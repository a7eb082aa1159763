/*
 * Static helpers that convert between JSON text and Java objects, lists and maps with Gson. Each
 * call builds its own Gson, so calls share no state. Only bean2JsonOfDate uses a
 * builder-configured Gson that writes Date values as "yyyy-MM-dd HH:mm:ss". The two JSON-to-map
 * helpers return null for null or empty input, and the two map-to-JSON helpers return "" for a
 * null map instead of throwing.
 */
package com.sf.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类说明: JSON工具类
 */
public class GsonUtils {

	/**
	 * 转化JSON串为对象
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T json2Bean(String json, Class<T> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, clazz);
	}

	/**
	 * Accepts either a single JSON object or an array. For example, {"a":1} gives a one-element
	 * list and [{..},{..}] gives two elements. Any other top-level value, such as a bare number or
	 * JSON null, falls through both branches and returns an empty list.
	 */
	public static <T> List<T> json2Array(String json, Class<T> clazz) {
		Gson gson = new Gson();
		List<T> list = new ArrayList<T>();
		JsonParser jp = new JsonParser();
		JsonElement je = jp.parse(json);
		if (je.isJsonObject()) { // 可能是对象
			list.add(gson.fromJson(je, clazz));
		} else if (je.isJsonArray()) {// 同时也可能是数组
			JsonArray array = je.getAsJsonArray();
			for (JsonElement element : array) {
				list.add(gson.fromJson(element, clazz));
			}
		}
		return list;
	}

	/**
	 * JAVA对象-->JSON串
	 * 
	 * @param obj
	 * @return
	 */
	public static String bean2Json(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	/**
	 * JAVA对象(List<T>)-->JSON串
	 * @param lists
	 * @return
	 */
	public static <T> String array2Json(List<T> lists) {
		// T is erased at runtime, so this token carries no concrete element class; Gson serializes
		// each element by its runtime value.
		Type type = new TypeToken<List<T>>() {
		}.getType();
		return new Gson().toJson(lists, type);
	}
	
	/**
	 * The caller passes an anonymous subclass such as new TypeToken<List<Foo>>(){}. That subclass
	 * keeps the element type Foo, which a plain Class argument could not carry for a generic list.
	 */
	public static <T> List<T> json2Array(String json, TypeToken<List<T>> type) {
		return new Gson().fromJson(json, type.getType());
	}
	
	/**
	 * JSON串转换成MAP<String, String>
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, String> json2MapStr(String json) {
		// Null or empty input returns null rather than an empty map, so callers must null-check
		// the result.
		if (TextUtils.isEmpty(json))
			return null;
		Gson gson = new Gson();
		return gson.fromJson(json, new TypeToken<Map<String, String>>() {
		}.getType());
	}

	/**
	 * JSON串转换成MAP<String, Object>
	 * 
	 * @param json
	 * @return
	 */
	public static Map<String, Object> json2MapObj(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		Gson gson = new Gson();
		// With the raw Map.class, Gson chooses its default map and value types, so JSON numbers
		// come back as Double under Gson's default handling.
		return gson.fromJson(json, Map.class);
	}

	/**
	 * map数据转换成json
	 * 
	 * @param map
	 * @return
	 */
	public static String mapObj2Json(Map<String, Object> map) {

		// A null map yields an empty string rather than the text "null".
		if (null == map) {
			return "";
		}
		Gson gson = new Gson();
		return gson.toJson(map);
	}

	/**
	 * map数据转换成json
	 * 
	 * @param map
	 * @return
	 */
	public static String mapStr2Json(Map<String, String> map) {

		if (null == map) {
			return "";
		}
		Gson gson = new Gson();
		return gson.toJson(map);
	}

    /**
     * 转化对象为JSON串
     *
     * @param bean
     * @return
     */
    public static String bean2JsonOfDate(Object bean) {
        Gson gson = getGson();
        return gson.toJson(bean);
    }

    private static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates are written in this pattern, e.g. 2000-01-31 08:05:09.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }
}
