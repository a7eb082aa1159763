package com.sf.appupdater;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.sf.appupdater.appupdate.OnVersionCheckListener;
import com.sf.appupdater.appupdate.UpdateManager;
import com.sf.appupdater.common.AppUpdaterThreadFactory;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.report.DataReporter;
import com.sf.appupdater.stat.StatService;
import com.sf.appupdater.tinkerpatch.PatchManager;
import com.sf.appupdater.utils.AppUtils;
import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级SDK.
 */
public class AppUpdater {

	/**
	 * volatile keeps the double-checked lock in sharedInstance() from handing a half-built
	 * instance to another thread.
	 */
	private static volatile AppUpdater sInstance;
	private static final String SDK_VERSION = "1.1.5";
	public static final String TAG = "Tag.AppUpdater";

	private Context context;
	private String appKey;
	private String appCode;
	private boolean isDebugMode;//标识是否是测试模式
	private boolean isInitialled;
	private int signalLevel;//保存网络强度信息
	private ExecutorService executorService;
	private DataReporter dataReporter;
	private SharedPreferencesManager sharedPreferencesManager;
	private Future<String> appHashFuture;//在线程池中异步计算的应用hash
	private StatService statService;
	private AppConfig appConfig;

	private AppUpdater() {
	}

	public static AppUpdater sharedInstance() {//双重检查锁单例
		if (sInstance == null) {
			synchronized (AppUpdater.class) {
				if (sInstance == null) {
					sInstance = new AppUpdater();
				}
			}
		}
		return sInstance;
	}

	/**
	 * @param context  应用上下文.
	 * @param appKey   注册获得的appKey。
	 * @param appCode  注册获得的appCode。
	 * @return AppUpdater
	 */
	public synchronized AppUpdater init(Context context, String appKey, String appCode) {
		return init(context, Config.Environment.PRODUCTION, appKey, appCode);
	}

	/**
	 * @param context
	 * @param env
	 * @param appKey
	 * @param appCode
	 * @return AppUpdater
	 */
	@Deprecated
	public synchronized AppUpdater init(Context context, Config.Environment env, String appKey, String appCode) {
		// Maps Config.Environment to Environment by constant name, so both enums need the same
		// names; Tinker is always off on this path.
		return init(new AppConfig.Builder().context(context).appKey(appKey).appCode(appCode)
				.env(Environment.valueOf(env.name())).tinker(false).build());
	}

	public synchronized AppUpdater init(AppConfig config) {
		// Only the first successful call configures the SDK; later configs are ignored, but
		// report() still runs on every call.
		if (!isInitialled) {
			// Config.setEnv prepends the server address to the URL fields on every call, so this
			// guard keeps it to one call per process; it must run before create() reads
			// CHECK_VERSION_URL.
			Config.setEnv(config.getEnv());
			this.context = config.getContext();
			this.appKey = config.getAppKey();
			this.appCode = config.getAppCode();
			this.isDebugMode = config.isDebug();
			Logger.DEBUG = isDebugMode;

			// The executor must exist before getAppHash submits the hash task to it.
			executorService = defaultExecutorService();
			appHashFuture = getAppHash(context);
			sharedPreferencesManager = new SharedPreferencesManager(context);
			// signalLevel stays 0 until the first signal-strength callback arrives.
			listenNetworkState();//监听网络状态，初始化signalLevel

			dataReporter = new DataReporter(context, appKey, appCode);
			statService = new StatService(context);

			if (config.isTinker()) {
				// The cast holds because AppConfig.Builder stores getApplicationContext().
				PatchManager.INSTANCE.init(((Application) context), isDebugMode);
			}

			// Set last: if any step above throws, the flag stays false and the next init starts
			// over.
			isInitialled = true;
		}
		report();
		return this;
	}

	public StatService getStatService() {
		return statService;
	}

	public int getSignalLevel() {
		return signalLevel;
	}

	private void listenNetworkState() {
		TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(new PhoneStatListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	public ExecutorService executorService() {
		if (executorService == null) {
			executorService = defaultExecutorService();
		}
		return executorService;
	}

	private ExecutorService defaultExecutorService() {
		return Executors.newCachedThreadPool(new AppUpdaterThreadFactory("AppUpdater-threadPool"));
	}

	public AppUpdater silentDownload(int startHour, int endHour) {
		return silentDownload(startHour, 0, endHour, 0);
	}

	/**
	 * @param startHour
	 * @param startMinute
	 * @param endHour
	 * @param endMinute
	 * @return AppUpdater
	 * @Description 在指定时间段内静默下载升级包
	 */
	public AppUpdater silentDownload(int startHour, int startMinute, int endHour, int endMinute) {
		if (startHour < 0 || startHour >= 24) {
			throw new IllegalArgumentException("startHour 必须在[0,24)区间");
		}
		if (startMinute < 0 || startMinute >= 60) {
			throw new IllegalArgumentException("startMinute 必须在[0,60)区间");
		}
		if (endHour < 0 || endHour >= 24) {
			throw new IllegalArgumentException("endHour 必须在[0,24)区间");
		}
		if (endMinute < 0 || endMinute >= 60) {
			throw new IllegalArgumentException("endMinute 必须在[0,60)区间");
		}

		long time = getDownloadTime(startHour, startMinute, endHour, endMinute);
		Intent intent = new Intent("com.sf.appupdater.intent.action.ALARM");
		intent.putExtra("appKey", appKey);
		intent.putExtra("appCode", appCode);
		intent.putExtra("env", Config.getEnv().name());
		// Intents that differ only in extras match, so with flags 0 a later call reuses the
		// existing PendingIntent with its first extras, and setRepeating with it replaces the
		// earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device, then the alarm repeats every 24 hours from the trigger time.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
		return this;
	}

	/**
	 * @param startHour
	 * @param startMinute
	 * @param endHour
	 * @param endMinute
	 * @return 返回[startTime, endTime]区间的某个时间
	 */
	private static long getDownloadTime(int startHour, int startMinute, int endHour, int endMinute) {
		// Picks a time in [start, end). Example: 22:00 to 02:00 moves the end to the next day, a
		// window of 4 h = 14,400,000 ms, and adds a random offset below that to today's 22:00. The
		// start may already be past today.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMinute);
		calendar.set(Calendar.SECOND, 0);
		long startTime = calendar.getTimeInMillis();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMinute);
		calendar.set(Calendar.SECOND, 0);
		// Equal start and end give a full day, 86,400,000 ms, which still fits in an int.
		if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {//结束时间在次日
			calendar.add(Calendar.DATE, 1);
		}
		long endTime = calendar.getTimeInMillis();
		// nextInt excludes its bound, so the end time itself is never chosen.
		long randomTime = new Random().nextInt((int) (endTime - startTime)) + startTime;
		// A time already past today moves to the same time in tomorrow's window.
		if (randomTime < System.currentTimeMillis()) {
			randomTime += AlarmManager.INTERVAL_DAY;
		}
		Logger.d(TAG, "trigger time=" + (new SimpleDateFormat("yyyy-MM-dd:HH mm ss").format(new Date(randomTime))));
		return randomTime;
	}

	/**
	 * Runs on the pool so init() does not wait on hashing the app.
	 */
	private Future<String> getAppHash(final Context context) {
		return executorService().submit(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return AppUtils.getAppMD5(context);
			}
		});
	}

	/**
	 * Blocks the caller until the background hash is done; if that was interrupted or failed,
	 * hashes again on the calling thread.
	 */
	private String getAppHash() {
		try {
			return appHashFuture.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return AppUtils.getAppMD5(context);
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppCode() {
		return appCode;
	}

	public UpdateManager.Builder create(Context context) {
		// The body is built now, so values set after create() are not in this request; the URL is
		// whatever Config.setEnv produced.
		return new UpdateManager.Builder(context).setUrl(Config.CHECK_VERSION_URL).setBody(requestBody());
	}

	public void checkVersion(Activity context) {
		create(context).build().checkVersion();
	}

	public void checkVersionOnly(OnVersionCheckListener onVersionCheckListener) {
		// Uses the stored application context, so init() must have run first.
		create(context).setOnVersionCheckListener(onVersionCheckListener).build().checkVersionOnly();
	}

	/**
	 * @return 返回版本检查请求的 json 数据
	 */
	private String requestBody() {
		// On a JSONException the fields put so far are still sent.
		JSONObject json = new JSONObject();
		try {
			json.put("appKey", appKey).put("appCode", appCode).put("appId", context.getPackageName())
					.put("deviceId", DeviceId.getDeviceId(context)).put("userId", sharedPreferencesManager.getUserId())
					.put("versionCode", AppUtils.getVersionCode(context))
					.put("versionName", AppUtils.getVersionName(context))
					.put("os", 0)
					.put("osVersion", DeviceUtils.getVersion())
					.put("manufacture", DeviceUtils.getManufacturer())
					.put("model", DeviceUtils.getModel())
					.put("channel", sharedPreferencesManager.getChannel())
					.put("location", sharedPreferencesManager.getLocation())
					.put("customTag", sharedPreferencesManager.getCustomTag())
					.put("appHash", getAppHash());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.d(TAG, "version check request=" + json.toString());
		return json.toString();
	}

	public AppUpdater setLocation(double latitude, double longitude) {
		// Stored as "lat,lon" in Java's double text form, e.g. 22.5 and 114.0 give "22.5,114.0".
		String loc = latitude + "," + longitude;
		sharedPreferencesManager.setLocation(loc);
		return this;
	}

	/**
	 * @param channel 用于标记渠道，随版本检查请求上报
	 */
	public AppUpdater setChannel(String channel) {
		sharedPreferencesManager.setChannel(channel);
		return this;
	}

	/**
	 * @param userId 用于标记用户唯一标识，随版本检查请求上报
	 */
	public AppUpdater setUserId(String userId) {
		sharedPreferencesManager.setUserId(userId);
		return this;
	}

	public AppUpdater addCustomTag(String key, String value) {
		sharedPreferencesManager.addCustomTag(key, value);
		return this;
	}

	public AppUpdater cleanCustomTag() {
		sharedPreferencesManager.cleanCustomTag();
		return this;
	}

	public String getCustomTag() {
		return sharedPreferencesManager.getCustomTag();
	}

	/**
	 * 上报自定义标签/渠道/位置等信息
	 */
	public AppUpdater report() {
		// Throws before init(); init() calls this only after setting the flag.
		checkInitState();
		dataReporter.post();
		return this;
	}

	private void checkInitState() {
		if (!isInitialled()) {
			throw new RuntimeException("AppUpdater is not initialled !");
		}
	}

	public boolean isInitialled() {
		return isInitialled;
	}

	/**
	 * @param isDebugMode 标识是否是测试模式，默认为false
	 */
	@Deprecated
	public AppUpdater setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
		Logger.DEBUG = isDebugMode;
		return this;
	}

	public boolean isDebugMode() {
		return isDebugMode;
	}

	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	private class PhoneStatListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			if (signalStrength == null) {
				return;
			}
			int level;
			// SignalStrength.getLevel() exists only from API 23; older devices go through
			// NetworkUtils.getLevel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				level = signalStrength.getLevel();
			} else {
				level = NetworkUtils.getLevel(signalStrength);
			}
			signalLevel = level;
		}

	}
}
