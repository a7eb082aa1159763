/*
 * Loads two remote configs, a switch config and a value config, and caches the raw responses in
 * ConfigPreferencesUtil under keys suffixed with the current user name. asyncLoadConfig can first
 * push the cached pair to AppLifeCycleManager. It then fetches both configs through zip and pushes
 * the fresh pair. When a request fails or returns nothing usable, each fetch emits the cached
 * value instead of an error, so zip still gets a value from each source. Readers get the inner
 * "config" field, which filterConfig extracts.
 */
package com.elmelix.unite.base.util;

import com.elmelix.unite.base.AppLifeCycleManager;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * <p>
 * Description: OPS配置文件
 */
public class OPSConfigUtil {
    // 普通模式下的ops信息
    private static final String NORMAL_OPS_URL = "/app/client/getCommonConfig?t=1";
    // 客户化的ops信息
    private static final String CUSTOMIZE_OPS_URL = "/app/client/getSpecialConfig2?t=1";

    /**
     * Key prefixes; the user name is appended, so each user keeps a separate cached config and
     * update time.
     */
    private static final String CUSTOMIZE_OPS_CONFIG = "customize_ops_config";
    private static final String NORMAL_OPS_CONFIG = "normal_ops_config";

    private static final String CUSTOMIZE_UPDATE_TIME = "customize_update_time";
    private static final String NORMAL_UPDATE_TIME = "normal_update_time";

    public static String getSwitchOPS() {
        return filterConfig(getSwitchOPSFromSP());
    }

    public static String getValueOPS() {
        return filterConfig(getValueOPSFromSP());
    }

    private static String getSwitchOPSFromSP() {
        // Returns the raw stored response; getSwitchOPS applies the filtering.
        return ConfigPreferencesUtil.getInstance().get(CUSTOMIZE_OPS_CONFIG + AppUserInfoManager.getInstance().getUserName());
    }

    private static String getValueOPSFromSP() {
        return ConfigPreferencesUtil.getInstance().get(NORMAL_OPS_CONFIG + AppUserInfoManager.getInstance().getUserName());
    }

    /**
     * 保存ops信息
     */
    private static void saveSwitchOPS(String config) {
        // The raw response is stored, not the extracted field, so the filter runs again on every
        // read; the update time saved beside it is the save time in epoch milliseconds.
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_OPS_CONFIG + AppUserInfoManager.getInstance().getUserName(), config);
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_UPDATE_TIME + AppUserInfoManager.getInstance().getUserName(), String.valueOf(System.currentTimeMillis()));
    }

    private static void saveValueOPS(String config) {
        ConfigPreferencesUtil.getInstance().save(NORMAL_OPS_CONFIG + AppUserInfoManager.getInstance().getUserName(), config);
        ConfigPreferencesUtil.getInstance().save(NORMAL_UPDATE_TIME + AppUserInfoManager.getInstance().getUserName(), String.valueOf(System.currentTimeMillis()));
    }

    private static String filterConfig(String config) {
        // Null or empty input yields "". For example, {"config":"a=1"} gives "a=1", an object
        // without "config" gives "" through optString, and text that is not JSON gives null after
        // the stack trace is printed.
        if (config == null || "".equals(config)) {
            return "";
        }
        String configChild = null;
        try {
            JSONObject jsonObj = new JSONObject(config);
            configChild = jsonObj.optString("config");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configChild;
    }

    public static Observable asyncLoadConfig() {
        return asyncLoadConfig(false);
    }

    /**
     * 异步线程的执行OPS配置的读取工作
     */
    public static Observable asyncLoadConfig(boolean loadCache) {
        // Nothing runs until something subscribes, and then the body runs on the subscribing
        // thread.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                // With loadCache, components get the cached pair before the network result
                // arrives.
                if (loadCache) {//首次加载的时候，首先读取上一次缓存的值
                    String switchOps = getSwitchOPS();
                    String valueOps = getValueOPS();
                    //立马加载缓存的配置
                    AppLifeCycleManager.getInstance().newOpsUpdated(switchOps, valueOps);
                }
                // One item is emitted so that flatMap starts the network fetches once.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                // zip waits for one value from each fetch, then notifies components once with both
                // and emits true.
                return Observable.zip(getSwitchOPSOnLine(), getValueOPSOnLine(), new Func2<String, String, Boolean>() {
                    @Override
                    public Boolean call(String stringSwitch, String stringValue) {
                        //更新OPS配置并通知所有组件
                        AppLifeCycleManager.getInstance().newOpsUpdated(stringSwitch,stringValue);
                        return Boolean.valueOf(true);
                    }
                });
            }
        });
    }

    /**
     * 获取线上的OPS switch配置文件
     */
    public static Observable<String> getSwitchOPSOnLine() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Map<String, Object> params = new HashMap<>();
                // This request also sends the area code, net code and user name, while the value
                // request sends only the type.
                params.put("type", 1);
                params.put("areaCode", AppUserInfoManager.getInstance().getAreaCode());
                params.put("netCode", AppUserInfoManager.getInstance().getNetCode());
                params.put("userName", AppUserInfoManager.getInstance().getUserName());
                ComRequestManager.sendPostHttpRequest(CUSTOMIZE_OPS_URL, params, new ICallBack() {
                    @Override
                    public void onSuccess(int optId, String ret) {
                        String result;
                        // A null or empty body falls back to the cached switch config.
                        if (ret == null || "".equals(ret)) {
                            //启动的时候加载不成功，走缓存加载
                            result = getSwitchOPS();
                        } else {
                            result = filterConfig(ret);
                            // Only a response whose "config" field is non-empty is saved. A body
                            // whose field is empty or that fails to parse falls back to the cache
                            // and leaves the stored copy untouched.
                            if (result != null && !"".equals(result)) {
                                //更新ops-switch成功的同时，也更新时间和内容
                                saveSwitchOPS(ret);
                            } else{
                                result = getSwitchOPS();
                            }
                        }
                        // Exactly one value and then completion, which is what zip needs from each
                        // source.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int optId, String errCode, String errMsg) {
                        // Failure emits the cached config rather than an error, so the zip still
                        // completes. Components then receive the cached switch config.
                        subscriber.onNext(getSwitchOPS());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * 获取线上的OPS value配置文件
     */
    private static Observable<String> getValueOPSOnLine() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Map<String, Object> params = new HashMap<>();
                // Only the type is sent, so this request is not keyed by area, net or user name,
                // though the cached copy still is keyed by user name.
                params.put("type", 1);
                ComRequestManager.sendPostHttpRequest(NORMAL_OPS_URL, params, new ICallBack() {
                    @Override
                    public void onSuccess(int optId, String ret) {
                        String result;
                        if (ret == null || "".equals(ret)) {
                            //启动的时候加载不成功，走缓存加载
                            result = getValueOPS();
                        } else {
                            result = filterConfig(ret);
                            // Same rule as the switch fetch: save and use only a non-empty
                            // "config" field; otherwise use the cache.
                            if (result != null && !"".equals(result)) {
                                //更新ops-value成功的同时，也更新时间和内容
                                saveValueOPS(ret);
                            } else{
                                result = getValueOPS();
                            }
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int optId, String errCode, String errMsg) {
                        // Failure emits the cached config instead of onError, keeping the zip alive.
                        subscriber.onNext(getValueOPS());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
