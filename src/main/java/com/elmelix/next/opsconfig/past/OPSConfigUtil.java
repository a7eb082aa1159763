/*
 * Fetches two configuration payloads over HTTP, a per-user switch set and a general value set, and
 * caches each raw response in preferences under a key suffixed with the current username. Reads
 * pass through filterConfig, which returns the "config" field of the stored JSON. asyncLoadConfig
 * can first hand the cached pair to OPSConfigManager, then zips the two online requests and hands
 * over the fresh pair. When a request fails or returns no usable config, that user's cached value
 * is used instead. asyncLoadConfigForDelay runs this after a random wait and ignores the outcome.
 */
package com.elmelix.next.opsconfig.past;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.ConfigPreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OPSConfigUtil {

    /**
     * Preference key prefixes. The username is appended to each, so every courier has a separate
     * cached config and update time.
     */
    private static final String CUSTOMIZE_OPS_CONFIG = "customize_ops_config";

    private static final String NORMAL_OPS_CONFIG = "normal_ops_config";

    private static final String CUSTOMIZE_UPDATE_TIME = "customize_update_time";

    private static final String NORMAL_UPDATE_TIME = "normal_update_time";

    private static final String CUSTOMIZE_OPS_URL = "/app/client/getSpecialConfig2?t=1";

    private static final String NORMAL_OPS_URL = "/app/client/getCommonConfig?t=1";

    /**
     * Returns the config field of the cached switch response: "" when nothing is cached, or null
     * when the cached text isn't valid JSON.
     */
    public static String getSwitchOPS(){
        return filterConfig(getSwitchOPSFromSP());
    }
    public static String getValueOPS(){
        return filterConfig(getValueOPSFromSP());
    }

    private static String getSwitchOPSFromSP(){
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        return ConfigPreferencesUtil.getInstance().get(CUSTOMIZE_OPS_CONFIG+userName);
    }

    private static String getValueOPSFromSP(){
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        return ConfigPreferencesUtil.getInstance().get(NORMAL_OPS_CONFIG+userName);
    }

    /**
     * Stores the full response rather than the filtered field, plus the save time in milliseconds;
     * readers filter it again.
     */
    private static void saveSwitchOPS(String data){
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_OPS_CONFIG + userName, data);
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_UPDATE_TIME + userName, String.valueOf(System.currentTimeMillis()));
    }

    private static void saveValueOPS(String data){
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        ConfigPreferencesUtil.getInstance().save(NORMAL_OPS_CONFIG + userName, data);
        ConfigPreferencesUtil.getInstance().save(NORMAL_UPDATE_TIME + userName, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Null or empty input gives "", unparseable input gives null, and a JSON object without
     * "config" gives "" through optString; for example, {"config":"abc"} gives "abc".
     */
    public static String filterConfig(String data) {
        try {
            if (data != null && !"".equals(data)) {
                JSONObject jsonObject = new JSONObject(data);
                return jsonObject.optString("config");
            } else {
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * nextInt(15) yields 0 to 14, and modulo 11 maps 11 to 14 onto 0 to 3, so the wait is 5 to 15
     * seconds; for example, 12 becomes 1 and gives a 6 second wait. The observer ignores every
     * signal, so neither success nor failure is reported.
     */
    public static void asyncLoadConfigForDelay() {
        // 随机延迟5到15秒后拉取
        Observable.timer(new Random().nextInt(15) % 11 + 5, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Long aLong) throws Exception {
                        return asyncLoadConfig();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static Observable asyncLoadConfig(){
        // Prepares the preferences store before any cached config is read or written, then loads
        // without publishing the cache first.
        ConfigPreferencesUtil.getInstance().init(AppContext.getAppContext());
        return asyncLoadConfig(false);
    }

    public static Observable asyncLoadConfig(final boolean loadCache){
        return Observable.unsafeCreate(new ObservableSource<Boolean>() {
            @Override
            public void subscribe(Observer<? super Boolean> observer) {
                // When loadCache is set, the cached pair is published before the network round, so
                // consumers get stored values at once and fresh ones later.
                if(loadCache){
                    String customInfo = getSwitchOPS();
                    String joinInfo = getValueOPS();
                    OPSConfigManager.getInstance().setOPSConfigBean(customInfo, joinInfo);
                }
                observer.onNext(true);
                observer.onComplete();
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
               // zip waits for both requests and emits one combined pair. Each source's failure
               // callback emits the cached value instead of an error, so one failed request
               // doesn't stop the pair from being applied.
               return Observable.zip(getSwitchOPSOnLine(), getValueOPSOnLine(), new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String switchConfig, String valueConfig) throws Exception {
                        OPSConfigManager.getInstance().setOPSConfigBean(switchConfig, valueConfig);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Unlike the value request, this one sends the courier's area code, net code and username.
     */
    public static Observable<String> getSwitchOPSOnLine(){
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {
                HashMap<String, Object> bodyAsHashMap = new HashMap<>();
                bodyAsHashMap.put("type", 1);
                bodyAsHashMap.put("areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                bodyAsHashMap.put("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                bodyAsHashMap.put("userName", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                ComRequestConfig instance = new ComRequestConfig()
                        .setUrl(CUSTOMIZE_OPS_URL)
                        .setBodyParam(bodyAsHashMap);

                ComRequestManager.sendPostHttpRequest(instance, new ICallBack() {
                    @Override
                    public void onSuccess(final int code, final String data) {
                        String switchOPSFromSP;
                        // A response whose config field is empty or unparseable is not saved, and
                        // the previously cached value is returned instead; for example, a body of
                        // {} falls back to the cache.
                        if (data != null && !"".equals(data)) {
                            switchOPSFromSP = filterConfig(data);
                            if (switchOPSFromSP != null && !"".equals(switchOPSFromSP)) {
                                saveSwitchOPS(data);
                            }else{
                                switchOPSFromSP = getSwitchOPS();
                            }
                        }else {
                            switchOPSFromSP = getSwitchOPS();
                        }
                        observer.onNext(switchOPSFromSP);
                        observer.onComplete();
                    }

                    @Override
                    public void onFailed(final int code, final String data, final String errorMsg) {
                        // On failure the cached value is emitted instead of an error.
                        observer.onNext(getSwitchOPS());
                        observer.onComplete();
                    }
                });
            }
        });
    }

    private static Observable<String> getValueOPSOnLine(){
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {
                HashMap<String, Object> bodyAsHashMap = new HashMap<>();
                // Sends only the type field, with no user identity, although the result is cached
                // per user.
                bodyAsHashMap.put("type", 1);
                ComRequestConfig instance = new ComRequestConfig()
                        .setUrl(NORMAL_OPS_URL)
                        .setBodyParam(bodyAsHashMap);

                ComRequestManager.sendPostHttpRequest(instance, new ICallBack() {
                    @Override
                    public void onSuccess(final int code, final String data) {
                        String joinOPSFromSp;
                        if (data != null && !"".equals(data)) {
                            joinOPSFromSp = filterConfig(data);
                            // As with the switch request, only a response with a non-empty config
                            // field replaces the cache.
                            if (joinOPSFromSp != null && !"".equals(joinOPSFromSp)) {
                                saveValueOPS(data);
                            }else{
                                joinOPSFromSp = getValueOPS();
                            }
                        } else {
                            joinOPSFromSp = getValueOPS();
                        }
                        observer.onNext(joinOPSFromSp);
                        observer.onComplete();
                    }

                    @Override
                    public void onFailed(final int code, final String data, final String errorMsg) {
                        // On failure the cached value for this user is emitted instead of an
                        // error.
                        observer.onNext(getValueOPS());
                        observer.onComplete();
                    }
                });
            }
        });
    }
}
