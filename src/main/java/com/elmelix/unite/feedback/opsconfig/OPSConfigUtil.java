/*
 * Keeps two per-user operations configs, a customized one and a common one, as raw JSON in
 * preferences and passes their extracted config text to OPSConfigManager. Cached reads and writes
 * key each entry by a fixed prefix plus the current user name, and writes also store a timestamp.
 * asyncLoadConfig can first seed the manager from cache, then requests both configs and zips them,
 * so the manager is set once both requests have produced a value. Each request falls back to the
 * cached value when the response is empty, lacks a usable config, or fails. Only a response with a
 * non-empty config replaces the cache.
 */
package com.elmelix.unite.feedback.opsconfig;

import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.base.util.ConfigPreferencesUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置获取处理类
 */

public class OPSConfigUtil {
    /**
     * Key prefixes; the user name is appended with no separator, so user u1 gives
     * customize_ops_configu1, and a null name becomes the text null.
     */
    private static final String CUSTOMIZE_OPS_CONFIG = "customize_ops_config";
    private static final String NORMAL_OPS_CONFIG = "normal_ops_config";
    private static final String CUSTOMIZE_UPDATE_TIME = "customize_update_time";
    private static final String NORMAL_UPDATE_TIME = "normal_update_time";
    /**
     * Relative request paths for the customized config and the common config.
     */
    private static final String CUSTOMIZE_OPS_URL = "/app/client/getSpecialConfig2?t=1";
    private static final String NORMAL_OPS_URL = "/app/client/getCommonConfig?t=1";

    /**
     * 获取个人定制化配置
     */
    public static String getSwitchOPS() {
        // Returns the config text from the cached customized entry; see filterConfig for the empty
        // and invalid results.
        return filterConfig(getSwitchOPSFromSP());
    }

    /**
     * 获取默认配置
     */
    public static String getValueOPS() {
        return filterConfig(getValueOPSFromSP());
    }

    /**
     * 获取缓存数据
     */
    private static String getSwitchOPSFromSP() {
        String userName = AppUserInfoManager.getInstance().getUserName();
        return ConfigPreferencesUtil.getInstance().get(CUSTOMIZE_OPS_CONFIG + userName);
    }

    /**
     * 获取缓存数据
     */
    private static String getValueOPSFromSP() {
        String userName = AppUserInfoManager.getInstance().getUserName();
        return ConfigPreferencesUtil.getInstance().get(NORMAL_OPS_CONFIG + userName);
    }

    /**
     * 刷新缓存配置开关
     */
    private static void saveSwitchOPS(String value) {
        // Writes the value and the current time in milliseconds, both under keys specific to the
        // current user.
        String userName = AppUserInfoManager.getInstance().getUserName();
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_OPS_CONFIG + userName, value);
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_UPDATE_TIME + userName, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 刷新缓存默认配置
     */
    private static void saveValueOPS(String value) {
        String userName = AppUserInfoManager.getInstance().getUserName();
        ConfigPreferencesUtil.getInstance().save(NORMAL_OPS_CONFIG + userName, value);
        ConfigPreferencesUtil.getInstance().save(NORMAL_UPDATE_TIME + userName, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 过滤配置信息
     */
    private static String filterConfig(String configs) {
        // Missing or empty input gives an empty string, and text that is not JSON gives null. JSON
        // without a config field gives an empty string from optString, while {"config":"x"} gives
        // x. Callers treat null and empty alike.
        if (configs == null || "".equals(configs)) {
            return "";
        }
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(configs);
            result = jsonObject.optString("config");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 加载配置
     */
    public static Observable asyncLoadConfig() {
        // Initializes the preferences store with the application context before any cached read,
        // then loads without seeding from cache.
        ConfigPreferencesUtil.getInstance().init(AppContext.getAppContext());
        return asyncLoadConfig(false);
    }

    /**
     * 异步加载OPS配置
     */
    public static Observable asyncLoadConfig(final boolean isFromSP) {
        return Observable.unsafeCreate(new ObservableSource<Boolean>() {
            @Override
            public void subscribe(Observer<? super Boolean> observer) {
                // When isFromSP is true, the manager gets the cached configs first, so they apply
                // before the network results arrive. The emitted boolean only triggers the next
                // step.
                if (isFromSP) {
                    String switchOPS = getSwitchOPS();
                    String valueOPS = getValueOPS();
                    OPSConfigManager.getInstance().setOPSConfigBean(switchOPS, valueOPS);
                }
                observer.onNext(true);
                observer.onComplete();
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean option) throws Exception {
                // zip pairs the first value from each request, so setOPSConfigBean runs once,
                // after both requests have emitted.
                return Observable.zip(getSwitchOPSOnLine(), getValueOPSOnLine(), new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String switchOPS, String valueOPS) throws Exception {
                        OPSConfigManager.getInstance().setOPSConfigBean(switchOPS, valueOPS);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 异步获取操作配置开关
     */
    public static Observable<String> getSwitchOPSOnLine() {
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {
                // The customized request sends type 1 with the user's area code, net code and user
                // name, while the common request sends only type 1.
                Map<String, Object> param = new HashMap<>();
                param.put("type", 1);
                param.put("areaCode", AppUserInfoManager.getInstance().getAreaCode());
                param.put("netCode", AppUserInfoManager.getInstance().getNetCode());
                param.put("userName", AppUserInfoManager.getInstance().getUserName());
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(CUSTOMIZE_OPS_URL).setBodyParam(param), new ICallBack() {
                    @Override
                    public void onSuccess(int requestId, String response) {
                        String config;
                        // Falls back to the cached config when the body is empty or has no usable
                        // config, so a bad response never overwrites the cached entry. Each
                        // callback emits one value and then completes.
                        if (response == null || "".equals(response)) {
                            config = getSwitchOPS();
                        } else {
                            config = filterConfig(response);
                            if (config == null || "".equals(config)) {
                                config = getSwitchOPS();
                            } else {
                                // the raw response is cached; it is filtered again when read
                                saveSwitchOPS(response);
                            }
                        }
                        observer.onNext(config);
                        observer.onComplete();
                    }


                    @Override
                    public void onFailed(int requestId, String result, String statusCode) {
                        // On failure the cached value is emitted, so the zip in asyncLoadConfig
                        // still receives its value and completes.
                        observer.onNext(getSwitchOPS());
                        observer.onComplete();
                    }
                });
            }
        });
    }

    /**
     * 异步获取默认的操作配置
     */
    private static Observable<String> getValueOPSOnLine() {
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {

                Map<String, Object> param = new HashMap<>();
                param.put("type", 1);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(NORMAL_OPS_URL).setBodyParam(param), new ICallBack() {
                    @Override
                    public void onSuccess(int requestId, String response) {
                        String config;
                        // Same fallback rules as the customized request, but using the common
                        // cache.
                        if (response == null || "".equals(response)) {
                            config = getValueOPS();
                        } else {
                            config = filterConfig(response);
                            if (config == null || "".equals(config)) {
                                config = getValueOPS();
                            } else {
                                // the raw response is cached; it is filtered again when read
                                saveValueOPS(response);
                            }
                        }
                        observer.onNext(config);
                        observer.onComplete();
                    }


                    @Override
                    public void onFailed(int requestId, String result, String statusCode) {
                        // Failure emits the cached common config, so the zip still gets its second
                        // value.
                        observer.onNext(getValueOPS());
                        observer.onComplete();
                    }
                });
            }
        });
    }

}
