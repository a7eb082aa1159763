/*
 * Static helpers that read device identity, screen size, API level and manifest meta-data for
 * DeviceInfo. The identity getters first ask checkPermission whether the app holds the permission
 * they need, and they log and return "" when it does not. Every getter except getDisplayMetrics
 * catches failures, so the caller gets "" instead of an exception. getApiLevel and getToken read
 * nothing from the Context.
 */
package com.sf.utils.niva.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sf.utils.LogUtils;

/**
 * 获取当前运行环境信息工具类
 *
 */
public class InfoUtil {
	/**
	 * 获取当前设备IMEI
	 * @param context 设备上下文
	 * @return String 获取到的IMEI，默认为空.(String)
	 */
	public static String getIMEI(Context context) {
		try {
			if (checkPermission(context,"android.permission.READ_PHONE_STATE")) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (null == tm) {
					return "";
				}
				// Whatever getDeviceId returns, including null, reaches the caller unchanged,
				// unlike the "" fallbacks.
				return tm.getDeviceId();
			}
			else
			{
				LogUtils.w("Could not get permission of android.permission.READ_PHONE_STATE");
			}
		}catch (Throwable t) {
			LogUtils.e("get IMEI error", t);
		}
		return "";
	}
	/**
	 * 获取IMSI
	 * @param context 设备上下文
	 * @return String 获取到的IMSI，默认为空.(String)
	 */
	public static String getIMSI(Context context) {
		try {
			if (checkPermission(context,"android.permission.READ_PHONE_STATE")) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (null == tm) {
					return "";
				}
				// As with the IMEI, the result of getSubscriberId is returned unchanged, even when
				// it is null.
				return tm.getSubscriberId();
			}
			else
			{
				LogUtils.w("Could not get permission of android.permission.READ_PHONE_STATE");
			}
		}catch (Throwable t) {
			LogUtils.e("get IMEI error", t);
		}
		return "";
	}	
	/**
	 * 获取Wifi的MAC地址
	 * @param context 设备上下文
	 * @return String wifi的MAC地址
	 */
	public static String getWifiMacAddress(Context context) {
		try {
			if (checkPermission(context,"android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifi == null) {
					return "";
				}
				WifiInfo info = wifi.getConnectionInfo();
				// When getConnectionInfo gives null, the code falls through to the final return
				// "".
				if (info != null) {
					return info.getMacAddress();
				}
			}
			else
			{
				LogUtils.w("Could not get permission of android.permission.ACCESS_WIFI_STATE");
			}
		} catch (Exception e) {
			LogUtils.e("get wifi address error",e);
		}
		return "";
	}
	/**
	 * 获取当前安卓版本号
	 * @return Int 当前安卓的版本号
	 */
	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 检查是否有某个权限
	 * @param context 设备上下文
	 * @param permission 权限的字符串
	 * @return boolean true为拥有权限
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		try {
			// Asks the PackageManager about this app's own package, using the name taken from the
			// Context.
			PackageManager localPackageManager = context.getPackageManager();
			// Any exception yields false, so callers take the no-permission branch.
			result = (localPackageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
		}catch (Throwable t) {
			LogUtils.e("checkPermission error", t);
		}
		return result;
	}
	/**
	 * 找到当前的设备尺寸信息
	 * @param context 设备上下文
	 * @return DisplayMetrics 分辨率信息
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// This method has no catch, so a null WindowManager or any failure propagates;
		// getDisplayMetricsPixels is the caller that catches it. It uses the application context
		// so the metrics do not depend on an activity.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager winMan = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		winMan.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	/**
	 * 获取分辨率的像素值
	 * @param context 设备上下文
	 * @return String 获取当前手机像素信息，默认空
	 */
	public static String getDisplayMetricsPixels(Context context) {
		try {
			DisplayMetrics dm = getDisplayMetrics(context);
			// Width comes first, then height, joined by "*"; a screen 1080 wide and 1920 high
			// gives "1080*1920".
			return dm.widthPixels + "*" + dm.heightPixels;
		} catch (Throwable t) {
			LogUtils.e("getDisplayMetricsPixels error",t);
		}
		return "";
	}
    /**
     * 安装渠道
     */
	public static String getInstallChannel(Context context) {
        try {
            // GET_META_DATA is required for metaData to be filled in. If the manifest has no
            // meta-data, metaData is null and the get call throws, which the catch turns into "".
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // The value is read as an Object and converted with toString, so a numeric
                // meta-data value such as 100 comes back as "100".
                Object channel=appInfo.metaData.get("InstallChannel");
                if (channel != null) {
                    return channel.toString();
                }
                // Reached when the InstallChannel key is absent; control then falls through to
                // return "".
                LogUtils.e("Could not read applicationInfo");
            }
        } catch (Throwable t) {
            LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml" ,t);
        }
		return "";
	}
	
	/**
	 * token的初始值
	 */
	public static String getToken(Context context) {
		// Ignores the context and always returns "0".
		return "0";
	}
}
