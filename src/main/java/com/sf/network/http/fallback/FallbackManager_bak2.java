/*
 * Chooses the base host that HTTP requests should use, drawing on a default list, a list fetched
 * from a server and a nearest-access host. init() stores the config and, on this manager's
 * three-thread pool, builds the helpers and calls update(), which queues switchDomain(). That task
 * asks NearestAccessHost for a host by device location, then resetHosts() POSTs to the current
 * base URI plus getHostUrl for a comma-separated host list. initAvailableHosts() merges that list
 * with the defaults and the nearest host, probes them with DnsAvailableCheck, saves the split
 * through FallbackDaoImpl and sets curBaseUri. When offline, the lists saved on an earlier run are
 * used instead.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.utils.LocationUtils;
import com.sf.network.http.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Each instance owns its own thread pool, storage key suffix and host pickers, so managers created
 * per key in initByMapConfig do not share host state.
 */
public class FallbackManager_bak2 implements IFallBackManager {

    private static final String TAG = "FallbackManager";

    /**
     * Mirrors the engine's debug flag; every Log.d call in this class is gated on it.
     */
    private static final boolean IS_DEBUG = AbstractHttpTaskEngine.IS_DEBUG;

    /**
     * Created lazily by getInstance(); the keyed managers in sFallbackManagerMap are separate
     * objects.
     */
    private static FallbackManager_bak2 sFallbackManager = null;

    /**
     * Storage key prefixes for FallbackDaoImpl; each is joined with managerKey, so for the key
     * "pay" LOCAL_AVAILABLE_HOSTS is stored as "local_available_hostspay".
     */
    public static final String HTTP_HOSTS = "http_hosts";

    public static final String LOCAL_AVAILABLE_HOSTS = "local_available_hosts";

    public static final String LOCAL_UNAVAILABLE_HOSTS = "local_unavailable_hosts";

    public static final String LOCAL_NEARESTACCESS_HOSTS = "local_nearestAccess_hosts";
    /**
     * 就近接入的域名
     */
    private String nearestAccessHost;

    /**
     * 最近接入域名客户端
     */
    private NearestAccessHost nearAccess;

    /**
     * Suffix added to the per-manager storage keys. It stays empty for the getInstance()
     * singleton, so that instance uses the bare constants. HTTP_HOSTS is saved with the suffix too,
     * so each manager reads and writes its own fetched list.
     */
    private String managerKey = "";

    /**
     * Host currently handed out by getBaseUri(); written by getBaseUri() and, under the class
     * lock, by initAvailableHosts().
     */
    private String curBaseUri;
    private List<String> defaultHosts;
    private String getHostUrl;
    private Context context;
    /**
     * Picks from hosts that passed the last probe; when none passed it is the very same object as
     * randomUnAvailableHost, and reset() depends on that identity.
     */
    private RandomHost randomAvailableHosts;
    /**
     * Starts as the configured defaults and is later replaced by the hosts that failed the probe,
     * but only when that list is non-empty.
     */
    private RandomHost randomUnAvailableHost;

    private DnsAvailableCheck dnsAvailableCheck;

    private FallbackDaoImpl fallbackDao;

    private static final int THREAD_COUNT = 3;
    /**
     * Runs init, switchDomain and the handling of HTTP responses off the caller's thread; three
     * tasks can run at once.
     */
    private ExecutorService mThreadExecutor = null;
    /**
     * Filled by initByMapConfig and read by getInstance(String); stays null until initByMapConfig
     * first runs.
     */
    private static Map<String, FallbackManager_bak2> sFallbackManagerMap = null;
    /**
     * Set to true as soon as init() is called, before the queued setup task has run.
     */
    private boolean isInit;

    private FallbackManager_bak2() {
        mThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
    }

    /**
     * 获取灾备管理实例
     *
     * @return FallbackManager_bak2
     */
    public static FallbackManager_bak2 getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (sFallbackManager == null) {
            synchronized (FallbackManager_bak2.class){
                if (sFallbackManager == null){
                    sFallbackManager = new FallbackManager_bak2();
                }
            }
        }
        return sFallbackManager;
    }

    /**
     * Returns null when initByMapConfig has never run or the key was not in its map.
     */
    public static  FallbackManager_bak2 getInstance(String key) {
        if (sFallbackManagerMap != null) {
            return sFallbackManagerMap.get(key);
        }
        return null;
    }

    /**
     * Creates a fresh manager, with its own pool, for every entry; calling this again with a key
     * already present replaces the earlier manager in the map. The key is injected before init()
     * so that the asynchronous update it starts already uses the suffixed storage keys.
     */
    public static void initByMapConfig(Context context, Map<String, FallbackInitConfig> map){
        if (sFallbackManagerMap == null){
            sFallbackManagerMap = new HashMap<>();
        }

        for (Map.Entry<String, FallbackInitConfig> base : map.entrySet()){
            FallbackManager_bak2 manager = new FallbackManager_bak2();
            manager.injectManagerKey(base.getKey());
            manager.init(context, base.getValue());
            sFallbackManagerMap.put(base.getKey(),manager);
        }
    }


    private void injectManagerKey(String key){
        this.managerKey = key;
    }

    /**
     * Throws for a null context before touching any state; all other setup runs on the pool, and
     * update() at its end queues the switchDomain task behind it on the same pool.
     */
    @Override
    public void init(Context context, FallbackInitConfig initConfig) {
        if(context == null){
            throw new RuntimeException("context is null");
        }
        this.isInit = true;
        // Keeps the application context rather than the one passed in, because it is held for the
        // manager's lifetime and by the network receiver.
        this.context = context.getApplicationContext();
        // 初始化在子线程执行
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                nearAccess = new NearestAccessHost(FallbackManager_bak2.this.context, initConfig.nearestAccessUrl);

                fallbackDao = new FallbackDaoImpl();
                dnsAvailableCheck = new DnsAvailableCheck();
                fallbackDao.init(FallbackManager_bak2.this.context);
                // Seeding the picker with the defaults gives getNextHost() something to return
                // before the first probe has finished.
                randomUnAvailableHost = new RandomHost(initConfig.getDefaultHosts());
                getHostUrl = initConfig.getHostsUrl();
                defaultHosts = initConfig.defaultHosts;
                // 网络广播注册
                NetWorkReceiver.registerReceiver(FallbackManager_bak2.this.context);
                update();
            }
        });
    }

    /**
     * Null and empty are treated alike by every caller.
     */
    private boolean isEmpty(List<String> list) {
        return list == null || list.size() == 0;
    }
    /**
     * Parses the host-list response: only when "success" is true is "obj" split on commas, e.g.
     * {"success":true,"obj":"a.com,b.com"} gives [a.com, b.com]. A missing "success" reads as
     * false and yields null, and any parse error, such as a missing "obj", is caught and also
     * yields null.
     */
    private List<String> toHostsList(String domain) {
        try {
            if (IS_DEBUG) {
                Log.d(TAG, "domain=" + domain);
            }

            if (domain == null || domain.trim().equals("")) {
                return null;
            }

            List<String> hosts = null;

            JSONObject ret = new JSONObject(domain);
            Boolean success = ret.optBoolean("success");

            if (success) {
                String obj = ret.getString("obj");
                String[] array = obj.split(",");

                if (array == null || array.length == 0) {
                    hosts = null;
                } else {
                    hosts = new ArrayList<String>();
                    for (String data : array) {
                        hosts.add(data);
                    }
                }

            }

            return hosts;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the probed-available picker and falls back to the unavailable or default picker;
     * returns null when both are null or empty.
     */
    private String getNextHost() {
        String path = null;
        if (randomAvailableHosts != null && !randomAvailableHosts.isEmpty()) {
            path = randomAvailableHosts.nextHost();
            if (IS_DEBUG) {
                Log.d(TAG, "use http domain host list! domain=" + path);
            }
        } else if (randomUnAvailableHost != null && !randomUnAvailableHost.isEmpty()) {
            path = randomUnAvailableHost.nextHost();
            if (IS_DEBUG) {
                Log.d(TAG, "use default domain host list! domain=" + path);
            }
        }
        return path;
    }

    /**
     * Rebuilds the list from a HashSet, so duplicates are dropped but order is lost: [b, a, b]
     * becomes a and b in hash order.
     */
    public static void removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
    }

    /**
     * The lock only serializes the call itself; the actual work is queued on the pool by
     * switchDomain().
     */
    @Override
    public synchronized void update() {

        if(!isInit){
            return;
        }

        switchDomain();
    }

    /**
     * Returns immediately; the queued task does the work. Both the success and the failure
     * callback lead to resetHosts(), so the host list is fetched whatever the nearest-access
     * outcome is, and a failure keeps any nearestAccessHost from an earlier success.
     */
    @Override
    public void switchDomain() {

        if(!isInit){
            return;
        }

        //这个地方获取就近接入域名
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {

                // Without a network, both the nearest-access lookup and the host-list request are
                // skipped, and initAvailableHosts(null) falls back to the stored lists.
                if (NetWorkUtil.isNetworkConnected(context)) {
                    // With no known location, 0,0 is sent to the nearest-access lookup.
                    double lng = 0;
                    double lat = 0;
                    Location location = LocationUtils.getLocation(context);
                    if (location != null) {
                        lng = location.getLongitude();
                        lat = location.getLatitude();
                    }

                    nearAccess.getNearAccessHost(lng, lat, new NearestAccessListener() {
                        @Override
                        public void onSuccess(String host) {
                            nearestAccessHost = host;
                            if (IS_DEBUG) {
                                Log.d(TAG, "nearestAccessHost =" + nearestAccessHost);
                            }
                            resetHosts();
                        }

                        @Override
                        public void onFail(String error, int errorCode) {
                            if (IS_DEBUG) {
                                Log.d(TAG, "nearestAccessHost errorMsg=" + error + " errorCode=" + errorCode);
                            }
                            resetHosts();
                        }
                    });
                } else {
                    //没有网络直接读取数据库的
                    initAvailableHosts(null);
                }

            }
        });

    }

    /**
     * Requests the host list from the currently chosen base host (getBaseUri() + getHostUrl) with
     * an empty JSON POST. Both callbacks hand the work back to the pool, so parsing and the
     * blocking probe do not run on the HTTP callback thread. If getHostUrl is null, no request is
     * sent and no refresh happens.
     */
    private void resetHosts() {
        if (IS_DEBUG) {
            Log.d(TAG, "get from http:" + getHostUrl);
        }

        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public boolean onSuccess(int status, final String domain) {
                mThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        List<String> list = null;
                        // A blank body is handled like a failure: initAvailableHosts(null) reloads
                        // the stored list.
                        if (domain != null && !domain.trim().equals("")) {
                            list = toHostsList(domain);
                        }

                        initAvailableHosts(list);
                    }
                });
                return true;
            }

            @Override
            public void onFailed(int status, int errorCode, String errorMessage) {
                mThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        initAvailableHosts(null);
                    }
                });
            }

        };
        if (getHostUrl != null) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Accept","application/json");
            headerMap.put("content-type", "application/json");
            final byte[] entityContent = "".getBytes();
            HttpRequestTask task = new HttpRequestTask.Builder()
                    .builderContext(context)
                    .builderListener(listener)
                    .builderHeaders(headerMap)
                    .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                    .builderUrl(getBaseUri() + getHostUrl)
                    .buildIgnoreFallback(true)
                    .builderContent(entityContent)
                    .build();
            HttpTaskManager.getInstance().startHttpTask(task);
        }
    }

    /**
     * A freshly fetched list is saved under HTTP_HOSTS plus the key; otherwise the list saved last
     * time is loaded. Online, that list together with the defaults and the nearest host is probed,
     * and the split is saved. Offline, the saved split is read back, with the defaults as the
     * fallback. The pickers are then rebuilt and curBaseUri is chosen. Any exception is printed
     * and swallowed, and fields already assigned keep their new values.
     */
    private void initAvailableHosts(List<String> hosts) {
        try{

                if (!isEmpty(hosts)) {
                    fallbackDao.save(HTTP_HOSTS + managerKey, hosts);
                    if (IS_DEBUG) {
                        Log.d(TAG, "save to dao");
                    }
                } else {
                    hosts = fallbackDao.getHosts(HTTP_HOSTS + managerKey);
                    if (IS_DEBUG) {
                        Log.d(TAG, "get from dao");
                    }
                }

                // Used as they are only on the offline path; the online path overwrites both with
                // the probe results.
                List<String> hostsAvailable = hosts;
                List<String> hostsUnavailable = defaultHosts;
                String nearestAccess = null;

                if (NetWorkUtil.isNetworkConnected(this.context)) {

                    if (IS_DEBUG) {
                        Log.d(TAG, "dnsAvailableCheck.blockCheck(); before");
                    }
                    // The defaults and the nearest host are appended in place to this list, which
                    // may be the one just saved or loaded, so that all candidates are probed
                    // together.
                    if (hosts == null) {
                        hosts = new ArrayList<String>();
                    }
                    //把默认的list也加入集合实行ping
                    if (!isEmpty(defaultHosts)) {
                        hosts.addAll(defaultHosts);
                    }

                    //把就近接入的加入list，实行ping
                    if (nearestAccessHost != null) {
                        hosts.add(nearestAccessHost);
                    }

                    //去除重复域名在ping
                    removeDuplicate(hosts);

                    // This runs on a pool thread, and the results are read straight after
                    // blockCheck() returns.
                    dnsAvailableCheck.setCheckHosts(hosts);
                    dnsAvailableCheck.blockCheck();

                    if (IS_DEBUG) {
                        Log.d(TAG, "dnsAvailableCheck.blockCheck(); after");
                    }

                    hostsAvailable = dnsAvailableCheck.getAvailable();
                    hostsUnavailable = dnsAvailableCheck.getUnavailable();

                    // nearestAccess is set only when the nearest host passed the probe: with
                    // nearest n.com and available [a.com, n.com] it becomes n.com, but if n.com
                    // failed it stays null and null is what gets saved.
                    if (nearestAccessHost != null && !isEmpty(hostsAvailable)) {
                        //优先使用就近接入的域名
                        for (String host : hostsAvailable) {
                            if (nearestAccessHost.equals(host)) {
                                nearestAccess = nearestAccessHost;
                                break;
                            }
                        }
                    }
                    //把可用域名和不可用域名保存至数据库
                    fallbackDao.save(LOCAL_AVAILABLE_HOSTS + managerKey, hostsAvailable);
                    fallbackDao.save(LOCAL_UNAVAILABLE_HOSTS + managerKey, hostsUnavailable);
                    //把就近访问的域名保存至数据库
                    fallbackDao.save(LOCAL_NEARESTACCESS_HOSTS + managerKey, nearestAccess);
                } else {
                    //这个地方就读取数据库上次的数据
                    List<String> savedAvailable = fallbackDao.getHosts(LOCAL_AVAILABLE_HOSTS + managerKey);
                    // Offline, a saved list replaces the fetched list or the defaults only when it
                    // is non-empty, and the saved nearest host is used only when it is not blank.
                    List<String> savedUnavailable = fallbackDao.getHosts(LOCAL_UNAVAILABLE_HOSTS + managerKey);
                    String savedNearestAccess = fallbackDao.getHost(LOCAL_NEARESTACCESS_HOSTS + managerKey);

                    if (!isEmpty(savedAvailable)) {
                        hostsAvailable = savedAvailable;
                    }

                    if (!isEmpty(savedUnavailable)) {
                        hostsUnavailable = savedUnavailable;
                    }

                    if (savedNearestAccess != null && !savedNearestAccess.trim().equals("")) {
                        nearestAccess = savedNearestAccess;
                    }

                }


                // With an empty unavailable list, the previous picker is kept, which may still be
                // the defaults from init.
                if (!isEmpty(hostsUnavailable)) {
                    randomUnAvailableHost = new RandomHost(hostsUnavailable);
                }

                // With no available hosts, both fields point to one object, so getNextHost() draws
                // from the unavailable or default hosts and reset() resets it only once.
                if (isEmpty(hostsAvailable)) {
                    randomAvailableHosts = this.randomUnAvailableHost;
                    if (IS_DEBUG) {
                        Log.d(TAG, "use default");
                    }
                } else {
                    randomAvailableHosts = new RandomHost(hostsAvailable);
                }

                //优先取就近接入的
                synchronized (FallbackManager_bak2.class) {
                    // This uses the class monitor, the same one getInstance() locks on, so
                    // choosing curBaseUri is serialized across every manager instance, keyed ones
                    // included.
                    if (IS_DEBUG) {
                        try {
                            Log.d(TAG, "nearestAccess:" + nearestAccess);
                            Log.d(TAG, "hostsAvailable:" + hostsAvailable);
                            Log.d(TAG, "hostsUnavailable:" + hostsUnavailable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A nearest host that passed the probe, or that was saved earlier when
                    // offline, always takes priority over the random pickers.
                    if (nearestAccess != null && !nearestAccess.trim().equals("")) {
                        curBaseUri = nearestAccess;
                    } else {
                        // If the picker returns null or the current host again, the pickers are
                        // reset and drawn once more; for example, with curBaseUri a.com and a draw
                        // of a.com, reset() runs and the next draw is taken as it comes.
                        String uri = getNextHost();
                        if (uri != null && !uri.equals(curBaseUri)) {
                            curBaseUri = uri;
                        } else {
                            reset();
                            curBaseUri = getNextHost();
                        }
                    }
                    if (IS_DEBUG) {
                        Log.d(TAG, "switchDomain:" + curBaseUri);
                    }
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns null before init(). Otherwise a blank current host is filled lazily from
     * getNextHost() and then from the first default host, so null is still possible while the
     * async setup has not yet set the pickers or defaults.
     */
    @Override
    public String getBaseUri() {
        if(!isInit){
            return null;
        }
        if (curBaseUri == null || curBaseUri.trim().equals("")) {
            curBaseUri = getNextHost();
        }

        if (curBaseUri == null || curBaseUri.trim().equals("")) {
            if (defaultHosts != null && defaultHosts.size() > 0) {
                curBaseUri = defaultHosts.get(0);
            }
        }

        if (IS_DEBUG) {
            Log.d(TAG, "curBaseUri:" + curBaseUri);
        }

        return curBaseUri;
    }

    /**
     * Does nothing until both pickers exist. When they are the same object, it is reset only once.
     */
    @Override
    public synchronized void reset() {
        if(!isInit){
            return;
        }
        if (IS_DEBUG) {
            Log.d(TAG, "reset");
        }
        if (randomAvailableHosts == null || randomUnAvailableHost == null) {
            return;
        }
        if (randomAvailableHosts != randomUnAvailableHost) {
            randomAvailableHosts.reset();
            randomUnAvailableHost.reset();
        } else {
            randomUnAvailableHost.reset();
        }

    }
}
