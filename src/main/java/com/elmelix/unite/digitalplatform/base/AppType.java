/*
 * Lists the kinds of page the platform can open, each holding a Chinese display label that
 * getTypeName returns.
 */
package com.elmelix.unite.digitalplatform.base;

public enum  AppType {
    DEFAULT_PAGE("默认页面"),
    LOCAL_PAGE("本地页面"),
    PICK_RN_PAGE("收件RN应用"),
    DELIVERY_RN_PAGE("派件RN应用"),
    COMMBIZ_RN_PAGE("收派公共业务"),
    WEB_PAGE("微服务"),
    MICRO_APP("微应用"),
    EXTRA_APP("外部应用");


    private String name;
    AppType(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return name;
    }
}
