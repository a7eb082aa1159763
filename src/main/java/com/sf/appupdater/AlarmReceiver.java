package com.sf.appupdater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;

/**
 * 闹钟到时触发广播
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static PowerManager.WakeLock sWakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d(AppUpdater.TAG, "AlarmReceiver onReceive");
		if (!NetworkUtils.isWifi(context)) {
			//只在wifi模式下下载更新包
			return;
		}
		// A cold-started process has no SDK state, so the alarm's extras rebuild it; if any extra
		// is empty this run is skipped.
		if (!AppUpdater.sharedInstance().isInitialled()) {
			String appKey = intent.getStringExtra("appKey");
			String appCode = intent.getStringExtra("appCode");
			String environment = intent.getStringExtra("env");
			if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appCode) || TextUtils.isEmpty(environment)) {
				Logger.w(AppUpdater.TAG, "无法在AlarmReceiver中初始化SDK");
				return;
			}
			// The env extra must name a Config.Environment constant, or valueOf throws.
			AppUpdater.sharedInstance().init(context, Config.Environment.valueOf(environment), appKey, appCode);
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmReceiver-WakeLock");
		// Not reference counted, so one release() frees it however often it was acquired.
		sWakeLock.setReferenceCounted(false);
		// 3 * 60 * 1000 = 180000 ms; the lock lapses after three minutes if nobody releases it.
		sWakeLock.acquire(3 * 60 * 1000L);
		//仅下载升级包，不自动安装
		AppUpdater.sharedInstance().create(context).setOnlyDownloadMode().build().checkVersion();
	}

	public static void releaseWakeLock() {
		if (sWakeLock != null) {
			sWakeLock.release();
			sWakeLock = null;
		}
	}
}
