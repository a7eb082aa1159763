/*
 * Shares one default Gson instance to turn beans into JSON text and to turn JSON text back into
 * beans of a given class.
 */
package com.elmelix.unite.platform.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static String bean2Json(Object bean){
        return gson.toJson(bean);
    }

    public static <T> T json2Bean(String json, Class<T> beanClass){
        return gson.fromJson(json, beanClass);
    }


}
