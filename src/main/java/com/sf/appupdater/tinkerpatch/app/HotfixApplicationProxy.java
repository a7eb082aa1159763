/*
 * Tinker application-like delegate that sets up the hotfix runtime as the base context attaches.
 * It fills the static fields of SfHotfixApplicationContext, including the PatchStatusManager that
 * HotFixTool depends on, then configures TinkerManager and installs Tinker.
 */
package com.sf.appupdater.tinkerpatch.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.sf.appupdater.tinkerpatch.util.PatchStatusManager;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.sf.appupdater.tinkerpatch.util.TinkerLogImp;
import com.sf.appupdater.tinkerpatch.util.TinkerManager;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class HotfixApplicationProxy extends DefaultApplicationLike {

	public HotfixApplicationProxy(	Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
									long applicationStartElapsedTime, long applicationStartMillisTime,
									Intent tinkerResultIntent) {
		super(application, tinkerFlags, tinkerLoadVerifyFlag,
				applicationStartElapsedTime, applicationStartMillisTime,
				tinkerResultIntent);
	}

	/**
	 * install multiDex before install tinker so we don't need to put the tinker lib classes in the main dex
	 *
	 * @param base
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onBaseContextAttached(Context base) {
		super.onBaseContextAttached(base);
		// Created before anything else here so the shared status manager exists before Tinker is
		// installed and before HotFixTool can be called.
		SfHotfixApplicationContext.patchStatusManager = new PatchStatusManager(getApplication());
		MultiDex.install(base);
		// Both static fields point at the same Application instance.
		SfHotfixApplicationContext.application = getApplication();
		SfHotfixApplicationContext.context = getApplication();
		TinkerManager.setTinkerApplicationLike(this);

		// Crash protection and upgrade retry are set up before installTinker so they are already
		// in place when Tinker starts.
		TinkerManager.initFastCrashProtect();
		TinkerManager.setUpgradeRetryEnable(true);

		// The logger is set before installation so messages from installTinker go through
		// TinkerLogImp.
		TinkerInstaller.setLogIml(new TinkerLogImp());
		TinkerManager.installTinker(this);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
		getApplication().registerActivityLifecycleCallbacks(callback);
	}

	public String getPackageName() {
		return getApplication().getPackageName();
	}

}
