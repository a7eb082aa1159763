/*
 * Wraps BaseRequestManager POST calls so each returns a StateLiveData immediately and fills it
 * later from the callback: success parses the JSON body into the requested type, failure posts the
 * state code and message. The overload with an encryption flag also sends user credential headers
 * and, when encrypted, decrypts the reply before parsing.
 */
package com.elmelix.unite.query.wrapper;

import com.google.gson.Gson;
import com.elmelix.unite.baseplugin.BasePluginUserInfo;
import com.elmelix.unite.baseplugin.network.BaseICallBack;
import com.elmelix.unite.baseplugin.network.manger.BaseRequestManager;
import com.elmelix.unite.baseplugin.util.DESEncrypt;
import com.elmelix.unite.query.QuerySdkManager;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 数据请求
 */
public final class RequestManger {

    /**
     * Sends an empty parameter map; callers must observe the returned LiveData because the value
     * arrives asynchronously.
     */
    public static <T> StateLiveData<T> post(String url, final Class<T> clazz) {
        final StateLiveData<T> liveData = new StateLiveData<>();
        BaseRequestManager.sendPostHttpRequest(url, new HashMap<String, Object>(), new BaseICallBack() {
            @Override
            public void onSuccess(int code, String data) {
                Gson gson = new Gson();
                // postVal is used because the callback may run off the main thread and postValue
                // accepts calls from any thread.
                liveData.postVal(gson.fromJson(data, clazz));
            }

            @Override
            public void onFailed(int code, String stateCode, String msg) {
                liveData.postError(stateCode,msg);
            }
        });
        return liveData;
    }

    public static <T> StateLiveData<T> post(String url, HashMap<String, Object> params, final Class<T> clazz) {
        final StateLiveData<T> liveData = new StateLiveData<>();
        BaseRequestManager.sendPostHttpRequest(url, params, new BaseICallBack() {
            @Override
            public void onSuccess(int code, String data) {
                Gson gson = new Gson();
                liveData.postVal(gson.fromJson(data, clazz));
            }

            @Override
            public void onFailed(int code, String stateCode, String msg) {
                liveData.postError(stateCode,msg);
            }
        });
        return liveData;
    }

    /**
     * Takes a reflect Type so generic targets such as lists can be parsed; the parsed value is
     * treated as T without a runtime check.
     */
    public static <T> StateLiveData<T> post(String url, final byte[] params, final Type clazz) {
        final StateLiveData<T> liveData = new StateLiveData<>();
        BaseRequestManager.sendPostHttpRequest(url, params, new BaseICallBack() {
            @Override
            public void onSuccess(int code, String data) {
                Gson gson = new Gson();
                liveData.postVal(gson.fromJson(data,clazz));
            }

            @Override
            public void onFailed(int code, String stateCode, String msg) {
                liveData.postError(stateCode,msg);
            }
        });
        return liveData;
    }

    public static <T> StateLiveData<T> post(String url, final byte[] params, final Class<T> clazz,  final boolean isEncrypt) {
        final StateLiveData<T> liveData = new StateLiveData<>();
        BaseRequestManager.sendPostHttpRequest(url, buildHHT5Header(isEncrypt),params, new BaseICallBack() {
            @Override
            public void onSuccess(int code, String data) {
                // When encrypted, the body is DES-decrypted first; a decrypted "{}" counts as not
                // found and goes to onFailed with code -1 and a null state code, so observers get
                // an error instead of an empty object.
                if(isEncrypt){
                    DESEncrypt desEncrypt = new DESEncrypt("DES_KEY_PLACEHOLDER");
                    data = desEncrypt.decrypt(data);
                    if("{}".equals(data)){
                        onFailed(-1,null,"查询信息不存在");
                        return;
                    }
                }
                // Parses with the Gson from JsonConverter rather than a new default Gson as the
                // other overloads do.
                Gson gson = JsonConverter.getGson();
                liveData.postVal(gson.fromJson(data,clazz));
            }

            @Override
            public void onFailed(int code,String stateCode, String msg) {
                liveData.postError(stateCode,msg);
            }
        },isEncrypt);
        return liveData;
    }

    /**
     * Headers carry the current user name, the DES-encrypted password and "1" or "0" for the
     * encryption flag; user info comes from the QuerySdkManager station config, which must be
     * available before such a request.
     */
    private static HashMap<String, String> buildHHT5Header(boolean isEncrypted) {
        DESEncrypt desEncrypt = new DESEncrypt("DES_KEY_PLACEHOLDER");
        BasePluginUserInfo userInfo = QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-SFUSER", userInfo.getUsername());
        headerMap.put("X-CREDENTIAL", desEncrypt.encrypt(userInfo.getPassword()));
        headerMap.put("X-ISENCRYPTED", isEncrypted ? "1" : "0");
        return headerMap;
    }
}
