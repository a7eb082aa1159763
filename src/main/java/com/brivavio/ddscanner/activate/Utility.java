/*
 * Collects device and licensing helpers for the activation flow: it builds a device identifier
 * from the Wi-Fi MAC address, a telephony or ANDROID_ID value and ANDROID_ID, reads and writes a
 * two-line license file in the root of external storage, and reports network, model, serial and
 * meta-data values. getIdentifier caches the MAC in shared preferences through SPUtils and reuses
 * it when a fresh read comes back empty. getWifiMac may switch Wi-Fi on to read the address, and
 * switches it back off only when it was the one that switched it on. writeLicenseInfo and
 * getLicenseInfo share the path from getLicensePath.
 */
package com.brivavio.ddscanner.activate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brivavio.ddscanner.util.LogUtils;
import com.brivavio.ddscanner.util.SPUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.UUID;

public class Utility {
	public final static String TAG = "Utility";

	/**
	 * Reads the value as a float from the application's manifest meta-data and appends it to an
	 * empty string, so a stored 1.5 comes back as "1.5"; when the package lookup fails, the empty
	 * string is returned.
	 */
	public static String getMetaData(Context context, String metaName) {
		String metaData = "";
		try {
			PackageManager packageManager = context
					.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);

			metaData += applicationInfo.metaData.getFloat(metaName);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(metaName + ":is not found!");
		}

		return metaData;
	}

	

	/**
	 * Resolves to the sdLicense file directly under the external storage root, e.g.
	 * /storage/emulated/0/sdLicense when that is the root.
	 */
	public static String getLicensePath() {
		return String.format("%s/sdLicense", getMenu());
	}

	public static String getMenu() {
		return String.format("%s", Environment.getExternalStorageDirectory().getPath());
	}

	/**
	 * Receives the two lines of the license file; an argument is null when the file has fewer
	 * lines than that.
	 */
	public interface ILicenseInfoCallback {
		void onReadLicenseInfo(String activationCode, String digitSignature);
	}

	/**
	 * Reads the first line as the activation code and the second as the signature and passes them
	 * to the callback. Returns true only when the file exists, the reads finish without an
	 * IOException and a callback was given; with a null callback the file is still read but false
	 * is returned.
	 */
	static boolean getLicenseInfo(Context context, ILicenseInfoCallback callback) {
		File file = new File(getLicensePath());
		if (!file.exists()) {
			LogUtils.e(
					String.format("File[%s] is not found", file.getAbsolutePath()));
			return false;
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;
		try {
			String activationCode;
			String digitSignature;
			fis = new FileInputStream(file.getAbsolutePath());
			isr = new InputStreamReader(fis, Charset.forName("UTF-8"));
			reader = new BufferedReader(isr);
			activationCode = reader.readLine();
			digitSignature = reader.readLine();

			if (callback != null) {
				LogUtils.e(
						String.format("Load license file,activation code:%s%ndigit signature:%s", activationCode,
								digitSignature));
				callback.onReadLicenseInfo(activationCode, digitSignature);
				return true;
			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e);
			LogUtils.e(
					String.format("File[%s] is not found", file.getAbsolutePath()));
		} catch (IOException e) {
			LogUtils.e(e);
			LogUtils.e(
					String.format("Read file[%s] encountered IO error", file.getAbsolutePath()));
		} finally {
			// Closing the outermost reader also closes the wrapped stream reader and file stream.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}
	
	
	/**
	 * Tries to read the MAC up to six times, sleeping one second after each empty attempt (n runs
	 * from 1 to 6 before n <= 5 fails). An empty fresh read falls back to the MAC saved earlier in
	 * preferences, and any non-empty MAC is saved back. The MAC, IMEI and ANDROID_ID are
	 * concatenated, skipping nulls, and hashed into an MD5 name-based UUID with the dashes
	 * removed, giving 32 hex characters; the same three inputs always give the same result.
	 */
	public static String getIdentifier(Context context) throws UnsupportedEncodingException { 
		String mac = (String) SPUtils.getParam(context,"mac","");
		int n = 0;
		do {
			n++;
			String nm = getWifiMac(context);
			if (!TextUtils.isEmpty(mac) && TextUtils.isEmpty(nm)) {
				nm = mac;
			}
			mac = nm;
			if (TextUtils.isEmpty(mac)) {
				try {
					Thread.sleep(1000);
				} catch (Exception ignored) {
				}
			} else {
				SPUtils.setParam(context,"mac",mac);
			}
		} while (TextUtils.isEmpty(mac) && n <= 5);

		String imei = getIMEI(context);// 设备imei号
		String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);//ANDROID_ID
		StringBuilder sb = new StringBuilder();
		if (mac != null) {
			sb.append(mac);
		}
		if (imei != null) {
			sb.append(imei);
		}
		if (androidid != null) {
			sb.append(androidid);
		}

		// UTF-8 is named explicitly so the hash does not depend on the platform default charset;
		// the checked exception of this method comes only from this charset lookup.
		return UUID.nameUUIDFromBytes(sb.toString().getBytes("utf-8")).toString().replace("-", "");
	}
	
	/**
	 * Above API level 28 the ANDROID_ID setting is returned in place of a telephony ID; on older
	 * levels the telephony device ID is read, and any exception is logged and leaves null.
	 */
	public static String getIMEI(Context context) {

		String imei = null;
		if (Build.VERSION.SDK_INT > 28) {
			imei = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);//android_id
		} else {
			TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				imei = TelephonyMgr.getDeviceId();
			} catch (Exception e) {
				LogUtils.e(
						"get IMEI failed" + e);
			}
			if (imei == null) {
				return null;
			}
		}
		return imei;
	}
	
	/**
	 * Requests Wi-Fi on only when it is neither enabled nor enabling, and returns true exactly in
	 * that case so the caller knows to switch it off again.
	 */
	private static boolean tryOpenMAC(WifiManager wifiManager) {
		boolean flag = false;
		int wifiState = wifiManager.getWifiState();
		if (wifiState != WifiManager.WIFI_STATE_ENABLED
				&& wifiState != WifiManager.WIFI_STATE_ENABLING) {
			wifiManager.setWifiEnabled(true);
			flag = true;
			return flag;
		}
		return flag;
	}
	
	private static void tryCloseMAC(WifiManager wifiManager) {
		wifiManager.setWifiEnabled(false);
	}
	
	@SuppressLint("WifiManagerPotentialLeak")
	private static String getWifiMac(Context paramContext) {
		String mac = null;
		try {
			WifiManager wifiManager = (WifiManager)paramContext.getSystemService(Context.WIFI_SERVICE);
			mac = wifiManager.getConnectionInfo().getMacAddress();
			if(!TextUtils.isEmpty(mac)){
				return mac;
			}
			boolean flag = tryOpenMAC(wifiManager);
			mac = wifiManager.getConnectionInfo().getMacAddress();
			if(flag)
				tryCloseMAC(wifiManager);
		} catch (Exception e){
			LogUtils.e(
					"get wifi mac address failed" + e);
		}
		return mac;
	}

	/**
	 * 判断NetWorkState
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context, no active network or an unavailable one all give false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo ni = cm.getActiveNetworkInfo();

			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Joins MAC, IMEI and ANDROID_ID with commas; String.format writes a null part as the text
	 * "null".
	 */
	public static String getDeviceInfo(Context context) {
		return String.format("%s,%s,%s", getWifiMac(context), getIMEI(context),
				Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * Creates only the last directory level with mkdir, which here is the storage root itself.
	 */
	private static File createMenu() {
		File sdLicense = new File(getMenu());
		if (!sdLicense.exists()) {
			sdLicense.mkdir();
		}

		return sdLicense;
	}

	/**
	 * Ensures the directory exists, deletes any old license file and writes the data as UTF-8 in
	 * one go, returning false if opening or writing fails. The data is written as given, so
	 * getLicenseInfo can read it back only if it holds the activation code and the signature on
	 * separate lines.
	 */
	public static boolean writeLicenseInfo(Context context, String data) {
		createMenu();

		File file = new File(getLicensePath());
		if (file.exists()) {
			LogUtils.d(TAG+"--writeLicenseInfo--"+
					String.format("File[%s] exists when writing license file", file.getAbsolutePath()));
			file.delete();
		}

		FileOutputStream fos = null;
		OutputStreamWriter os = null;
		BufferedWriter writer = null;
		try {
			fos = new FileOutputStream(file.getAbsolutePath());
			os = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
			writer = new BufferedWriter(os);
			writer.write(data);
			writer.flush();
			writer.close();
		} catch (FileNotFoundException e) {
			LogUtils.e(String.format("writeLicenseInfo-File[%s] is not found", file.getAbsolutePath()));
			return false;
		} catch (IOException e) {
			LogUtils.e(String.format("writeLicenseInfo- Write file[%s] encountered IO error", file.getAbsolutePath()));
			return false;
		}

		return true;
	}

	/**
	 * Falls back to the build serial only when the telephony manager reports no SIM serial; when a
	 * SIM serial exists, or on an exception, the empty string is returned.
	 */
	public static String getSn(Context context) {
		String sn ="";
		TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			if(TelephonyMgr.getSimSerialNumber() == null) {
				sn = Build.SERIAL;
				if(sn!=null)
					return sn;
				LogUtils.e("get sn failed");
				sn = "";
			}
		} catch (Exception e){
			LogUtils.e("get sn failed" + e);
		}
		return sn;
	}

	/**
	 * Returns true while the current time in epoch milliseconds is below the fixed cutoff.
	 */
	public static boolean isValidDate() {
		long date = System.currentTimeMillis();
		return date< 1593532799000L;
	}

	public static String getModel(Context context) {
		String model = Build.MODEL;
		if(model == null)
			model = "";
		return model;
	}

	/**
	 * Builds "mac|serial|2.0", e.g. "aa:bb:cc:dd:ee:ff|ABC123|2.0"; a null MAC is appended as the
	 * text "null".
	 */
	public static String appEngine(Context paramContext) {
		String mac = getWifiMac(paramContext);
		String sn = getSn(paramContext);
		return new StringBuffer()
				.append(mac)
				.append("|")
				.append(sn)
				.append("|")
				.append("2.0")
				.toString();
	}
}
