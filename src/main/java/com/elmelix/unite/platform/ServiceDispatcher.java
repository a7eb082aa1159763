/*
 * Routes a JSON service request to a registered plugin provider. dispatchRequest parses the
 * request, then checks the appkey, the service name and the function in that order. On the first
 * failure it sends a failure body with code -1, -2 or -3 through the callback and stops. Otherwise
 * it looks the name up in SystemServiceRegistry, and the provider runs the function and answers
 * through the same callback; an unregistered name also gets -2.
 */
package com.elmelix.unite.platform;

import android.os.RemoteException;

import com.qihoo360.loader.utils.StringUtils;
import com.elmelix.platform.Callback;
import com.elmelix.unite.platform.bean.ServiceRequestBody;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;
import com.elmelix.unite.platform.utils.JsonUtils;
import com.elmelix.unite.platform.utils.PlatformUtils;

public final class ServiceDispatcher {

    /**
     * Refuses to build a second object once the singleton exists.
     */
    private ServiceDispatcher(){
        if(instance != null){
            throw new IllegalStateException("Already initialized.");
        }
    }
    private static volatile ServiceDispatcher instance = null;

    /**
     * Double-checked locking; because instance is volatile, another thread never sees a partly
     * built dispatcher.
     */
    public static ServiceDispatcher getInstance(){
        if(null == instance){
            synchronized (ServiceDispatcher.class){
                if(null == instance){
                    instance = new ServiceDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchRequest(String requestJson, Callback callback){
        // requestJson must be a non-empty JSON object: Gson returns null for null or empty input,
        // and the next line would then throw.
        ServiceRequestBody requestBody = JsonUtils.json2Bean(requestJson, ServiceRequestBody.class);
        final String appkey = requestBody.getAppkey();
        ServiceResponseBody responseBody = new ServiceResponseBody();
        if(!PlatformUtils.appkeyIsOk(appkey)){
            responseBody.setCode("-1");
            responseBody.setContent("appkey校验失败");
            // A RemoteException from the callback is only printed and the method still returns, so
            // the caller gets no other reply.
            try {
                callback.onFailure(JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        String serviceName = requestBody.getServiceName();
        if(StringUtils.isEmpty(serviceName)){
            responseBody.setCode("-2");
            responseBody.setContent("服务名不存在");
            try {
                callback.onFailure(JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        String serviceFunc = requestBody.getServiceFunc();
        if(StringUtils.isEmpty(serviceFunc)){
            responseBody.setCode("-3");
            responseBody.setContent("服务功能不存在");
            try {
                callback.onFailure(JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        // The context is passed as null because the lookup uses only the name.
        IPluginProviderService pluginProviderService = SystemServiceRegistry.getSystemService(null, serviceName);
        if(null != pluginProviderService){
            String params = requestBody.getParams();
            // An empty params string is turned into null, so providers see a single form for "no
            // parameters".
            if(StringUtils.isEmpty(params)){
                pluginProviderService.doFun(serviceFunc, callback, null);
            } else {
                pluginProviderService.doFun(serviceFunc, callback, params);
            }
        } else {
            // A name that passed the empty check but has no registered provider gets the same -2
            // code as an empty name.
            responseBody.setCode("-2");
            responseBody.setContent("服务名不存在");
            try {
                callback.onFailure(JsonUtils.bean2Json(responseBody));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
