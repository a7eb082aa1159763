/*
 * Stores and reads string settings as key/value rows through ShareDataDao: token, user id, device
 * id, a combined session id and AES string, and a short-lived IP blacklist. Every save calls
 * addOrUpdate under a fixed key, and every getter calls queryByKey. Getters map a null context,
 * and in some cases an empty value, to a default of "" or "-1". The blacklist is kept as a JSON
 * array string, with a separate expiry timestamp in milliseconds. Reading the list after it
 * expires clears it, and each add or clear moves the expiry one minute past the current time.
 */
package com.sf.db.provider;

import android.content.Context;
import android.text.TextUtils;

import com.sf.db.ShareDataBean;
import com.sf.db.ShareDataDao;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * app和uc共享数据
 */
public class ShareDataProviderHelper {
	
	private static final String TOKEN_KEY = "token"; ///< token key
	private static final String USER_ID_KEY = "userId"; ///< userid key
	private static final String DEVICE_ID_KEY = "deviceId"; ///< deviceId key
	private static final String ENCRYPT_AES_KEY = "encryptAES"; ///< encryptAES key
	private static final String ENCRYPT_SESSION_AES_KEY = "sessionIdAndAes"; ///<sessionID key
	private static final String BLACK_LIST = "share_black_list"; ///< 黑名单列表
	private static final String BLACK_LIST_EXPIRE = "share_black_expire"; ///< 黑名单失效时间(毫秒)
	/**
	 * 60 * 1000 = 60,000 ms, so the blacklist stays valid for one minute after its last add or
	 * clear.
	 */
	private static final int BLACK_IPS_EXPIRE_TIME = 60 * 1000; ///< 黑名单时间
	
	/**
	 * 保存token<br>
	 *
	 * @param context context
	 * @param token token
	 */
	public static void saveToken(final Context context, final String token) {
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(TOKEN_KEY, token));
	}
    
	/**
	 * 保存用户id<br>
	 *
	 * @param context context
	 * @param userId userId
	 */
	public static void saveUserId(final Context context, final String userId) {
		// An empty or null id is stored as "-1", the same default that getUserId returns, so
		// PushDao's userId filters match the "-1" rows.
		String userID = userId;
		if (TextUtils.isEmpty(userId)) {
			userID = "-1";
		}
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(USER_ID_KEY, userID));
	}
    
	/**
	 * 保存设备id<br>
	 *
	 * @param context context
	 * @param deviceId deviceId
	 */
	public static void saveDeviceId(final Context context, final String deviceId) {
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(DEVICE_ID_KEY, deviceId));
	}
    
	/**
	 * 保存SessionId 和EncryAES<br>
	 *
	 * @param context context
	 * @param sessionId sessionId
	 * @param aes aes
	 */
	public static void saveSessionIdAndAES(final Context context, final String sessionId, final String aes) {
		// Joins both values with the literal separator, e.g. "abc" and "k1" become
		// "abcID_ADN_AESk1"; a null argument is concatenated as the text "null".
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(ENCRYPT_SESSION_AES_KEY, sessionId + "ID_ADN_AES" + aes));
	}
    
	/**
	 * 获取token<br>
	 *
	 * @param context context
	 * @return String token
	 */
	public static String getToken(final Context context) {
		if (context == null) {
			return "";
		}
		// No default is applied here; the result is whatever queryByKey returns for the key.
		return ShareDataDao.getInstance(context).queryByKey(TOKEN_KEY);
	}
    
	/**
	 * 获取用户ID<br>
	 *
	 * @param context context
	 * @return String userId
	 */
	public static String getUserId(final Context context) {
		if (context == null) {
			return "-1";
		}

		String retContetnt = ShareDataDao.getInstance(context).queryByKey(USER_ID_KEY);
		// 判断值是否为空或者不为空
		try {
			// An empty stored value falls back to "-1", so callers always get a usable filter
			// value.
			if(TextUtils.isEmpty(retContetnt)) {
				retContetnt = "-1";
			}
		} catch (Exception e) {
			retContetnt = "-1";
		}

		return retContetnt;
	}
    
	/**
	 * 获取设备id<br>
	 *
	 * @param context context
	 * @return String 
	 */
	public static String getDeviceId(final Context context) {
		if (context == null) {
			return "";
		}
		return ShareDataDao.getInstance(context).queryByKey(DEVICE_ID_KEY);
	}
	
	/**
	 * 获取sessionId<br>
	 *
	 * @param context context
	 * @return String 
	 */
	public static String getSessionid(final Context context) {
		String strSessionId = "";
		if (context == null) {
			return "";
		}

		String retContetnt = ShareDataDao.getInstance(context).queryByKey(ENCRYPT_SESSION_AES_KEY);
		// 判断值是否为空或者不为空
		if (!TextUtils.isEmpty(retContetnt) && !TextUtils.isEmpty(retContetnt.replaceAll("ID_ADN_AES", ""))) {
			String[] retValues = retContetnt.split("ID_ADN_AES");
			if (retValues.length == 2) {
				strSessionId = retValues[0];
			}
		}

		return strSessionId;
	}
	
	/**
	 * 获取EncryptAES<br>
	 *
	 * @param context context
	 * @return String 
	 */
	public static String getEncryptAes(final Context context) {
		String strAES = "";
		if (context == null) {
			return "";
		}

		String retContetnt = ShareDataDao.getInstance(context).queryByKey(ENCRYPT_SESSION_AES_KEY);
		// Same parsing as getSessionid, taking the part after the separator; a value containing
		// the separator twice splits into three parts and gives "".
		if (!TextUtils.isEmpty(retContetnt) && !TextUtils.isEmpty(retContetnt.replaceAll("ID_ADN_AES", ""))) {
			String[] retValues = retContetnt.split("ID_ADN_AES");
			if (retValues.length == 2) {
				strAES = retValues[1];
			}
		}

		return strAES;
	}
	
	/**
	 * 获取黑名单列表<br>
	 *
	 * @param context context
	 * @return ArrayList<String> 
	 */
	public static ArrayList<String> getBlackIpList(final Context context) {
		ArrayList<String> ips = new ArrayList<String>();
		
		// The expiry check runs first. When no expiry has been stored it reads as 0 and counts as
		// expired, so the first call clears the list and starts a new one-minute window.
		if(isBlackIpExpire(context)) {
			clearBlackIpList(context);
			return ips;
		}
		
		String shareDateList = ShareDataDao.getInstance(context).queryByKey(BLACK_LIST);
		if(TextUtils.isEmpty(shareDateList))
			return ips;
		
		// Malformed JSON is swallowed, so the caller gets an empty list or the entries read before
		// the error.
		try {
			JSONArray blackList = new JSONArray(shareDateList);
			for (int i = 0; i < blackList.length(); i++) {
				ips.add(blackList.getString(i));
			}
		} catch (JSONException e) {
		}
		return ips;
	}
	
	/**
	 * 增加黑名单ip<br>
	 *
	 * @param context context
	 * @param ip ip
	 */
	public static void addBlackIpList(final Context context, final String ip) {
		// Goes through getBlackIpList, so an expired list is replaced by the new ip alone. No
		// duplicate check is made, and the whole array is rewritten each time.
		ArrayList<String> ips = getBlackIpList(context);
		ips.add(ip);
		JSONArray newHistory = new JSONArray();
		for (String ipTemp : ips) {
			newHistory.put(ipTemp);
		}
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(BLACK_LIST, "" + newHistory.toString()));
		saveBlackIpExpire(context);
	}
	
	/**
	 * 清除黑名单ip列表<br>
	 *
	 * @param context context
	 */
	public static void clearBlackIpList(final Context context) {
		// The empty string is what getBlackIpList treats as having no list.
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(BLACK_LIST, ""));
		saveBlackIpExpire(context);
	}
	
	/**
	 * 黑名单ip是否过期<br>
	 *
	 * @param context context
	 * @return boolean
	 */
	public static boolean isBlackIpExpire(final Context context) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long expireTime = getBlackIpExpire(context);
		// The comparison is strict, and an expiry that is missing or cannot be parsed counts as 0,
		// so it reads as expired.
		return currentTime > expireTime;
	}
	
	/**
	 * 获取黑名单ip失效时间<br>
	 *
	 * @param context context
	 * @return long 
	 */
	private static long getBlackIpExpire(final Context context) {
		long expireTime = 0;
		String expireValue = ShareDataDao.getInstance(context).queryByKey(BLACK_LIST_EXPIRE);
		if(TextUtils.isEmpty(expireValue))
			return expireTime;
		try {
			expireTime = Long.parseLong(expireValue);
		} catch (Exception e) {
			return expireTime;
		}
		return expireTime;
	}
	
	/**
	 * 保存黑名单列表失效时间<br>
	 *
	 * @param context context
	 */
	public static void saveBlackIpExpire(final Context context) {
		// The current time plus 60,000 ms, stored as a decimal string that getBlackIpExpire parses
		// back with Long.parseLong.
		long expireTime = Calendar.getInstance().getTimeInMillis() + BLACK_IPS_EXPIRE_TIME;
		ShareDataDao.getInstance(context).addOrUpdate(new ShareDataBean(BLACK_LIST_EXPIRE, "" + expireTime));
	}
}
