/*
 * Chooses the base URI that requests should use from a pool of candidate hosts. init builds the
 * helpers on a three-thread executor, then update/switchDomain either reuse a nearest access host
 * cached in SharedPreferences as "host|millis" for under a day, or ask NearestAccessHost for one.
 * Both paths end in initAvailableHostsInner. When online it merges stored and default hosts, runs
 * the availability check and saves the results under keys suffixed with managerKey. When offline
 * it reads those saved results back. It then rebuilds the RandomHost pools and sets curBaseUri,
 * preferring the nearest host when it is among the available ones. getBaseUri and reset read and
 * rewind that state, and every method except init does nothing until init has run.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.utils.LocationUtils;
import com.sf.network.http.utils.NetWorkUtil;
import com.sf.network.http.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FallbackManager implements IFallBackManager {
    private static final String TAG = "FallbackManager";
    /**
     * Tasks of one manager can run on up to three threads at once, so a later-queued task may
     * finish before an earlier one.
     */
    private static final int THREAD_COUNT = 3;
    private static FallbackManager sFallbackManager = null;
    private Context context;
    private String curBaseUri;
    private List<String> defaultHosts;
    private DnsAvailableCheck dnsAvailableCheck;
    private FallbackDaoImpl fallbackDao;
    private String getHostUrl;
    private boolean isInit;
    private NearestAccessHost nearAccess;
    private String nearestAccessHost;
    /**
     * After a pass with no available hosts this is the same object as randomUnAvailableHost; reset
     * depends on that identity.
     */
    private RandomHost randomAvailableHosts;
    private RandomHost randomUnAvailableHost;
    public static final String HTTP_HOSTS = "http_hosts";
    public final static String LOCAL_AVAILABLE_HOSTS = "local_available_hosts";
    public final static String LOCAL_UNAVAILABLE_HOSTS = "local_unavailable_hosts";
    public final static String LOCAL_NEARESTACCESS_HOSTS = "local_nearestAccess_hosts";

    /**
     * Stays null until initByMapConfig runs; getInstance(String) then answers from it.
     */
    private static Map<String ,FallbackManager> sFallbackManagerMap=null;

    private static final boolean IS_DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    private ExecutorService mThreadExecutor = null;

    /**
     * Suffix appended to every storage key so that managers from initByMapConfig keep separate
     * saved lists; it stays empty for the singleton.
     */
    private String managerKey="";

    /**
     * 可用域名列表（自动获取）与不可用域名列表（默认域名列表）的Manager
     */
    public static FallbackManager getInstance() {
        // Double-checked creation; the singleton still needs its own init call before any method
        // does work.
        if (sFallbackManager == null) {
            synchronized (FallbackManager.class) {
                if (sFallbackManager == null) {
                    sFallbackManager = new FallbackManager();
                }
            }
        }
        return sFallbackManager;
    }

    private FallbackManager() {
        mThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
    }

    /**
     * Returns null before initByMapConfig or for a key it never saw.
     */
    public static FallbackManager getInstance(String key) {
        if(sFallbackManagerMap!=null){
            return sFallbackManagerMap.get(key);
        }
        return null;
    }

    public static void initByMapConfig(Context context, Map<String ,FallbackInitConfig> configMap){
        if(sFallbackManagerMap==null){
            sFallbackManagerMap=new HashMap<>();
        }
        // Each entry gets a fresh manager with its own executor; an entry whose key already exists
        // replaces the stored manager.
        for(Map.Entry<String,FallbackInitConfig> entry:configMap.entrySet()){
            FallbackManager fallbackManager=new FallbackManager();
            // The key must be set before init, because the queued update builds storage keys from
            // it.
            fallbackManager.injectManagerKey(entry.getKey());
            fallbackManager.init(context,entry.getValue());
            sFallbackManagerMap.put(entry.getKey(),fallbackManager);
        }
    }

    private void injectManagerKey(String key){
        managerKey=key;
    }

    @Override
    public void init(final Context context, final FallbackInitConfig initConfig) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // isInit turns true before the queued task creates nearAccess, fallbackDao and the other
        // helpers, so guarded methods pass their check as soon as init returns.
        isInit = true;
        this.context = context.getApplicationContext();
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                FallbackManager.this.nearAccess = new NearestAccessHost(FallbackManager.this.context, initConfig.nearestAccessUrl);
                FallbackManager.this.fallbackDao = new FallbackDaoImpl();
                FallbackManager.this.dnsAvailableCheck = new DnsAvailableCheck();
                FallbackManager.this.fallbackDao.init(FallbackManager.this.context);
                FallbackManager.this.randomUnAvailableHost = new RandomHost(initConfig.getDefaultHosts());
                FallbackManager.this.getHostUrl = initConfig.getHostsUrl();
                FallbackManager.this.defaultHosts = initConfig.defaultHosts;
                NetWorkReceiver.registerReceiver(FallbackManager.this.context);
                // The first host selection runs at the end of the setup task, after the receiver
                // is registered.
                FallbackManager.this.update();
            }
        });
    }

    private boolean isEmpty(List<String> hosts) {
        return hosts == null || hosts.size() == 0;
    }

    /**
     * 将接口返回的JSON字符串转换为String类型的List
     *
     * @param json
     */
    private List<String> toHostsList(String json) {
        List<String> hosts = null;
        try {
            if (IS_DEBUG) {
                Log.d(TAG, "domain=" + json);
            }
            // Expects a JSON object whose boolean "success" is true and whose "obj" holds
            // comma-separated hosts, e.g. "a,b" gives [a, b]; items are not trimmed. A blank
            // input, false success or parse error returns null.
            if (json != null && !json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    String obj = jsonObject.getString("obj");
                    String[] hostsArray = obj.split(",");
                    if (hostsArray != null && hostsArray.length != 0) {
                        hosts = new ArrayList<>();
                        for (String item : hostsArray) {
                            hosts.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hosts;
    }

    /**
     * 获取下一个域名
     */
    private String getNextHost() {
        // The available pool wins; the default pool is used only when the available pool is null
        // or empty, and null is returned when both are.
        String host = null;
        if (randomAvailableHosts != null && !randomAvailableHosts.isEmpty()) {
            host = randomAvailableHosts.nextHost();
            if (IS_DEBUG) {
                Log.d(TAG, "use http domain host list! domain=" + host);
            }
        } else if (randomUnAvailableHost != null && !randomUnAvailableHost.isEmpty()) {
            host = randomUnAvailableHost.nextHost();
            if (IS_DEBUG) {
                Log.d(TAG, "use default domain host list! domain=" + host);
            }
        }
        return host;
    }

    /**
     * 移除重复元素
     *
     * @param list
     */
    public static void removeDuplicate(List list) {
        // Going through a HashSet drops duplicates but loses order, and the passed list must
        // accept clear and addAll.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
    }

    @Override
    public synchronized void update() {
        // synchronized covers only the hand-off; the work itself runs later on the executor.
        if (!this.isInit) {
            return;
        }
        switchDomain();
    }

    @Override
    public void switchDomain() {
        if (!this.isInit) {
            return;
        }
        NetLogUtils.d("switchDomain:");
        mThreadExecutor.submit(new Runnable() {



            @Override
            public void run() {
                boolean isNetworkConnected = NetWorkUtil.isNetworkConnected(FallbackManager.this.context);
                // Offline, the nearest-host lookup is skipped and selection falls back to the
                // lists saved on the last online pass.
                if (!isNetworkConnected) {
                    FallbackManager.this.initAvailableHosts(null);
                    return;
                }
                // Both coordinates stay 0.0 when no location is available.
                double longitude = 0.0d;
                double latitude = 0.0d;
                Location location = LocationUtils.getLocation(FallbackManager.this.context);
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
                String spNearAccess = SharePreferencesUtil.getString(FallbackManager.this.context, "nearAccess");
                NetLogUtils.d("spNearAccess: %s\n ",spNearAccess);

                // The cached value has the form "host|millis"; without a "|" the host is fetched
                // again.
                if (spNearAccess != null && spNearAccess.contains("|")) {
                    String[] split = spNearAccess.split("\\|");
                    NetLogUtils.d("spNearAccess: %s\n ",spNearAccess);

                    long timestamp = Long.parseLong(split[1]);

                    // The cache lives 86,400,000 ms: stored at T, a check at T plus 86,400,001 ms
                    // triggers a new lookup, while earlier checks reuse the cached host.
                    if (System.currentTimeMillis() > timestamp +  1000L * 60 * 60 * 24) {
                        NetLogUtils.d("大于一天了 nearestAccessHost ");

                        getNearAh(longitude, latitude);
                    }else {
                        FallbackManager.this.nearestAccessHost = split[0];
                        NetLogUtils.d("缓存中的nearestAccessHost: %s\n ",FallbackManager.this.nearestAccessHost);
                        FallbackManager.this.resetHosts();
                    }
                }else {
                    getNearAh(longitude, latitude);
                }
            }

            private void getNearAh(double longitude, double latitude) {
                NetLogUtils.d("getNearAh nearestAccessHost: 获取最近接入点\n ");

                FallbackManager.this.nearAccess.getNearAccessHost(longitude, latitude, new NearestAccessListener() {
                    @Override
                    public void onSuccess(String host) {
                        FallbackManager.this.nearestAccessHost = host;
                        if (FallbackManager.IS_DEBUG) {
                            Log.d(FallbackManager.TAG, "nearestAccessHost =" + FallbackManager.this.nearestAccessHost);

                        }
                        NetLogUtils.d("getNearAh nearestAccessHost: %s\n ",FallbackManager.this.nearestAccessHost);

                        // A host is kept and cached with the current time only when it is one of
                        // the default hosts; any other non-empty host is discarded so it cannot be
                        // preferred later.
                        if (!TextUtils.isEmpty(FallbackManager.this.nearestAccessHost)) {
                            List list = FallbackManager.this.defaultHosts;
                            if (list != null && list.contains(FallbackManager.this.nearestAccessHost)) {
                                //更新当前最近接入点的域名
                                SharePreferencesUtil.putString(FallbackManager.this.context, "nearAccess", FallbackManager.this.nearestAccessHost+"|"+System.currentTimeMillis());
                                String spNearAccess = SharePreferencesUtil.getString(FallbackManager.this.context, "nearAccess");
                                NetLogUtils.d("spNearAccess: %s\n ",spNearAccess);

                            } else {
                                FallbackManager.this.nearestAccessHost = null;
                            }
                        }
                        FallbackManager.this.resetHosts();
                    }

                    @Override
                    public void onFail(String error, int code) {
                        if (FallbackManager.IS_DEBUG) {
                            Log.d(FallbackManager.TAG, "nearestAccessHost errorMsg=" + error + " errorCode=" + code);
                        }
                        // On failure nearestAccessHost keeps whatever value it held before, and
                        // host selection still proceeds.
                        FallbackManager.this.resetHosts();
                    }
                });
            }
        });
    }

    /**
     * Always passes null, so selection works from the list saved under HTTP_HOSTS plus managerKey;
     * getHostUrl is only logged.
     */
    private void resetHosts() {
        if (IS_DEBUG) {
            Log.d(TAG, "get from http:" + getHostUrl);
        }
        initAvailableHosts(null);
    }


    /**
     * 初始化可用域名
     *
     * @param hosts
     */
    private void initAvailableHosts(final List<String> hosts) {
        // Queued as its own task, so the selection runs after the current callback or task
        // returns.
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                FallbackManager.this.initAvailableHostsInner(hosts);
            }
        });
    }

    private void initAvailableHostsInner(List<String> hosts) {
        try {
            try {
                List<String> hostsToCheck = hosts;
                // A non-empty list is saved first, while null or empty reads the last saved list
                // back.
                if (!isEmpty(hosts)) {
                    this.fallbackDao.save(HTTP_HOSTS+managerKey, hosts);
                    if (IS_DEBUG) {
                        Log.d(TAG, "save to dao");
                    }
                } else {
                    hostsToCheck = this.fallbackDao.getHosts(HTTP_HOSTS+managerKey);
                    if (IS_DEBUG) {
                        Log.d(TAG, "get from dao");
                    }
                }
                List<String> hostsAvailable = hostsToCheck;
                List<String> hostsUnavailable = this.defaultHosts;
                String nearAh = null;
                boolean isConnected = NetWorkUtil.isNetworkConnected(this.context);
                if (isConnected) {
                    if (IS_DEBUG) {
                        Log.d(TAG, "dnsAvailableCheck.blockCheck(); before");
                    }
                    // The merged list may be the one returned by the store, and it is modified in
                    // place by addAll and removeDuplicate.
                    if (hostsToCheck == null) {
                        hostsToCheck = new ArrayList<>();
                    }
                    if (!isEmpty(this.defaultHosts)) {
                        hostsToCheck.addAll(this.defaultHosts);
                    }
                    removeDuplicate(hostsToCheck);
                    this.dnsAvailableCheck.setCheckHosts(hostsToCheck);
                    // After blockCheck every merged host counts as available and the unavailable
                    // list is empty.
                    this.dnsAvailableCheck.blockCheck();
                    if (IS_DEBUG) {
                        Log.d(TAG, "dnsAvailableCheck.blockCheck(); after");
                    }
                    hostsAvailable = this.dnsAvailableCheck.getAvailable();
                    hostsUnavailable = this.dnsAvailableCheck.getUnavailable();
                    // nearAh is set only when the current nearest host appears in the available
                    // list; otherwise it stays null.
                    if (this.nearestAccessHost != null && !isEmpty(hostsAvailable)) {
                        Iterator<String> it = hostsAvailable.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String host = it.next();
                            if (this.nearestAccessHost.equals(host)) {
                                nearAh = this.nearestAccessHost;
                                break;
                            }
                        }
                    }
                    // Saved for use by later offline passes, including a null nearest host.
                    this.fallbackDao.save(LOCAL_AVAILABLE_HOSTS+managerKey, hostsAvailable);
                    this.fallbackDao.save(LOCAL_UNAVAILABLE_HOSTS+managerKey, hostsUnavailable);
                    this.fallbackDao.save(LOCAL_NEARESTACCESS_HOSTS+managerKey, nearAh);
                } else {
                    // Offline, a saved list replaces the defaults only when it is non-empty;
                    // otherwise the stored HTTP_HOSTS list and defaultHosts remain in use.
                    List<String> local_hostsAvailable = this.fallbackDao.getHosts(LOCAL_AVAILABLE_HOSTS+managerKey);
                    List<String> local_hostsUnavailable = this.fallbackDao.getHosts(LOCAL_UNAVAILABLE_HOSTS+managerKey);
                    String local_nearestAccess = this.fallbackDao.getHost(LOCAL_NEARESTACCESS_HOSTS+managerKey);
                    if (!isEmpty(local_hostsAvailable)) {
                        hostsAvailable = local_hostsAvailable;
                    }
                    if (!isEmpty(local_hostsUnavailable)) {
                        hostsUnavailable = local_hostsUnavailable;
                    }
                    if (local_nearestAccess != null && !local_nearestAccess.trim().equals("")) {
                        nearAh = local_nearestAccess;
                    }
                }
                // The fallback pool is rebuilt only from a non-empty list; after an online pass
                // the unavailable list is empty, so the previous pool, first built from the
                // default hosts, is kept.
                if (!isEmpty(hostsUnavailable)) {
                    this.randomUnAvailableHost = new RandomHost(hostsUnavailable);
                }
                // With no available hosts both fields point to one pool, which reset detects by
                // identity.
                if (isEmpty(hostsAvailable)) {
                    this.randomAvailableHosts = this.randomUnAvailableHost;
                    if (IS_DEBUG) {
                        Log.d(TAG, "use default");
                    }
                } else {
                    this.randomAvailableHosts = new RandomHost(hostsAvailable);
                }
                synchronized (FallbackManager.class) {
                    if (IS_DEBUG) {
                        try {
                            Log.d(TAG, "nearestAccess:" + nearAh);
                            Log.d(TAG, "hostsAvailable:" + hostsAvailable);
                            Log.d(TAG, "hostsUnavailable:" + hostsUnavailable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A non-blank nearest host is used outright; otherwise the next pooled host is
                    // used only if it differs from the current one, and a null or repeated host
                    // leads to reset and an unconditional second pick.
                    if (nearAh != null && !nearAh.trim().equals("")) {
                        this.curBaseUri = nearAh;
                    } else {
                        String baseUrl = getNextHost();
                        if (baseUrl != null && !baseUrl.equals(this.curBaseUri)) {
                            this.curBaseUri = baseUrl;
                        } else {
                            reset();
                            this.curBaseUri = getNextHost();
                        }
                    }
                    if (IS_DEBUG) {
                        Log.d(TAG, "switchDomain:" + this.curBaseUri);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public String getBaseUri() {
        // Returns null until init has been called.
        if (!this.isInit) {
            return null;
        }
        String baseUri = this.curBaseUri;
        // Fallback order is the current URI, then the next pooled host, then the first default
        // host; it is still null when all three are empty.
        if (baseUri == null || baseUri.trim().equals("")) {
            this.curBaseUri = getNextHost();
        }
        String pickedUri = this.curBaseUri;
        if ((pickedUri == null || pickedUri.trim().equals("")) && this.defaultHosts != null && this.defaultHosts.size() > 0) {
            this.curBaseUri = this.defaultHosts.get(0);
        }
        if (IS_DEBUG) {
            Log.d(TAG, "curBaseUri:" + this.curBaseUri);
        }
        return this.curBaseUri;
    }

    @Override
    public synchronized void reset() {
        if (!this.isInit) {
            return;
        }
        if (IS_DEBUG) {
            Log.d(TAG, "reset");
        }
        // Resets nothing when either pool is missing, and resets a shared pool only once.
        if (this.randomAvailableHosts != null && this.randomUnAvailableHost != null) {
            if (this.randomAvailableHosts == this.randomUnAvailableHost) {
                this.randomUnAvailableHost.reset();
            } else {
                this.randomAvailableHosts.reset();
                this.randomUnAvailableHost.reset();
            }
        }
    }
}
