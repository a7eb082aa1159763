/*
 * Holds four strings: appkey, service name, function and params. The class has getters only, with
 * no constructor or setter that fills them.
 */
package com.elmelix.unite.platform.bean;

/**
 * 平台服务请求：调用方、服务名、服务功能与参数
 */
public class ServiceRequestBody {
    private String appkey;
    private String serviceName;
    private String serviceFunc;
    private String params;

    public String getAppkey() {
        return appkey;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceFunc() {
        return serviceFunc;
    }

    public String getParams() {
        return params;
    }
}
