/*
 * Pairs the default JSON converter with the token-error handler, and links the converter back to
 * this config.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.baseplugin.network.BaseITokenErrorCallback;

/**
 * 网络模块配置：默认的返回数据转换与token异常处理
 */
public class NetConfig {
    private final IJsonConvert jsonConvert;
    private final BaseITokenErrorCallback tokenErrorCallback;

    /**
     * @param jsonConvert        converter for requests whose config sets none
     * @param tokenErrorCallback handler of token errors, may be null
     */
    public NetConfig(IJsonConvert jsonConvert, BaseITokenErrorCallback tokenErrorCallback) {
        this.jsonConvert = jsonConvert;
        this.tokenErrorCallback = tokenErrorCallback;
        // Runs after both fields are set, so the converter can read them at once; a null
        // jsonConvert throws here.
        jsonConvert.setNetConfig(this);
    }

    public IJsonConvert getJsonConvert() {
        return jsonConvert;
    }

    public BaseITokenErrorCallback getTokenErrorCallback() {
        return tokenErrorCallback;
    }
}
