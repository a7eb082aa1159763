/*
 * Shared constants for the hotfix module: broadcast action strings, integer error codes, and
 * description strings paired with them by name.
 */
package com.sf.appupdater.tinkerpatch;

public class HotfixConstant {

	public static final String	ACTION_HOTFIX_CHECK					= "ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.CHECK";			// 提供给外部调用检测补丁广播
	public static final String	ACTION_HOTFIX_LOAD					= "ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.LOAD";			// 提供给外部调用加载补丁广播
	public static final String	ACTION_HOTFIX_COMPOSE				= "ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.COMPOSE";		// 提供给外部加载完的全量包重启进程后广播

	/**
	 * Codes 1 to 3 match the DESC_ERROR_ strings below of the same suffix.
	 */
	public static final int		ERROR_PATCH_CHECK_FAIL				= 1;
	public static final int		ERROR_COMPOSE_RUNNING				= 2;
	public static final int		ERROR_LOAD_FAIL					= 3;

	public static final String	DESC_ERROR_PATCH_CHECK_FAIL		= "差异包校验不通过";
	public static final String	DESC_ERROR_COMPOSE_RUNNING			= "正在新开启的进程中合成全量包...";
	public static final String	DESC_ERROR_LOAD_FAIL				= "全量包加载成功";

}
