/*
 * Gathers device and app descriptors once, at construction, through InfoUtil and the Android Build
 * and Locale APIs, and renders them as a one-element JSON array string in toJson. The fields are
 * set only in the constructor and never changed afterwards. Identifier values sit at the top level
 * of the object, and environment values are nested under the key "ev".
 */
package com.sf.utils.niva.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
	private String imei = "";

	public DeviceInfo(Context context) {
		// Field initializers such as imei = "" run before this body, so these assignments replace
		// them; InfoUtil gives "" when a permission is missing or a lookup fails.
		imei = InfoUtil.getIMEI(context);
        // appKey and timeStamp hold the literal strings "%s" and "%d", and toJson writes them as
        // they stand.
        appKey = "%s";
        timeStamp="%d";
		mac = InfoUtil.getWifiMacAddress(context);
		imsi = InfoUtil.getIMSI(context);
		apiLevel = InfoUtil.getApiLevel();
		pixel = InfoUtil.getDisplayMetricsPixels(context);
		// sdkVersion is fixed at "1".
		sdkVersion = String.valueOf(1);
		mobleType = Build.MODEL;
		language = Locale.getDefault().getLanguage();
		manufacturer = Build.MANUFACTURER;
		instalChannel = InfoUtil.getInstallChannel(context);
	}

	/////////////########### BASE ##########////////////////////
	private String timeStamp;
	private String imsi = "";
	private String appKey;
	private String mac;

	/////////////########### OS ##########////////////////////
	private int apiLevel;
	private String pixel; // 2003*1280
	
	/////////////########### OTHER ##########////////////////////
	private String mobleType;
	private String manufacturer;
	private String sdkVersion; 
	private String language;
	private String instalChannel;

	/**
	 * Builds the JSON by hand with no escaping of values, and writes the token null for any empty
	 * or null string. timeStamp and imsi go out without surrounding quotes, while the other
	 * strings are quoted. So an empty imei gives "imei":"null", but an empty imsi gives a bare
	 * "imsi":null.
	 */
	public String toJson(){	
		StringBuffer json = new StringBuffer();
		json.append("[{");
		json.append("\"timeStamp\":").append((TextUtils.isEmpty(timeStamp))?"null":timeStamp);
		json.append(",\"imsi\":").append((TextUtils.isEmpty(imsi))?"null":imsi);
		json.append(",\"imei\":\"").append((TextUtils.isEmpty(imei))?"null":imei).append("\"");
		json.append(",\"appKey\":\"").append((TextUtils.isEmpty(appKey))?"null":appKey).append("\"");
		json.append(",\"mac\":\"").append((TextUtils.isEmpty(mac))?"null":mac).append("\"");
		json.append(",\"ev\":{");
		// apiLevel is an int that is always written quoted, so 28 becomes "28".
		json.append("\"apiLevel\":\"").append(apiLevel).append("\"");
		json.append(",\"pixel\":\"").append((TextUtils.isEmpty(pixel))?"null":pixel).append("\"");
		json.append(",\"sdkVersion\":\"").append((TextUtils.isEmpty(sdkVersion))?"null":sdkVersion).append("\"");
		json.append(",\"mobleType\":\"").append((TextUtils.isEmpty(mobleType))?"null":mobleType).append("\"");
		json.append(",\"language\":\"").append((TextUtils.isEmpty(language))?"null":language).append("\"");
		json.append(",\"manufacturer\":\"").append((TextUtils.isEmpty(manufacturer))?"null":manufacturer).append("\"");
		json.append(",\"instalChannel\":\"").append((TextUtils.isEmpty(instalChannel))?"null":instalChannel).append("\"");
		json.append("}");
		
		json.append("}]");
		return json.toString();
	}
}
