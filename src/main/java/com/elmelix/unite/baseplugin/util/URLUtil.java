/*
 * Builds request URLs by appending a fixed t parameter, choosing "?" or "&" by whether the URL
 * already has a query. The two remaining methods return their input unchanged.
 */
package com.elmelix.unite.baseplugin.util;

import android.support.annotation.NonNull;

/**
 * 获得应用各接口地址请求全路径的工具类
 *
 */

public class URLUtil {

    public interface Mark {
        String EQUAL = "=";
        String QUESTION = "?";
        String AND = "&";
    }

    public interface Param {
        String O2O = "t=2";
        String TS = "t=1";
    }

    /**
     * 获取TS地址
     */
    public final static String getTSUrl(@NonNull String url) {
        return getUrl(url, Param.TS);
    }

    /**
     * 获取O2O地址
     */
    public final static String getO2OUrl(@NonNull String url) {
        return getUrl(url, Param.O2O);
    }

    private static String getUrl(@NonNull String url, @NonNull String param) {
        // A "?" anywhere in the URL counts: "/order" becomes "/order?t=1", and "/order?id=5"
        // becomes "/order?id=5&t=1".
        if (url.contains(Mark.QUESTION)) {
            url += Mark.AND + param;
        } else {
            url += Mark.QUESTION + param;
        }
        return url;
    }

    @Deprecated
    public final static String getHttpHostUrl(@NonNull String url) {
        return url;
    }

    /**
     * 获取图片上传地址
     */
    public final static String getImageUploadHostUrl(@NonNull String url) {
        return url;
    }

}
