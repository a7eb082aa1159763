/*
 * Binder stub for IServiceProvider. Each incoming request, made of JSON text and a Callback, is
 * passed unchanged to the ServiceDispatcher singleton, which replies through that callback.
 */
package com.elmelix.unite.platform;

import android.os.RemoteException;

import com.elmelix.platform.Callback;
import com.elmelix.platform.IServiceProvider;

/**
 * platform中转服务中心
 */

public class PlatformServiceCenter extends IServiceProvider.Stub {
    @Override
    public void request(String requestJson, Callback callback) throws RemoteException {
        ServiceDispatcher.getInstance().dispatchRequest(requestJson, callback);
    }
}
