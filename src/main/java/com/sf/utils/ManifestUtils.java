package com.sf.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取 AndroidManifest.xml 中的 meta-data 信息等
 * 
 */
public class ManifestUtils {

	public static boolean isManifestFinish;
	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,该参数必须在 manifest 会返回IP和端口号二维数组<br>
	 * <meta-data android:name="Domain_Host" android:value="0.0.0.0:0000" /> <br>
	 * 
	 * <pre>
	 * String [][] hosts = { { &quot;0.0.0.0&quot;, &quot;0&quot; } };
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[][] getDomainHost(Context context) {
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				// A missing key becomes the string "null" through concatenation, which has no
				// colon, so the result is null. A null metaData throws, is caught, and also gives
				// null. The other host getters behave the same way.
				return splieConfigAddrs(ai.metaData.get("Domain_Host") + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return null;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,该参数必须在 manifest 会返回IP和端口号二维数组<br>
	 * <meta-data android:name="ChinalMobile_Host" android:value="0.0.0.0:0000" /> <br>
	 * 
	 * <pre>
	 * String [][] hosts = { { &quot;0.0.0.0&quot;, &quot;0&quot; } };
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[][] getChinaMobileHost(Context context) {
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				return splieConfigAddrs(ai.metaData.get("ChinalMobile_Host")
						+ "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return null;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,该参数必须在 manifest 会返回IP和端口号二维数组<br>
	 * <meta-data android:name="Unicom_Host" android:value="0.0.0.0:0000" /> <br>
	 * 
	 * <pre>
	 * String [][] hosts = { { &quot;0.0.0.0&quot;, &quot;0&quot; } };
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[][] getUnicomMobileHost(Context context) {
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				return splieConfigAddrs(ai.metaData.get("Unicom_Host") + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return null;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,该参数必须在 manifest 会返回IP和端口号二维数组<br>
	 * <meta-data android:name="Telecom_Host" android:value="0.0.0.0:0000" /> <br>
	 * 
	 * <pre>
	 * String [][] hosts = { { &quot;0.0.0.0&quot;, &quot;0&quot; } };
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[][] getTelecomMobileHost(Context context) {
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				return splieConfigAddrs(ai.metaData.get("Telecom_Host") + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return null;
	}
	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,该参数必须在 manifest 会返回IP和端口号二维数组<br>
	 * <meta-data android:name="Cap_Host" android:value="0.0.0.0:0000" /> <br>
	 * 
	 * <pre>
	 * String [][] hosts = { { &quot;0.0.0.0&quot;, &quot;0&quot; } };
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[][] getCapHost(Context context) {
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				return splieConfigAddrs(ai.metaData.get("Cap_Host") + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return null;
	}

	/**
	 * 
	 * 获取调试的配置-(测试,预发布,正式)环境调试 <br> 
	 * <meta-data android:name="Debug_Host"
	 * android:value="0.0.0.0:0000" /> <br>
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String[] getDebugAddr(Context context) {
		String[] hosts = null;
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				hosts = (ai.metaData.get("Debug_Host") + "").split(":");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return hosts;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息<br>
	 * 端口迭代请求<br> 
	 * <meta-data android:name="Ports" android:value="80,443,10080,10800,743" /> <br>
	 * @param context
	 * @return
	 */
	@Deprecated
	public static List<String> getPorts(Context context) {
		List<String> portList = new ArrayList<String>();
		try {
			ApplicationInfo ai = getApplicationInfo(context);
			if (null != ai) {
				String ports = ai.metaData.get("Ports") + "";
				if (!TextUtils.isEmpty(ports)) {
					String[] portArr = ports.split(",");
					for (String port : portArr) {
						portList.add(port);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("Could not read applicationInfo");
		}
		return portList;
	}

	/**
	 * 推送全局信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getPushPorviderAuth(Context context) {
		// Looks up the provider by its class name within this package. Returns "" when it is not
		// declared or cannot be read.
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context,
				"com.sf.db.provider.PushProvider");
		ProviderInfo providerInfo;
		try {
			// Flags 0 are enough here, since only the authority is read.
			providerInfo = pm.getProviderInfo(cn, 0);
			LogUtils.d("getPushPorviderAuth="+providerInfo.authority);
			return providerInfo.authority;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 获取SharedData配置
	 * 
	 * @param context
	 * @return
	 */
	public static String getShareDataPorviderAuth(Context context) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context,
				"com.sf.db.provider.ShareDataProvider");
		ProviderInfo providerInfo;
		try {
			providerInfo = pm.getProviderInfo(cn, 0);
			LogUtils.d("getShareDataPorviderAuth="+providerInfo.authority);
			return providerInfo.authority;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 
	 * 获取应用ID<br>
	 * <meta-data android:name="AppId" android:value="320" /> <br>
	 * @param context
	 * @return
	 */
	
	public static int getAppId(Context context) {
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				// A numeric meta-data value such as 320 is stored by Android as an Integer, so
				// getInt reads it directly. A missing key gives 0, the same value returned when
				// reading fails.
				return appInfo.metaData.getInt("AppId");
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
		}
		return 0;
	}

    /**
     *
     * 获取是否使用加密<br>
     * <meta-data android:name="isEncrypt" android:value="true" /> <br>
     * @param context
     * @return
     */

    public static boolean getIsEncrypt(Context context) {
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (null != appInfo) {
                // A missing key, a non-boolean value or a read failure all give false. The other
                // boolean getters follow the same rule.
                return appInfo.metaData.getBoolean("isEncrypt",false);
            }
        } catch (Throwable error) {
            LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
        }
        return false;
    }

    /**
     *
     * 获取是否wifi自动关闭<br>
     * <meta-data android:name="isWifiAutoClose" android:value="true" /> <br>
     * @param context
     * @return
     */

    public static boolean getIsWifiAutoClose(Context context) {
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (null != appInfo) {
                return appInfo.metaData.getBoolean("isWifiAutoClose",false);
            }
        } catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
        }
        return false;
    }

    /**
     *
     * 获取是否打开日志<br>
     * <meta-data android:name="openLog" android:value="true" /> <br>
     * @param context
     * @return
     */

    public static boolean getOpenLog(Context context) {
        try {
            ApplicationInfo appInfo = getApplicationInfo(context);
            if (null != appInfo) {
                return appInfo.metaData.getBoolean("openLog",false);
            }
        } catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
        }
        return false;
    }

	/**
	 *
	 * 获取是否DEBUG<br>
	 * <meta-data android:name="isDebug" android:value="true" /> <br>
	 * @param context
	 * @return
	 */

	public static boolean getIsDebug(Context context) {
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				return appInfo.metaData.getBoolean("isDebug",false);
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
		}
		return false;
	}

	/**
	 * 
	 * 获取应用渠道号<br>
	 * <meta-data android:name="InstallChannel" android:value="320" /> <br>
	 * @param context
	 * @return
	 */

	public static String getInstallChannel(Context context) {
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				// Read as Object and converted with toString so that both numeric and text channel
				// values work. An empty string means the channel is not set or could not be read.
				Object channel = appInfo.metaData.get("InstallChannel");
				if(null != channel){
					return channel.toString();
				}else{
					LogUtils.e("Could not read applicationInfo");
				}
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
		}
		return "";
	}

	/**
	 * GET_META_DATA is required; without it metaData is null, and every getter here falls back to
	 * its default.
	 */
	public static ApplicationInfo getApplicationInfo(Context context)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(
				context.getPackageName(), PackageManager.GET_META_DATA);
	}

	public static String[][] splieConfigAddrs(String config) {
		String[][] configs = null;
		if (!TextUtils.isEmpty(config)) {
			String[] tempConfigs = config.split(":");
			if (2 == tempConfigs.length) {
				String[] ips = tempConfigs[0].split(",");
				String[] ports = tempConfigs[1].split(",");
				configs = new String[ips.length * ports.length][2];
				for (int i = 0; i < ips.length; i++) {
					for (int j = 0; j < ports.length; j++) {
						configs[i * ports.length + j][0] = ips[i];
						configs[i * ports.length + j][1] = ports[j];
					}
				}
			}
		}
		return configs;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息<br>
	 * 端口迭代请求重试的次数<br> 
	 * <meta-data android:name="Retry_Max" android:value="3" /> <br>
	 * @param context
	 * @param defMax
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getRetryMaxConfig(Context context, int defMax) {
		int max = defMax;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				// -1 marks a missing key. It falls back to defMax, as does any negative configured
				// value or a read failure.
				max = appInfo.metaData.getInt("Retry_Max", -1);
			}
			if (max < 0) {
				max = defMax;
			}
		} catch (Throwable error) {
			// 读取失败时使用默认值
		}
		return max;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,超时设置(配置单位为秒)<br>
	 * <meta-data android:name="TimeOut_Wifi" android:value="5" /> <br>
	 * 
	 * @param context
	 * @param defTimeOut
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getTimeOutWifiConfig(Context context, int defTimeOut) {
		int timeOut = defTimeOut;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				// The value is given in seconds and converted to milliseconds, so 5 becomes 5000.
				// A missing key gives -1 * 1000 = -1000, which is negative and falls back to
				// defTimeOut, as does a read failure. The other timeout getters work the same way.
				timeOut = appInfo.metaData.getInt("TimeOut_Wifi", -1) * 1000;
			}
			if (timeOut >= 0) {
				timeOut = timeOut < 4 ? 4 : timeOut;
			} else {
				timeOut = defTimeOut;
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read InstallChannel meta-data from AndroidManifest.xml", error);
		}
		return timeOut;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,超时设置(配置单位为秒)<br>
	 * <meta-data android:name="TimeOut_2G" android:value="5" /> <br>
	 * 
	 * @param context
	 * @param defTimeOut
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getTimeOut2GConfig(Context context, int defTimeOut) {
		int timeOut = defTimeOut;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				timeOut = appInfo.metaData.getInt("TimeOut_2G", -1) * 1000;
			}
			if (timeOut >= 0) {
				timeOut = timeOut < 4 ? 4 : timeOut;
			} else {
				timeOut = defTimeOut;
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read timeOut2GConfig meta-data from AndroidManifest.xml", error);
		}
		return timeOut;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,超时设置(配置单位为秒)<br>
	 * <meta-data android:name="TimeOut_3G" android:value="5" /> <br>
	 * 
	 * @param context
	 * @param defTimeOut
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getTimeOut3GConfig(Context context, int defTimeOut) {
		int timeOut = defTimeOut;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				timeOut = appInfo.metaData.getInt("TimeOut_3G", -1) * 1000;
			}
			if (timeOut >= 0) {
				timeOut = timeOut < 4 ? 4 : timeOut;
			} else {
				timeOut = defTimeOut;
			}
		} catch (Throwable error) {
			// 读取失败时使用默认值
		}
		return timeOut;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,超时设置(配置单位为秒)<br>
	 * <meta-data android:name="TimeOut_4G" android:value="5" /> <br>
	 * 
	 * @param context
	 * @param defTimeOut
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getTimeOut4GConfig(Context context, int defTimeOut) {
		int timeOut = defTimeOut;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				timeOut = appInfo.metaData.getInt("TimeOut_4G", -1) * 1000;
			}
			if (timeOut >= 0) {
				timeOut = timeOut < 4 ? 4 : timeOut;
			} else {
				timeOut = defTimeOut;
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read timeOut4GConfig  meta-data from AndroidManifest.xml", error);
		}
		return timeOut;
	}

	/**
	 * 获取 AndroidManifest.xml 中的 meta-data 信息,超时设置(配置单位为秒)<br>
	 * <meta-data android:name="TimeOut_Other" android:value="5" /> <br>
	 * 
	 * @param context
	 * @param defTimeOut
	 *            默认值
	 * @return
	 */
	@Deprecated
	public static int getTimeOutOtherConfig(Context context, int defTimeOut) {
		int timeOut = defTimeOut;
		try {
			ApplicationInfo appInfo = getApplicationInfo(context);
			if (null != appInfo) {
				timeOut = appInfo.metaData.getInt("TimeOut_Other", -1) * 1000;
			}
			if (timeOut >= 0) {
				timeOut = timeOut < 4 ? 4 : timeOut;
			} else {
				timeOut = defTimeOut;
			}
		} catch (Throwable error) {
			LogUtils.e("Could not read timeOut4GConfig  meta-data from AndroidManifest.xml", error);
		}
		return timeOut;
	}

}
