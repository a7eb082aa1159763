/*
 * Patch timing settings whose getters treat zero or negative values as unset. Each getter replaces
 * a non-positive field with its Constant default and stores it, so later reads return the same
 * default. For example, after setPatchKillMainWaitTime(0), getPatchKillMainWaitTime() returns
 * DELAY_TO_KILL_TIME_OUT and keeps that value.
 */
package com.sf.appupdater.tinkerpatch.bean;

import com.sf.appupdater.tinkerpatch.constant.Constant;

public class PatchConfig {

	// 成功加载补丁，延时kill进程
	private long	patchKillHeartbeatInterval;
	/**
	 * These two wait times default to different constants when left unset.
	 */
	private long	patchKillMainWaitTime;
	private long	patchKillOtherWaitTime;
	private String	patchKillMainActivityList;

	/**
	 * Unset fields start at 0, so the getter's default applies until a positive value is set.
	 */
	private long	patchUpdateCheckHeartbeatInterval;

	public long getPatchKillHeartbeatInterval() {
		if (patchKillHeartbeatInterval <= 0) {
			patchKillHeartbeatInterval = Constant.DELAY_TO_KILL_INTERVAL;
		}
		return patchKillHeartbeatInterval;
	}

	public void setPatchKillHeartbeatInterval(long patchKillHeartbeatInterval) {
		this.patchKillHeartbeatInterval = patchKillHeartbeatInterval;
	}

	public long getPatchKillMainWaitTime() {
		if (patchKillMainWaitTime <= 0) {
			// Read as milliseconds: DELAY_TO_KILL_TIME_OUT is 60000.
			patchKillMainWaitTime = Constant.DELAY_TO_KILL_TIME_OUT;// 一分钟
		}
		return patchKillMainWaitTime;
	}

	public void setPatchKillMainWaitTime(long patchKillMainWaitTime) {
		this.patchKillMainWaitTime = patchKillMainWaitTime;
	}

	public long getPatchUpdateCheckHeartbeatInterval() {
		if (patchUpdateCheckHeartbeatInterval <= 0) {
			patchUpdateCheckHeartbeatInterval = Constant.PATCH_UPDATE_INTERVAL;
		}
		return patchUpdateCheckHeartbeatInterval;
	}

	public void setPatchUpdateCheckHeartbeatInterval(long patchUpdateCheckHeartbeatInterval) {
		this.patchUpdateCheckHeartbeatInterval = patchUpdateCheckHeartbeatInterval;
	}

	public long getPatchKillOtherWaitTime() {
		if (patchKillOtherWaitTime <= 0) {
			patchKillOtherWaitTime = Constant.DELAY_TO_KILL_TIME_OUT_OTHER;
		}
		return patchKillOtherWaitTime;
	}

	public void setPatchKillOtherWaitTime(long patchKillOtherWaitTime) {
		this.patchKillOtherWaitTime = patchKillOtherWaitTime;
	}

	/**
	 * Unlike the numeric getters, this has no default and returns null if never set.
	 */
	public String getPatchKillMainActivityList() {
		return patchKillMainActivityList;
	}

	public void setPatchKillMainActivityList(String patchKillMainActivityList) {
		this.patchKillMainActivityList = patchKillMainActivityList;
	}
}
