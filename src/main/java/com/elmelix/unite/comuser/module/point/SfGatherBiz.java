/*
 * Static helpers that each record one analytics event with a fixed id and name. Each builds a map
 * of string fields and passes it to SfGatherHelper.trackEvent, which adds the common location,
 * user and device fields before forwarding. The flag is usually this class's simple name. The
 * plugin-start event uses a full class name instead, and the mine-tab event uses the caller's
 * string. Some helpers also write the values to the error log under tag "mmc".
 */
package com.elmelix.unite.comuser.module.point;

import android.util.Log;

import com.elmelix.unite.artemis.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SfGatherBiz {

	public static void traceAggregateAddressEvent(boolean isOn) {
		Map<String, String> segmentation = new HashMap<>();
		// On maps to "1" and off maps to "2", while the other switches here use "0" for off.
		segmentation.put("status", isOn ? "1" : "2");
		SfGatherHelper.trackEvent("15826", "地址聚合功能设置", SfGatherBiz.class.getSimpleName(), segmentation);
	}

	/**
	 * target is stored under "version". A null logClass falls back to this class's full name in
	 * both the log line and the flag.
	 */
	public static void tracePluginStartEvent(String name, String target, int type, int by, Class logClass) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("name", name);
		segmentation.put("version", target);
		segmentation.put("type", String.valueOf(type));
		segmentation.put("by", String.valueOf(by));
			Log.e("mmc", "埋点8100" + ": name:" + name + "  version:" + target + "  type:" + type + "  class:" + (logClass == null ? SfGatherBiz.class.getName()
					: logClass.getName()));
		SfGatherHelper.trackEvent("8100", "插件启动埋点", logClass == null ? SfGatherBiz.class.getName() : logClass.getName(), segmentation);
	}

	public static void traceOneTouchCallEvent(boolean isOn, int by) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("status", isOn ? "1" : "0");
		segmentation.put("by", String.valueOf(by));
		SfGatherHelper.trackEvent("8200", "一键呼叫功能设置", SfGatherBiz.class.getSimpleName(), segmentation);
	}

	public static void traceMineTabItemEvent(String name, int status, String fromClass) {

		// A name that StringUtil treats as empty is not tracked at all.
		if (StringUtil.isEmpty(name)) {
			return;
		}

		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("item", name);
		// -1 means "no status": the key is left out, and the two-argument overload relies on this.
		if (status != -1) {
			segmentation.put("status", String.valueOf(status));
		}
			Log.e("mmc", "埋点8101" + ": name:" + name + "  pageClazz:" + fromClass + "  status:" + status);

		SfGatherHelper.trackEvent("8101", "我的选项", fromClass, segmentation);
	}

	public static void traceMineTabItemEvent(String name, String fromClass) {
		traceMineTabItemEvent(name, -1, fromClass);
	}

	public static void traceCallTipsEvent(boolean isOn, int by) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("status", isOn ? "1" : "0");
		segmentation.put("by", String.valueOf(by));
		SfGatherHelper.trackEvent("8111", "通话运单提示开关", SfGatherBiz.class.getSimpleName(), segmentation);
	}

	public static void traceInstallProxyEvent(int click) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("click", String.valueOf(click));
		SfGatherHelper.trackEvent("9001", "代理升级", SfGatherBiz.class.getSimpleName(), segmentation);
	}

	/**
	 * frequency is stored under "times" and the times count under "rate"; e.g. ("weekly", 5) gives
	 * times=weekly, rate=5.
	 */
	public static void traceRatingEvent(String frequency, int times) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("times", frequency);
		segmentation.put("rate", String.valueOf(times));
		Log.e("mmc", "times:" + frequency + "  rate:" + times);
		SfGatherHelper.trackEvent("8005", "丰源评分", SfGatherBiz.class.getSimpleName(), segmentation);
	}

	/**
	 * Records a UI component's name and text content.
	 */
	public static void traceFYIOEvent(String name, String text) {
		Map<String, String> segmentation = new HashMap<>();
		segmentation.put("componentName", name);
		segmentation.put("componentContent", text);
		SfGatherHelper.trackEvent("101101", "全埋点", SfGatherBiz.class.getSimpleName(), segmentation);
	}
}
