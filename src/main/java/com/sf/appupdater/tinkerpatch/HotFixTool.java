/*
 * Single enum instance that lets callers load patch files and read or register patch state. Every
 * method except loadPatch(Context, String) goes through
 * SfHotfixApplicationContext.patchStatusManager, which
 * HotfixApplicationProxy.onBaseContextAttached assigns, so those calls need that startup step to
 * have run first.
 */
package com.sf.appupdater.tinkerpatch;

import android.content.Context;

import com.sf.appupdater.tinkerpatch.bean.PatchEntity;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public enum HotFixTool {
	INSTANCE;

	/**
	 * 手动加载合成patch包
	 *
	 * @param context
	 * @param localPath
	 * @param patchServerVersionCode
	 * 		patching.apk的服务器文件version
	 */
	public void loadPatch(Context context, String localPath, int patchServerVersionCode) {
		// Stores the path and server version on the shared patch record before loading, so the
		// saved record already names the file Tinker is about to apply.
		PatchEntity info = SfHotfixApplicationContext.patchStatusManager.getPatchInfo();
		info.setLocalPath(localPath);
		info.setPatchServerVersionCode(patchServerVersionCode);
		SfHotfixApplicationContext.patchStatusManager.updatePatchInfo(info);
		loadPatch(context, localPath);
	}

	/**
	 * 手动加载特定的patch包
	 *
	 * @param context
	 * @param path
	 */
	public void loadPatch(Context context, String path) {
		// Passes the file path to Tinker's installer, which takes over the merge from here.
		TinkerInstaller.onReceiveUpgradePatch(context, path);
	}

	public int getTinkerId(Context context) {
		return SfHotfixApplicationContext.patchStatusManager.getTinkerId(context);
	}

	public int getPatchCode(Context context) {
		return SfHotfixApplicationContext.patchStatusManager.getPatchCode(context);
	}

	public void registerCallback(IHotFixCallBack callBack) {
		SfHotfixApplicationContext.patchStatusManager.registerCallback(callBack);
	}

	public void unRegisterCallback(IHotFixCallBack callBack) {
		SfHotfixApplicationContext.patchStatusManager.unRegisterCallback(callBack);
	}

	/**
	 * Forwards the class name array unchanged to the status manager.
	 */
	public void initKillList(String[] list) {
		SfHotfixApplicationContext.patchStatusManager.setKillProcessClsses(list);
	}
}
