/*
 * Serializes a parameter map to JSON through GsonUtils and returns it as bytes; getBytes() with no
 * argument uses the platform default charset.
 */
package com.elmelix.unite.business.utils;

import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.Map;

public final class HttpUtils {

    private HttpUtils() {
        super();
    }

    public final static byte[] map2bytes(Map<String, Object> param) {
        String retParametersJson = GsonUtils.objectMap2Json(param);
        return retParametersJson.getBytes();
    }

}
