/*
 * Contract for a provider found by service name: it runs the named function with the optional
 * params, which may be null, and replies through the given callback.
 */
package com.elmelix.unite.platform.service.inter;

import com.elmelix.platform.Callback;

/**
 * 通过serviceName获取的插件提供者
 */

public interface IPluginProviderService {

    void doFun(String serviceFunc, Callback callback, String requestParams);
}
