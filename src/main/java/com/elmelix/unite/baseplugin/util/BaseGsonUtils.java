/*
 * Adds Map-to-JSON conversion to the inherited JSON helpers.
 */
package com.elmelix.unite.baseplugin.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON工具：与com.sf.utils.GsonUtils相同，另可转换Map
 */
public class BaseGsonUtils extends com.sf.utils.GsonUtils {

    /**
     * Uses a new Gson per call, and Gson drops null values by default: {"a":"1","b":null} gives
     * {"a":"1"}.
     */
    public static String map2Json(Map<String, ?> map) {
        return new Gson().toJson(map);
    }
}
