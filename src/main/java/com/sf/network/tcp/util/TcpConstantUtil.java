/*
 * Central store for the TCP client's runtime settings, backed by global preferences and a set of
 * in-memory caches. Configuration JSON is saved per name, environment and version;
 * getConfigByCurrentEnv loads the newest usable version for the current environment, and the typed
 * getters read fields from the "tcp" or "http" object, falling back to TcpConstants defaults (some
 * chosen by network type) whenever a field is missing. It also keeps server address lists per
 * carrier tag, a time-limited optimal address per network, and a blacklist held by
 * ShareDataProviderHelper. The clear methods drop the caches so later reads go back to
 * preferences, and initMainfestConfig fills the TcpConstants defaults that the address code falls
 * back on.
 */
package com.sf.network.tcp.util;

import android.content.Context;
import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.config.IpListConfig;
import com.sf.network.tcp.error.NetworkError;
import com.sf.utils.CommonConstans;
import com.sf.utils.LogUtils;
import com.sf.utils.ManifestUtils;
import com.sf.utils.NetworkUtils;
import com.sf.utils.StringUtils;
import com.sf.utils.niva.device.InfoUtil;
import com.sf.utils.niva.preference.PreferenceManager;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enum used as a singleton. Its maps are ConcurrentHashMaps, so the fast-path reads run without
 * the class lock that guards the preference-backed loads.
 */
public enum TcpConstantUtil {
	/**
	 * The only instance, and every public accessor is reached through it. The blacklist check also
	 * calls back into it by this name.
	 */
	INSTANTCE;
	/**
	 * Keys of the "tcp" configuration JSON that give the starting thread count per network type.
	 * getTcpDefaultThreadCount picks one of them by the active network type.
	 */
	private static final String TCP_DEFAULT_WIFI_THREAD_COUNT = "tcp_default_wifi_thread_count";
	private static final String TCP_DEFAULT_MOBILE_THREAD_COUNT = "tcp_default_mobile_thread_count";
	private static final String TCP_DEFAULT_2G_THREAD_COUNT = "tcp_default_2g_thread_count";
	private static final String TCP_DEFAULT_3G_THREAD_COUNT = "tcp_default_3g_thread_count";
	private static final String TCP_DEFAULT_4G_THREAD_COUNT = "tcp_default_4g_thread_count";
	
	/**
	 * Matching per-network keys for the thread ceiling read by getTcpMaxThreadCount.
	 */
	private static final String TCP_DEFAULT_WIFI_MAX_THREAD_COUNT = "tcp_default_wifi_max_thread_count";
	private static final String TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT = "tcp_default_mobile_max_thread_count";
	private static final String TCP_DEFAULT_2G_MAX_THREAD_COUNT = "tcp_default_2g_max_thread_count";
	private static final String TCP_DEFAULT_3G_MAX_THREAD_COUNT = "tcp_default_3g_max_thread_count";
	private static final String TCP_DEFAULT_4G_MAX_THREAD_COUNT = "tcp_default_4g_max_thread_count";
	
	/**
	 * Namespace for the preference keys written here. As a static final it is computed once, when
	 * the enum class is initialised, so a later assignment to TcpUtil.appId (as in
	 * initMainfestConfig) does not change it.
	 */
	public static final String PREFIX = "teg_" + TcpUtil.appId;
	private static String DEBUG_ENABLED = null;
	private static String REPORT_ENABLED = null;
	private static String SERVICE_ENABLED = null;
	/**
	 * Remaining "tcp" and "http" JSON keys. Buffer sizes are read in kilobytes and timeouts,
	 * heartbeats and sleeps in seconds. The getters scale them by 1024 or 1000, while the
	 * TcpConstants fallbacks are returned unscaled.
	 */
	private static final String TCP_DEFAULT_READ_BUFFER_SIZE = "tcp_default_read_buffer_size";
	private static final String TCP_DEFAULT_WRITE_BUFFER_SIZE = "tcp_default_write_buffer_size";
	private static final String TCP_DEFAULT_CONN_TIMEOUT = "tcp_default_conn_timeout";
	private static final String TCP_DEFAULT_REQUEST_TIMEOUT = "tcp_default_request_timeout";
	private static final String TCP_DEFAULT_HEARTBEAT_TIMEOUT = "tcp_default_heartbeat_timeout";
	private static final String TCP_DEFAULT_OPTIP_TIMEOUT = "tcp_default_optip_timeout";
	private static final String TCP_DEFAULT_MAX_RETRIES = "tcp_default_max_retries";
	private static final String TCP_DEFAULT_BACKOFF_FACTOR = "tcp_default_backoff_factor";
	/**
	 * Carrier and list names. They serve both as field names in the JSON passed to
	 * putCachedInetSocketAddress and as suffixes of the preference keys the lists are stored
	 * under.
	 */
	private static final String CHINAMOBILE = "cmcc";
	private static final String UNICOM = "unicom";
	private static final String TELECOM = "telecom";
	private static final String CAP = "cap";
	private static final String DOMAIN = "domain";
	private static final String PORT = "port";
	private static final String TCP_DEFAULT_MOBILE_RESULT_QUEUE_COUNT = "tcp_default_mobile_queue_count";
	private static final String TCP_DEFAULT_WIFI_RESULT_QUEUE_COUNT = "tcp_default_wifi_queue_count";
	private static final String TCP_DEFAULT_MOBILE_HEART = "tcp_default_mobile_heart";
	private static final String TCP_DEFAULT_WIFI_HEART = "tcp_default_wifi_heart";
	private static final String HTTP_REPORT_URL = "http_report_url";
	private static final String TCP_DEFAULT_TRAFFIC_CLASS = "tcp_default_traffic_class";
	private static final String TCP_DEFAULT_MOBILE_TIMEOUT_SLEEP = "tcp_default_mobile_timeout_sleep";
	private static final String TCP_DEFAULT_WIFI_TIMEOUT_SLEEP = "tcp_default_wifi_timeout_sleep";
	private static final String TCP_DEFAULT_MOBILE_READ_TIMOUT = "tcp_default_mobile_read_timeout";
	private static final String TCP_DEFAULT_WIFI_READ_TIMOUT = "tcp_default_wifi_read_timeout";
	/**
	 * Suffix of the preference key that holds the selected environment, read as PREFIX +
	 * "current_env" + name.
	 */
	private static final String CURRENT_ENV = "current_env";
	/**
	 * Parsed config per name ("tcp", "http", ...). Any entry, even an empty object, stops reloads
	 * from preferences until a clear method removes it.
	 */
	private Map<String, JSONObject> constantMap = new ConcurrentHashMap<String, JSONObject>();
	/**
	 * Environment per name, mirrored from preferences.
	 */
	private Map<String,String> envMap = new ConcurrentHashMap<String, String>();
	/**
	 * Server address lists per preference tag. getCachedInetSocketAddress shuffles the stored
	 * lists in place on every read.
	 */
	private Map<String, List<InetSocketAddress>> ipMap = new ConcurrentHashMap<String, List<InetSocketAddress>>();
	/**
	 * Optimal address per network key (the Wi-Fi key, or carrier plus network type), filled only
	 * from non-expired preference entries.
	 */
	private Map<String, InetSocketAddress> optIpMap = new ConcurrentHashMap<String, InetSocketAddress>();
	/**
	 * Cached report JSON. The empty string means rebuild on the next call, which is what every
	 * clear method sets.
	 */
	private String reportConfigInfo = "";
	/**
	 * Builds and caches JSON text such as
	 * {"imei":"…","md":"…","conf":{"tcp.<env>":3,"http.<env>":0,…,"patch.online":1}}, where each
	 * number is the newest stored version for that name in its current environment. The cache
	 * stays until setReportConfigInfo("") or a clear method resets it.
	 */
	public String getReportConfigInfo() {
		if(!StringUtils.isEmpty(reportConfigInfo)){
			return reportConfigInfo;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("{\"imei\":\"").append(InfoUtil.getIMEI(TcpUtil.sContext)).append("\",\"md\":\"").append(android.os.Build.MODEL).append("\",\"conf\":{");
		getReportConfigInfo(sb, "tcp");
		getReportConfigInfo(sb, "http");
		getReportConfigInfo(sb, "upload");
		getReportConfigInfo(sb, "download");
		// Each section appends a trailing comma, so the fixed "patch.online" entry must come last
		// to close the object validly.
		reportConfigInfo = sb.append("\"").append("patch").append(".").append("online").append("\":").append(1).append("}}").toString();
		return reportConfigInfo;
	}
	
	/**
	 * Appends one "name.env":version pair followed by a comma. The version is the first entry of
	 * the stored list, so "5,4," gives 5, and 0 is written when no list exists.
	 */
	private void getReportConfigInfo(StringBuilder sb ,String name){
		String env = getCurrentEnv(name);
		String version = getVersionsByNameEnv(name, env);
		if(!StringUtils.isEmpty(version)){
			version = version.split(",")[0];
		}else{
			version = "0";
		}
		sb.append("\"").append(name).append(".").append(env).append("\":").append(version).append(",");
	}
	
	/**
	 * Returns the parsed config for name in its current environment. A cached entry is returned
	 * without locking. Otherwise, under the class lock, it takes the newest version from the
	 * stored list, parses the config saved for it and caches the result.
	 */
	public JSONObject getConfigByCurrentEnv(String name){
		if(constantMap.containsKey(name)){
			try {
				return constantMap.get(name);
			} catch (Exception e) {
				constantMap.remove(name);
				return getConfigByCurrentEnv(name);
			}
		}else{
			synchronized (TcpConstantUtil.class) {
				String env = getCurrentEnv(name);
				// Versions form a comma-terminated list with the newest first, as maintained by
				// putVersionByNameEnv.
				String versions = getVersionsByNameEnv(name, env);
				if(!StringUtils.isEmpty(versions)){
					String version = versions.split(",")[0];
					String config = getConfigByNameEnvVersion(name, env, version);
					if(!StringUtils.isEmpty(config)){
						JSONObject cfg = null;
						try {
							cfg = new JSONObject(config);
							constantMap.put(name, cfg);
							return cfg;
						} catch (JSONException e) {
							LogUtils.e("new jsonobject error!", e);
						}
					}
					// Reached when the newest version has no config or invalid JSON. That version
					// is removed from the stored list for good and the lookup repeats: "3,2," with
					// a broken config 3 becomes "2,", and version 2 is loaded. The recursive call
					// re-enters the same monitor, which Java allows.
					return rollbackConfigByVersion(name, env, versions, version);
				}else{
					// No versions are left, so the getters fall back to their TcpConstants
					// defaults.
					return initConstants(name);
				}
			}
		}		
	}

	/**
	 * Caches an empty config, so later lookups for this name return it without touching
	 * preferences until the cache is cleared.
	 */
	private JSONObject initConstants(String name) {
		JSONObject cfg = new JSONObject();
		constantMap.put(name, cfg);
		return cfg;
	}
	
	private JSONObject rollbackConfigByVersion(String name,String env,String versions,String version){
		putVersionsByNameEnv(name, env, removeVersion(versions, version));
		return getConfigByCurrentEnv(name);
	}

	/**
	 * Rebuilds a comma-terminated list without exact matches of version and without empty parts.
	 * removeVersion("3,12,2,", "2") gives "3,12,", and an input with no other entries gives "".
	 */
	private static String removeVersion(String versions, String version) {
		StringBuilder sb = new StringBuilder();
		for (String v : versions.split(",")) {
			if (!v.isEmpty() && !v.equals(version)) {
				sb.append(v).append(",");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the environment for name, reading PREFIX + "current_env" + name on a cache miss.
	 * ConcurrentHashMap rejects null values, so if the stored value is null the put throws,
	 * nothing is cached, and CommonConstans.DEFAULT_ENV is returned.
	 */
	public String getCurrentEnv(String name){
		try {
			if(envMap.containsKey(name)){
				try {
					return envMap.get(name);
				} catch (Exception e) {
					envMap.remove(name);
					return getCurrentEnv(name);
				}
			}else{
				envMap.put(name, PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext, PREFIX +CURRENT_ENV+ name));
				return envMap.get(name);
			}
		} catch (Exception e) {
			return CommonConstans.DEFAULT_ENV;
		}
	}
	
	/**
	 * Saves a new environment for name and drops all caches. Returns true only when the
	 * environment actually changed and name is "tcp" or "all", in which case the stored optimal
	 * addresses are wiped as well. Any other name still switches but returns false, as does an
	 * empty name. env must be non-null, since equals is called on it.
	 */
	public boolean putCurrentEnv(String name,String env)throws Exception {
		if(!StringUtils.isEmpty(name)){
			String envStr = getCurrentEnv(name);
			LogUtils.d("envStr" + envStr);
			if(env.equals(envStr)){
				return false;
			}
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					PREFIX +CURRENT_ENV+ name, env);
			envMap.remove(name);
			// Cached configs, lists and addresses may belong to the old environment, so all caches
			// are dropped, not only this name's.
			clear4ChangeEnv();
			if("tcp".equals(name) || "all".equals(name)){
				clearOptimalInetSocketAddress();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the version list stored under PREFIX + name + env, so name "tcp" with env "e1" reads
	 * PREFIX + "tcpe1". A failing read yields "".
	 */
	public String getVersionsByNameEnv(String name, String env) {
		synchronized (TcpConstantUtil.class) {
			String versions = "";
			try {
				versions = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext, PREFIX + name + env);
			} catch (Exception e) {
				LogUtils.e("get env,name and version config error!", e);
			}
			return versions;
		}
	}

	/**
	 * Moves version to the front of the stored list, adding it if new. With "2,1," stored, version
	 * 3 gives "3,2,1," and version 1 gives "1,2,". Returns 0 on success and -1 when preferences
	 * fail.
	 */
	public int putVersionByNameEnv(String name, String env, String version) {
		int result = -1;
		try {
			String versions = "";
			versions = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext, PREFIX + name + env);
			if(StringUtils.isEmpty(versions)){
				versions = "";
			}
			versions = removeVersion(versions, version);
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					PREFIX + name + env, version + "," + versions);
			result = 0;
		} catch (Exception e) {
			LogUtils.e("put the env&name's version info error!", e);
		}
		return result;
	}
	/**
	 * Overwrites the stored list with the given text as is, so the caller must supply the
	 * comma-terminated format.
	 */
	public int putVersionsByNameEnv(String name, String env, String version) {
		int result = -1;
		try {
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					PREFIX + name + env, version);
			result = 0;
		} catch (Exception e) {
			LogUtils.e("put the env&name's version info error!", e);
		}
		return result;
	}
	/**
	 * Removes version from the stored list when present. The contains check is a plain substring
	 * test, but removeVersion drops only exact entries, so "12," is written back unchanged for
	 * version 2. Returns 0 even when nothing was removed.
	 */
	public int delVersionByNameEnv(String name, String env, String version) {
		int result = -1;
		try {
			String versions = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext,PREFIX +name + env);
			if(!StringUtils.isEmpty(versions) && versions.contains(version + ",")){
				versions = removeVersion(versions, version);
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						PREFIX + name + env, versions);
			}
			result = 0;
		} catch (Exception e) {
			LogUtils.e("put the env&name's version info error!", e);
		}
		return result;
	}
	/**
	 * Config text lives under PREFIX + env + name + version, with env before name, unlike the
	 * version-list key. For env "e1", name "tcp" and version 3 the key ends in "e1tcp3".
	 */
	public String getConfigByNameEnvVersion(String name, String env,
			String version) {
		synchronized (TcpConstantUtil.class) {
			String config = "";
			try {
				config = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext, PREFIX + env + name + version);
			} catch (Exception e) {
				LogUtils.e("get env,name and version config error!", e);
			}
			return config;
		}
	}

	/**
	 * Stores config text and then promotes its version to the head of the list, so the next
	 * uncached getConfigByCurrentEnv picks it up. A config already cached for name stays in use
	 * until clear4ChangeConfig or another clear runs. Returns -1 if any argument is empty or a
	 * write fails.
	 */
	public int putConfigByNameEnvVersion(String name, String env,
			String version, String config) {
		synchronized (TcpConstantUtil.class) {
			try {
				if (StringUtils.isEmpty(name) || StringUtils.isEmpty(env)
						|| StringUtils.isEmpty(version)
						|| StringUtils.isEmpty(config)) {
					return -1;
				}
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						PREFIX + env + name + version, config);
			} catch (Exception e) {
				LogUtils.e("put env,name and version config error!", e);
				return -1;
			}
			return putVersionByNameEnv(name, env, version);
		}
	}
	
	/**
	 * The getters below share one pattern: read a key from the "tcp" config, and return the
	 * TcpConstants default when the key is missing, is not an int, or the config lookup throws.
	 */
	public int getTcpTrafficClass(){
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_TRAFFIC_CLASS);
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_TRAFFIC_CLASS;
		}			
	}
	
	public int getTcpWriteBufferSize(){
		try {
			// The stored value is in kilobytes, so 64 becomes 65536 bytes.
			return getConstantByTcp().getInt(TCP_DEFAULT_WRITE_BUFFER_SIZE) * 1024;
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_WRITE_BUFFER_SIZE;
		}
	}
	
	public int getTcpReadBufferSize(){
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_READ_BUFFER_SIZE) * 1024;
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_READ_BUFFER_SIZE;
		}
	}
	
	/**
	 * Picks the Wi-Fi or mobile key from the current connection and multiplies seconds by 1000, so
	 * 5 becomes 5000. With neither connection the try block falls through and the mobile default
	 * is returned. The catch branch behaves the same way.
	 */
	public int getTcpDefaultTimeoutSleep() {
		try {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_TIMEOUT_SLEEP) * 1000;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_TIMEOUT_SLEEP) * 1000;
			}
		} catch (Exception e) {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return TcpConstants.TCP_DEFAULT_WIFI_TIMEOUT_SLEEP;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return TcpConstants.TCP_DEFAULT_MOBILE_TIMEOUT_SLEEP;
			}
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_TIMEOUT_SLEEP;
	}
	
	/**
	 * Same selection as getTcpDefaultTimeoutSleep, giving the heartbeat interval in milliseconds.
	 */
	public int getTcpHeartSecond() {
		try {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_HEART) * 1000;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_HEART) * 1000;
			}
		} catch (Exception e) {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return TcpConstants.TCP_DEFAULT_WIFI_HEART;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return TcpConstants.TCP_DEFAULT_MOBILE_HEART;
			}
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_HEART;
	}
	
	/**
	 * Same Wi-Fi/mobile selection, without scaling.
	 */
	public int getTcpResultQueueCount() {
		try {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_RESULT_QUEUE_COUNT);
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_RESULT_QUEUE_COUNT);
			}
		} catch (Exception e) {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return TcpConstants.TCP_DEFAULT_WIFI_RESULT_QUEUE_COUNT;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return TcpConstants.TCP_DEFAULT_MOBILE_RESULT_QUEUE_COUNT;
			}
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_RESULT_QUEUE_COUNT;
	}
	
	/**
	 * Chooses a config key by the active network type. TYPE_UNKNOWN throws NetworkError only to
	 * jump to the fallback switch, where it maps to the mobile default. The literal type 2 and any
	 * unlisted type also use mobile values. Case labels must be distinct, so none of the named
	 * NetworkUtils types equals 2.
	 */
	public int getTcpDefaultThreadCount() {
		int networkType = NetworkUtils.getActiveNetworkType(TcpUtil.sContext);
		try {
			switch (networkType) {
			case NetworkUtils.TYPE_UNKNOWN:
				throw new NetworkError("tcp unknow network type!");
			case NetworkUtils.TYPE_WIFI:
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_THREAD_COUNT);
			case NetworkUtils.TYPE_MOBILE:
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_THREAD_COUNT);
			case 2:
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_THREAD_COUNT);
			case NetworkUtils.TYPE_2G:
				return getConstantByTcp().getInt(TCP_DEFAULT_2G_THREAD_COUNT);
			case NetworkUtils.TYPE_3G:
				return getConstantByTcp().getInt(TCP_DEFAULT_3G_THREAD_COUNT);
			case NetworkUtils.TYPE_4G:
				return getConstantByTcp().getInt(TCP_DEFAULT_4G_THREAD_COUNT);
			default:
				break;
			}
		} catch (Exception e) {
		}
		switch (networkType) {
		case NetworkUtils.TYPE_UNKNOWN:
			return TcpConstants.TCP_DEFAULT_MOBILE_THREAD_COUNT;
		case NetworkUtils.TYPE_WIFI:
			return TcpConstants.TCP_DEFAULT_WIFI_THREAD_COUNT;
		case NetworkUtils.TYPE_MOBILE:
			return TcpConstants.TCP_DEFAULT_MOBILE_THREAD_COUNT;
		case 2:
			return TcpConstants.TCP_DEFAULT_MOBILE_THREAD_COUNT;
		case NetworkUtils.TYPE_2G:
			return TcpConstants.TCP_DEFAULT_2G_THREAD_COUNT;
		case NetworkUtils.TYPE_3G:
			return TcpConstants.TCP_DEFAULT_3G_THREAD_COUNT;
		case NetworkUtils.TYPE_4G:
			return TcpConstants.TCP_DEFAULT_4G_THREAD_COUNT;
		default:
			break;
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_THREAD_COUNT;
	}
	
	/**
	 * Mirror of getTcpDefaultThreadCount for the thread ceiling, using the MAX_THREAD_COUNT keys
	 * and defaults.
	 */
	public int getTcpMaxThreadCount() {
		int networkType = NetworkUtils.getActiveNetworkType(TcpUtil.sContext);
		try {
			switch (networkType) {
			case NetworkUtils.TYPE_UNKNOWN:
				throw new NetworkError("tcp unknow network type!");
			case NetworkUtils.TYPE_WIFI:
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_MAX_THREAD_COUNT);
			case NetworkUtils.TYPE_MOBILE:
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT);
			case 2:
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT);
			case NetworkUtils.TYPE_2G:
				return getConstantByTcp().getInt(TCP_DEFAULT_2G_MAX_THREAD_COUNT);
			case NetworkUtils.TYPE_3G:
				return getConstantByTcp().getInt(TCP_DEFAULT_3G_MAX_THREAD_COUNT);
			case NetworkUtils.TYPE_4G:
				return getConstantByTcp().getInt(TCP_DEFAULT_4G_MAX_THREAD_COUNT);
			default:
				break;
			}
		} catch (Exception e) {
		}
		switch (networkType) {
		case NetworkUtils.TYPE_UNKNOWN:
			return TcpConstants.TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT;
		case NetworkUtils.TYPE_WIFI:
			return TcpConstants.TCP_DEFAULT_WIFI_MAX_THREAD_COUNT;
		case NetworkUtils.TYPE_MOBILE:
			return TcpConstants.TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT;
		case 2:
			return TcpConstants.TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT;
		case NetworkUtils.TYPE_2G:
			return TcpConstants.TCP_DEFAULT_2G_MAX_THREAD_COUNT;
		case NetworkUtils.TYPE_3G:
			return TcpConstants.TCP_DEFAULT_3G_MAX_THREAD_COUNT;
		case NetworkUtils.TYPE_4G:
			return TcpConstants.TCP_DEFAULT_4G_MAX_THREAD_COUNT;
		default:
			break;
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_MAX_THREAD_COUNT;
	}
	
	/**
	 * Wi-Fi or mobile read timeout in milliseconds. When neither is connected it falls through to
	 * the mobile default in the same way.
	 */
	public int getTcpDefaultReadTimeout() {
		try {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return getConstantByTcp().getInt(TCP_DEFAULT_WIFI_READ_TIMOUT) * 1000;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return getConstantByTcp().getInt(TCP_DEFAULT_MOBILE_READ_TIMOUT) * 1000;
			}
		} catch (Exception e) {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return TcpConstants.TCP_DEFAULT_WIFI_READ_TIMOUT;
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return TcpConstants.TCP_DEFAULT_MOBILE_READ_TIMOUT;
			}
		}
		return TcpConstants.TCP_DEFAULT_MOBILE_READ_TIMOUT;
	}
	
	/**
	 * The configured value is one setting for all networks. Only the fallback tells mobile apart
	 * from everything else, including no connection.
	 */
	public int getTcpDefaultConnTimeout() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_CONN_TIMEOUT) * 1000;
		} catch (Exception e) {
			if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
                return TcpConstants.TCP_DEFAULT_MOBILE_CONN_TIMOUT;
            } else {
                return TcpConstants.TCP_DEFAULT_WIFI_CONN_TIMOUT;
            }
		}
	}
	
	/**
	 * Like the connection timeout, this is one configured value in seconds, with the fallback
	 * chosen by mobile versus any other state.
	 */
	public int getTcpDefaultHeartBeatTimeout() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_HEARTBEAT_TIMEOUT) * 1000;
		} catch (Exception e) {
			if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
                return TcpConstants.TCP_DEFAULT_MOBILE_HEARTBEAT_TIMOUT;
            } else {
                return TcpConstants.TCP_DEFAULT_WIFI_HEARTBEAT_TIMOUT;
            }
		}
	}
	
	/**
	 * Request timeout, where only the fallback depends on network type. TYPE_MOBILE, unknown and
	 * unlisted types get TCP_DEFAULT_OTHER_TIMEOUT.
	 */
	public int getTcpDefaultTimeout() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_REQUEST_TIMEOUT) * 1000;
		} catch (Exception e) {
			switch (NetworkUtils.getActiveNetworkType(TcpUtil.sContext)) {
			case NetworkUtils.TYPE_2G:
				return TcpConstants.TCP_DEFAULT_2G_TIMEOUT;
			case NetworkUtils.TYPE_3G:
				return TcpConstants.TCP_DEFAULT_3G_TIMEOUT;
			case NetworkUtils.TYPE_4G:
				return TcpConstants.TCP_DEFAULT_4G_TIMEOUT;
			case NetworkUtils.TYPE_WIFI:
				return TcpConstants.TCP_DEFAULT_WIFI_TIMEOUT;
			default:
				return TcpConstants.TCP_DEFAULT_OTHER_TIMEOUT;
			} 
		}
	}
	public int getTcpDefaultMaxRetries() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_MAX_RETRIES);
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_MAX_RETRIES;
		}
	}
	
	/**
	 * Reads the same config key as getTcpDefaultMaxRetries, and the two differ only in their
	 * fallback constant.
	 */
	public int getTcpDefaultConnMaxRetries() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_MAX_RETRIES);
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_CONN_MAX_RETRIES;
		}
	}
	
	/**
	 * Read as text and parsed, so "1.5" or 1.5 gives 1.5f. Anything that cannot be parsed gives
	 * the default.
	 */
	public float getTcpDefaultBackoffFactor() {
		try {
			return Float.parseFloat(getConstantByTcp().getString(TCP_DEFAULT_BACKOFF_FACTOR));
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_BACKOFF_FACTOR;
		}
	}
	
	/**
	 * Returned unscaled, because getOptimalInetSocketAddress compares it with an age in
	 * milliseconds.
	 */
	public int getTcpDefaultOptipTimeout() {
		try {
			return getConstantByTcp().getInt(TCP_DEFAULT_OPTIP_TIMEOUT);
		} catch (Exception e) {
			return TcpConstants.TCP_DEFAULT_OPTIP_TIMEOUT;
		}
	}
	
	/**
	 * Returns the "tcp" config for the current tcp environment. This may be an empty object, in
	 * which case every getter falls back.
	 */
	private JSONObject getConstantByTcp() {
		return getConfigByCurrentEnv("tcp");
	}
	
	
	/**
	 * Returns the URL from the "http" config, or the built-in one when it is missing.
	 */
	public String getHttpReportUrl() {
		try {
			return getConstantByHttp().getString(HTTP_REPORT_URL);
		} catch (Exception e) {
			return TcpConstants.HTTP_REPORT_URL;
		}
	}
	
	private JSONObject getConstantByHttp() {
		return getConfigByCurrentEnv("http");
	}
	
	/**
	 * Looks up the remembered best address for the current network. The key is PREFIX plus the
	 * Wi-Fi IP or MAC, or the carrier name plus network type when on mobile data. Returns null
	 * with no connection, no fresh entry, or any error such as a malformed stored value.
	 */
	public InetSocketAddress getOptimalInetSocketAddress() {
		try {
			if(NetworkUtils.isWifiConnected(TcpUtil.sContext)){
				return getOptimalInetSocketAddress(new StringBuilder(32).append(PREFIX).append(NetworkUtils.getIpOrMac(TcpUtil.sContext)).toString());
			} else if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
				return getOptimalInetSocketAddress(new StringBuilder(32).append(NetworkUtils.getIsp(TcpUtil.sContext)).append(NetworkUtils.getActiveNetworkType(TcpUtil.sContext)).toString());
			}
		} catch (Exception e) {
			LogUtils.e("get optimal inetSocketAddress error!", e);
		}
		return null;
	}
	
	/**
	 * On a cache miss, reads "host,port,timestamp" from preferences and caches it only if it is
	 * younger than the optip timeout. Saved at 1000 and read at 6000 with a timeout of 10000 gives
	 * an age of 5000, so it is used. Once cached it is not aged again until optIpMap is cleared,
	 * and an expired entry is not cached, so each call rereads preferences.
	 */
	private InetSocketAddress getOptimalInetSocketAddress(String tname) throws Exception {
		if (!optIpMap.containsKey(tname)) {
			String ipString = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext, tname);
			if (!StringUtils.isEmpty(ipString)) {
				// stored as "host,port,timestamp"
				String[] ips = ipString.split(",");
				long offtime = System.currentTimeMillis() - Long.parseLong(ips[2]);
				if (offtime < getTcpDefaultOptipTimeout()) {
					optIpMap.put(tname, new InetSocketAddress(ips[0], Integer.parseInt(ips[1])));
				}
			}
		}
		return optIpMap.get(tname);
	}
	
	/**
	 * Saves address with the current time under the Wi-Fi key, the mobile key, or both when both
	 * report connected. Only the last key written is evicted from optIpMap, so that key's next
	 * lookup rereads preferences. The address must be resolved, because getAddress() is
	 * dereferenced.
	 */
	public void putOptimalInetSocketAddress(InetSocketAddress address)
			throws Exception {
		String key = "";
		if (NetworkUtils.isWifiConnected(TcpUtil.sContext)) {
			key = new StringBuilder(32).append(PREFIX).append(NetworkUtils.getIpOrMac(TcpUtil.sContext)).toString();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					key,
					new StringBuilder(64).append(address.getAddress().getHostAddress()).append(",").append(address.getPort()).append(",").append(System.currentTimeMillis()).toString());
		}
		if (NetworkUtils.isMobileConnected(TcpUtil.sContext)) {
			key = new StringBuilder(32).append(NetworkUtils.getIsp(TcpUtil.sContext)).append(NetworkUtils.getActiveNetworkType(TcpUtil.sContext)).toString();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					key,
					new StringBuilder(64).append(address.getAddress().getHostAddress()).append(",").append(address.getPort()).append(",").append(System.currentTimeMillis()).toString());
		}
		optIpMap.remove(key);
	}

	/**
	 * Blanks the stored entries for both the Wi-Fi key and the mobile key of the present network,
	 * and empties the whole in-memory cache. Errors are logged, not thrown.
	 */
	public void clearOptimalInetSocketAddress() {
		try {
			String tname = new StringBuilder(32).append(PREFIX).append(NetworkUtils.getIpOrMac(TcpUtil.sContext)).toString();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					tname, "");
			 tname = new StringBuilder(32).append(NetworkUtils.getIsp(TcpUtil.sContext)).append(NetworkUtils.getActiveNetworkType(TcpUtil.sContext)).toString();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					tname, "");
			optIpMap.clear();
		} catch (Throwable e) {
			LogUtils.e(e, "clear optimal inetsocketaddress error");
		}
	}
	/**
	 * Adds "ip:port" to the shared blacklist, then reads the list back and adds the entry a second
	 * time if it is absent. There is only one retry. A null address is ignored and other errors
	 * are logged.
	 */
	public void addBlackIntetSocketAddress(InetSocketAddress address) {
		if (null == address)
			return;
		try{
			String tempip =  address.getAddress().getHostAddress()  + ":" + address.getPort();

			ShareDataProviderHelper.addBlackIpList(TcpUtil.sContext,tempip);

			// 校验存入黑名单是否成功
			ArrayList<String> ipList = INSTANTCE.getBlackIps();
			boolean isSuccess = false;
			for (String iptemp: ipList) {
				if (iptemp.equals(tempip)){
					isSuccess = true;
					break;
				}
			}
			if (!isSuccess) {
				LogUtils.d("black-re-save:%s", tempip);
				ShareDataProviderHelper.addBlackIpList(TcpUtil.sContext,tempip);
			}else{
				LogUtils.d("black-save-success:%s", tempip);
			}
		}catch (Exception e){
			LogUtils.d("black-save-err:%s", e.getMessage());
		}

	}

	public void clearBlackIntetSocketAddress() {
		ShareDataProviderHelper.clearBlackIpList(TcpUtil.sContext);

	}

	public ArrayList<String> getBlackIps() {
		return ShareDataProviderHelper.getBlackIpList(TcpUtil.sContext);

	}

	/**
	 * Makes address the optimal one unless it already matches the current choice by host name and
	 * port, in which case false is returned. The value is written under both the Wi-Fi and mobile
	 * keys whatever the connection, using the host name rather than the numeric address. The cache
	 * is then emptied so the next read loads it. Errors give false.
	 */
	public boolean redirectOptimalInetSocketAddress(InetSocketAddress address) throws Exception
	{
		try{

			InetSocketAddress inetSocketAddress = getOptimalInetSocketAddress();
			if (null != inetSocketAddress) {
				// InetSocketAddress.getHostName may perform a reverse name lookup when only a
				// numeric address is known.
				if (inetSocketAddress.getHostName().equals(address.getHostName()) && inetSocketAddress.getPort() == address.getPort()) {
					return false;
				}
			}
			// 需要更新最佳地址
			// WIFI
			String key = PREFIX + (NetworkUtils.getIpOrMac(TcpUtil.sContext));
			String value = address.getHostName() +","+ address.getPort() +","+ System.currentTimeMillis();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					key, value);
			// Mobile
			key = new StringBuilder(32).append(NetworkUtils.getIsp(TcpUtil.sContext))
					.append(NetworkUtils.getActiveNetworkType(TcpUtil.sContext))
					.toString();
			PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
					key,
					value);

			optIpMap.clear();
			return true;
		}catch (Throwable e) {
			e.printStackTrace();
			LogUtils.e(e, "clear optimal inetsocketaddress error");
		}
		return false;
	}
	
	/**
	 * Builds the server candidate list for the current tcp environment. Ports come from PREFIX +
	 * env + "tcp" + "port" when stored, and from TcpConstants.PORTS otherwise. The four carrier
	 * lists are merged in order, each already shuffled. If all are empty or an error occurs, the
	 * domain list is returned instead, and that is the cached list itself rather than a copy.
	 */
	public List<InetSocketAddress> getCachedInetSocketAddress() {
		String prefix = PREFIX + getCurrentEnv("tcp") + "tcp";
		List<String> ports = TcpConstants.PORTS;
		try {
			String s = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext,
					prefix + PORT);
			if (!StringUtils.isEmpty(s)) {
				ports = new ArrayList<String>();
				String[] tmp = s.split(",");
				for (String string : tmp) {
					ports.add(string);
				}
			}
			// 根据运营商不同取取不同IP地址
			List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
			List<InetSocketAddress> cmccAddresses = getCachedInetSocketAddress(
					prefix + CHINAMOBILE, ports, TcpConstants.CHINAMOBILE_IPLIST);
			if (null != cmccAddresses) {
				addresses.addAll(cmccAddresses);
			}
			List<InetSocketAddress> unicomAddresses = getCachedInetSocketAddress(
					prefix + UNICOM, ports, TcpConstants.UNICOM_IPLIST);
			if (null != unicomAddresses) {
				addresses.addAll(unicomAddresses);
			}
			List<InetSocketAddress> telecomAddresses = getCachedInetSocketAddress(
					prefix + TELECOM, ports, TcpConstants.TELECOM_IPLIST);
			if (null != telecomAddresses) {
				addresses.addAll(telecomAddresses);
			}
			List<InetSocketAddress> capAddresses = getCachedInetSocketAddress(
					prefix + CAP, ports, TcpConstants.CAP_IPLIST);
			if (null != capAddresses) {
				addresses.addAll(capAddresses);
			}
			if(addresses.size() > 0){
				return addresses;
			}
		} catch (Exception e) {
			LogUtils.e("get cached InetSocketAddress error!", e);
		}
		return getCachedInetSocketAddress(prefix + DOMAIN, ports, TcpConstants.DOMAIN);
	}


	/**
	 * Compares by "ip:port" text, so two addresses match only when both numeric address and port
	 * agree. Logs the entries scanned and returns false on any throwable.
	 */
	private boolean checkIsExist(List<InetSocketAddress> inetSocketAddresses,InetSocketAddress ip) {
		boolean isExist = false;
		try{
			String testStr = ip.getAddress().getHostAddress() +  ":" + ip.getPort();
			StringBuffer tipslist = new StringBuffer();
			for (InetSocketAddress inetSocketAddress : inetSocketAddresses) {
				String alSt = inetSocketAddress.getAddress().getHostAddress() + ":" + inetSocketAddress.getPort();
				tipslist.append(alSt + ",");
				if (alSt.equals(testStr)) {
					isExist = true;
					break;
				}
			}
			LogUtils.d("black-ip-wifi-checkcheck:%s", tipslist.toString());

		}catch (Throwable t){

		}
		return isExist;
	}
	/**
	 * Returns the list cached for tag, building it on first use from the comma-separated IPs
	 * stored under tag crossed with every port. Ports "80,443" and IPs "a,b" give a:80, b:80,
	 * a:443, b:443. When nothing is stored, or the read throws before a list is started, the
	 * configIps defaults are cached instead. The cached list is shuffled in place on every call.
	 */
	public List<InetSocketAddress> getCachedInetSocketAddress(String tag,
															  List<String> portList, String[][] configIps) {
		List<InetSocketAddress> addresses = parseToInetSocketAddress(configIps);
		if (!ipMap.containsKey(tag)) {
			List<InetSocketAddress> tmp = null;
			try {
				String s = PreferenceManager.getInstantce().getGlobal(TcpUtil.sContext,
						tag);
				if (!StringUtils.isEmpty(s)) {
					tmp = new ArrayList<InetSocketAddress>();
					List<String> ips = Arrays.asList(s.split(","));
					for (String port : portList) {
						for (String ip : ips) {
							tmp.add(new InetSocketAddress(ip, Integer
									.parseInt(port)));
						}
					}
				}
			} catch (Exception e) {
				LogUtils.e("get cached %s InetSocketAddress error!", tag, e);
			}
			if (tmp != null) {
				ipMap.put(tag, tmp);
			} else {
				ipMap.put(tag, addresses);
			}
		}
		Collections.shuffle(ipMap.get(tag));
		return ipMap.get(tag);
	}
	
	/**
	 * Each row is {host, port}. Null or empty input gives an empty list, and a non-numeric port
	 * throws NumberFormatException.
	 */
	private List<InetSocketAddress> parseToInetSocketAddress(String[][] ipst) {
		List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
		if(ipst != null && ipst.length > 0){
			for (String[] ip : ipst) {
				addresses.add(new InetSocketAddress(ip[0], Integer.parseInt(ip[1])));
			}
		}
		return addresses;
	}
	
	/**
	 * Saves each non-empty carrier, cap and domain list, then the port list, under prefix plus the
	 * field name. Readers use PREFIX + current tcp env + "tcp", so only that prefix makes the data
	 * visible to getCachedInetSocketAddress. Missing or empty fields keep their old stored values.
	 */
	public void putCachedInetSocketAddress(String prefix, JSONObject ipst) throws Exception {
		if(ipst.has(CHINAMOBILE)){
			String ips = ipst.getString(CHINAMOBILE);
			if(!StringUtils.isEmpty(ips)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						prefix + CHINAMOBILE, ips);
			}
		}
		if(ipst.has(UNICOM)){
			String ips = ipst.getString(UNICOM);
			if(!StringUtils.isEmpty(ips)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						prefix + UNICOM, ips);
			}
		}
		if(ipst.has(TELECOM)){
			String ips = ipst.getString(TELECOM);
			if(!StringUtils.isEmpty(ips)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						prefix + TELECOM, ips);
			}
		}
		if(ipst.has(CAP)){
			String ips = ipst.getString(CAP);
			if(!StringUtils.isEmpty(ips)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						prefix + CAP, ips);
			}
		}
		if(ipst.has(DOMAIN)){
			String ips = ipst.getString(DOMAIN);
			if(!StringUtils.isEmpty(ips)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext,
						prefix + DOMAIN, ips);
			}
		}
		// Clears the address lists and optimal addresses, so the next read rebuilds them from the
		// values just stored.
		clear4ChangeIPs();
		if(ipst.has(PORT)){
			String ports = ipst.getString(PORT);
			if(!StringUtils.isEmpty(ports)){
				PreferenceManager.getInstantce().putGlobal(TcpUtil.sContext, prefix + PORT, ports);
			}
		}
		LogUtils.d("updateIps" + ipst.toString());
	}

	/**
	 * 报备配置强制赋值
	 * @param reportConfigInfo
	 */
	public void setReportConfigInfo(String reportConfigInfo) {
		this.reportConfigInfo = reportConfigInfo;
	}

	/**
	 * Lower heartbeat bound by network type. Wi-Fi, 3G and 4G use the OTHER value, and every other
	 * type, unknown included, uses the 2G value. No config is consulted.
	 */
	public int getTcpMinHeartSecond() {
		switch (NetworkUtils.getActiveNetworkType(TcpUtil.sContext)) {
		case NetworkUtils.TYPE_UNKNOWN:
			return TcpConstants.TCP_MIN_2G_HEART;
		case NetworkUtils.TYPE_WIFI:
			return TcpConstants.TCP_MIN_OTHER_HEART;
		case NetworkUtils.TYPE_MOBILE:
			return TcpConstants.TCP_MIN_2G_HEART;
		case 2:
			return TcpConstants.TCP_MIN_2G_HEART;
		case NetworkUtils.TYPE_2G:
			return TcpConstants.TCP_MIN_2G_HEART;
		case NetworkUtils.TYPE_3G:
			return TcpConstants.TCP_MIN_OTHER_HEART;
		case NetworkUtils.TYPE_4G:
			return TcpConstants.TCP_MIN_OTHER_HEART;
		default:
			return TcpConstants.TCP_MIN_2G_HEART;
		}
	}

	/**
	 * Upper heartbeat bound, with the same grouping as getTcpMinHeartSecond.
	 */
	public int getTcpMaxHeartSecond() {
		switch (NetworkUtils.getActiveNetworkType(TcpUtil.sContext)) {
		case NetworkUtils.TYPE_UNKNOWN:
			return TcpConstants.TCP_MAX_2G_HEART;
		case NetworkUtils.TYPE_WIFI:
			return TcpConstants.TCP_MAX_OTHER_HEART;
		case NetworkUtils.TYPE_MOBILE:
			return TcpConstants.TCP_MAX_2G_HEART;
		case 2:
			return TcpConstants.TCP_MAX_2G_HEART;
		case NetworkUtils.TYPE_2G:
			return TcpConstants.TCP_MAX_2G_HEART;
		case NetworkUtils.TYPE_3G:
			return TcpConstants.TCP_MAX_OTHER_HEART;
		case NetworkUtils.TYPE_4G:
			return TcpConstants.TCP_MAX_OTHER_HEART;
		default:
			return TcpConstants.TCP_MAX_2G_HEART;
		}
	}
	
	/**
	 * Drops the cached config whose key equals the argument (keys are config names such as "tcp")
	 * and forces the report text to be rebuilt.
	 */
	public void clear4ChangeConfig(String env) {
		constantMap.remove(env);
		setReportConfigInfo("");
	}
	
	/**
	 * Resets all caches after an environment switch, so later reads go back to preferences.
	 */
	public void clear4ChangeEnv() {
		envMap.clear();
		setReportConfigInfo("");
		constantMap.clear();
		ipMap.clear();
		optIpMap.clear();
	}
	
	/**
	 * Called after new IP lists are stored. It also blanks the persisted optimal addresses for the
	 * current network.
	 */
	public void clear4ChangeIPs() {
		ipMap.clear();
		clearOptimalInetSocketAddress();
	}
	
	/**
	 * Full reset of in-memory state, including the three static flag strings. Persisted
	 * preferences are left as they are.
	 */
	public void clear(){
		setReportConfigInfo("");
		constantMap.clear();
		envMap.clear();
		optIpMap.clear();
		ipMap.clear();
		DEBUG_ENABLED ="";
		REPORT_ENABLED ="";
		SERVICE_ENABLED ="";
	}

	/**
	 * Fills TcpConstants defaults from IpListConfig and the context only where they are still
	 * unset, so repeated calls never overwrite values. PORTS becomes an empty list when
	 * IpListConfig.Ports is empty. Stored IP lists then produce no addresses, since they are
	 * crossed with the port list.
	 */
	public void initMainfestConfig(Context context) {
		if(TcpConstants.DOMAIN == null) {
			TcpConstants.DOMAIN = ManifestUtils.splieConfigAddrs(IpListConfig.Domain_Host);
		}

		if(TcpConstants.PORTS == null) {
			List<String> ports = new ArrayList<String>();
			if(!TextUtils.isEmpty(IpListConfig.Ports)) {
				String[] split = IpListConfig.Ports.split(",");
				for (String string : split) {
					ports.add(string);
				}
			}
			TcpConstants.PORTS = ports;
		}

		if(TcpConstants.CHINAMOBILE_IPLIST == null) {
			TcpConstants.CHINAMOBILE_IPLIST = ManifestUtils.splieConfigAddrs(IpListConfig.ChinalMobile_Host);
		}

		if(TcpConstants.UNICOM_IPLIST == null) {
			TcpConstants.UNICOM_IPLIST = ManifestUtils.splieConfigAddrs(IpListConfig.Unicom_Host);
		}

		if(TcpConstants.TELECOM_IPLIST == null) {
			TcpConstants.TELECOM_IPLIST = ManifestUtils.splieConfigAddrs(IpListConfig.Telecom_Host);
		}

		if(TcpConstants.CAP_IPLIST == null) {
			TcpConstants.CAP_IPLIST = ManifestUtils.splieConfigAddrs(IpListConfig.Cap_Host);
		}

		if(TextUtils.isEmpty(TcpConstants.TCP_DEFAULT_CLIENT_NAME)) {
			TcpConstants.TCP_DEFAULT_CLIENT_NAME = context.getPackageName();
		}

		// appId is set only when it is not already positive.
		if(TcpUtil.appId <= 0) {
			TcpUtil.appId = ManifestUtils.getAppId(context);
		}
	}
}
