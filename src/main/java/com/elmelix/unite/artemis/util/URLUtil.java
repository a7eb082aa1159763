/*
 * Appends a fixed query parameter marking a URL as TS or O2O, and provides host URL getters that
 * return the host unchanged. getUrl adds the parameter with "?" or "&", depending on whether the
 * URL already holds "?".
 */
package com.elmelix.unite.artemis.util;

import android.support.annotation.NonNull;

import com.elmelix.unite.artemis.HostManagerUtil;

public class URLUtil {

    public static final String getTSUrl(@NonNull String oriUrl){
        return getUrl(oriUrl, Param.TS);
    }

    public static final String getO2OUrl(@NonNull String oriUrl){
        return getUrl(oriUrl, Param.O2O);
    }

    private static String getUrl(@NonNull String oriUrl, @NonNull String param){
        return oriUrl.contains(Mark.QUESTION) ? (oriUrl + Mark.AND + param) : (oriUrl + Mark.QUESTION + param);
    }


    /**
     * 获取经过处理的HostUrl，如有特殊情况需要加上项目信息则在此方法中处理，此方法为外层调用。
     */
    public static final String getServiceDbUpdateHostUrl() {
        // The host from HostManagerUtil passes through getHttpHostUrl, which returns it as is.
        String hostServiceDbUpdateHost = HostManagerUtil.getHostServiceDbUpdateHost();
        return URLUtil.getHttpHostUrl(hostServiceDbUpdateHost);
    }

    /**
     * 获取经过处理的HostCommonUrl，如有特殊情况需要加上项目信息则在此方法中处理，此方法为外层调用。
     */
    @Deprecated
    public static final String getHttpHostUrl(@NonNull String hostUrl) {
        return hostUrl;
    }

    /**
     * 图片上传地址
     */
    public static final String getImageUploadHostUrl(@NonNull String hostUrl) {
        return hostUrl;
    }

    public interface Mark {
        String QUESTION = "?";
        String AND = "&";
        String EQUAL = "=";
    }

    /**
     * Both markers use the same key t: TS sets it to 1 and O2O sets it to 2.
     */
    public interface Param {
        // 表示是TS
        String TS = "t" + Mark.EQUAL + "1";
        // 表示是O2O
        String O2O = "t" + Mark.EQUAL + "2";
    }

}
