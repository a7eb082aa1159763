/*
 * Stores and reads a few app-level records (a username/password pair, a previous app version
 * string and a first-run guide flag) in the SQLite key/value table used by React Native storage,
 * calling the database directly from native code. Each save builds a batch of [key, value] pairs
 * and hands it to multiSetByNative, which writes them in one transaction. Each read hands a
 * one-key list to multiGetByNative and parses the rows it returns. User-state and version values
 * are wrapped under a rawData field by initDataStruc and unwrapped by analyDataStruc, while the
 * guide flag is stored as a bare string.
 */
package com.sf.cotp.module.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.common.ReactConstants;
import com.sf.cotp.utils.AesUtil;
import com.sf.cotp.utils.log.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public class CotpAsyncStorageUtils {

	/**
	 * Used as the log tag for every SFLog call here.
	 */
	protected static final String NAME = "AsyncSQLiteDBStorage";
	protected static final Logger SFLog = Logger.getLogger();
	/**
	 * Upper bound of keys per query in multiGetByNative, so 2000 keys are read in queries of 999,
	 * 999 and 2.
	 */
	private static final int MAX_SQL_KEYS = 999;
	private static final String USER_STATE_KEY = "userState";
	private static final String APP_VERSION_NAME_KEY = "appVersion";
	private static final String FRESH_GUIDE_STATE = "isFirst";
	/**
	 * Field name that wraps each JSON payload inside the stored value string.
	 */
	private static final String RAW_DATA = "rawData";

	private CotpAsyncStorageUtils() {}

	/**
	 * The password goes through AesUtil.encrypt with the key from AesUtil.generateKey, and
	 * getUserState decrypts with the same call, so both must keep using one key. Any JSON,
	 * encryption or storage failure returns false.
	 */
	public static boolean saveUserState(Context context, String username, String password) {
		try {
			JSONObject userStateObject = new JSONObject();
			userStateObject.put("username", username);
			userStateObject.put("password", AesUtil.encrypt(AesUtil.generateKey(), password));
			WritableNativeArray nativeArray = initDataStruc(USER_STATE_KEY, userStateObject);
			return multiSetByNative(context.getApplicationContext(), nativeArray);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns a JSON string with username and decrypted password, or null when multiGetByNative
	 * gives null or parsing or decryption throws.
	 */
	public static String getUserState(Context context) {
		WritableNativeArray nativeArray = new WritableNativeArray();
		nativeArray.pushString(USER_STATE_KEY);
		WritableNativeArray result = (WritableNativeArray) multiGetByNative(context.getApplicationContext(), nativeArray);
		try {
			JSONObject jsonObject = analyDataStruc(result);
			if (jsonObject == null) {
				return null;
			}
			String password = jsonObject.getString("password");
			String decryptedPassword = AesUtil.decrypt(AesUtil.generateKey(), password);
			JSONObject passwordMapper = new JSONObject();
			passwordMapper.put("username", jsonObject.getString("username"));
			passwordMapper.put("password", decryptedPassword);
			return passwordMapper.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null context returns false before getApplicationContext could be called on it.
	 */
	public static boolean savePreAppVersionName(Context context, String appVersionName) {
		if (context == null) {
			return false;
		}
		try {
			JSONObject appVersionObject = new JSONObject();
			appVersionObject.put("appVersionName", appVersionName);
			WritableNativeArray nativeArray = initDataStruc(APP_VERSION_NAME_KEY, appVersionObject);
			return multiSetByNative(context.getApplicationContext(), nativeArray);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Falls back to "0.0" when there is no stored record or its JSON cannot be read.
	 */
	public static String getPreAppVersionName(Context context) {
		WritableNativeArray nativeArray = new WritableNativeArray();
		nativeArray.pushString(APP_VERSION_NAME_KEY);
		WritableNativeArray result = (WritableNativeArray) multiGetByNative(context.getApplicationContext(), nativeArray);
		try {
			JSONObject jsonObject = analyDataStruc(result);
			if (jsonObject == null) {
				return "0.0";
			}
			String appVersionName = jsonObject.getString("appVersionName");
			return appVersionName;
		} catch(Exception e) {
			e.printStackTrace();
			return "0.0";
		}
	}

	/**
	 * Stores the literal "true" without the rawData wrapper, giving the batch
	 * [["isFirst","true"]].
	 */
	public static boolean saveGuideState(Context context) {
		try {
			WritableNativeArray readable = new WritableNativeArray();
			readable.pushString(FRESH_GUIDE_STATE);
			readable.pushString("true");
			WritableNativeArray writeable = new WritableNativeArray();
			writeable.pushArray(readable);
			return multiSetByNative(context.getApplicationContext(), writeable);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Any absent, unreadable or non-"true" value yields false, either from Boolean.parseBoolean or
	 * from the catch block, which also catches a null result.
	 */
	public static boolean getGuideState(Context context) {
		WritableNativeArray nativeArray = new WritableNativeArray();
		nativeArray.pushString(FRESH_GUIDE_STATE);
		WritableNativeArray result = (WritableNativeArray) multiGetByNative(context.getApplicationContext(), nativeArray);
		try {
			JSONArray results = new JSONArray(result.toString());
			String state = results.getJSONArray(0).getString(1);
			boolean booleanValue = Boolean.parseBoolean(state);
			SFLog.e(NAME, "-result-first=-" + booleanValue);
			return booleanValue;
		} catch(Exception e) {
			e.printStackTrace();
			SFLog.e(NAME, "-result-first-exception=-" + e.getMessage());
			return false;
		}
	}

	/***
	 创建数据结构
	 ***/
	private static WritableNativeArray initDataStruc(String key, JSONObject jsonObject) throws Exception{
		// For key "appVersion" and {"appVersionName":"1.2"} this builds
		// [["appVersion","{\"rawData\":{\"appVersionName\":\"1.2\"}}"]], a one-pair batch for
		// multiSetByNative.
		WritableNativeArray writeableArray = new WritableNativeArray();
		writeableArray.pushString(key);
		JSONObject mapper = new JSONObject();
		mapper.put(RAW_DATA, jsonObject);
		writeableArray.pushString(mapper.toString());
		WritableNativeArray nativeArray = new WritableNativeArray();
		nativeArray.pushArray(writeableArray);
		return nativeArray;
	}

	/***
	 解析数据结构
	 ***/
	private static JSONObject analyDataStruc(WritableNativeArray result) throws Exception{
		// Reads only the first row; its value column is parsed as JSON and its rawData object is
		// returned, and a missing field throws to the caller.
		if (result == null) {
			return null;
		}
		JSONArray results = new JSONArray(result.toString());
		JSONArray mapper = results.getJSONArray(0);
		JSONObject mResultJson = new JSONObject(mapper.getString(1));
		JSONObject mResultRawData = mResultJson.getJSONObject(RAW_DATA);
		SFLog.e(NAME, "mResultObject=" + mResultRawData.toString());
		return mResultRawData;
	}

	/***
	 复写RN数据存储
	 ***/
	private static boolean multiSetByNative(Context context, ReadableArray keyValueArray) {
		SFLog.e(NAME, "multiSetByNative" + keyValueArray);
		if (keyValueArray.size() == 0) {
			return false;
		}

		CotpReactDatabaseSupplier mReactDatabaseSupplier;
		SQLiteStatement stmt;
		mReactDatabaseSupplier = CotpReactDatabaseSupplier.getInstance(context.getApplicationContext());
		if (!ensureDatabase(mReactDatabaseSupplier)) {
			return false;
		}
		// INSERT OR REPLACE overwrites an existing key, so saving twice leaves one row per key.
		stmt = mReactDatabaseSupplier.get().compileStatement("INSERT OR REPLACE INTO catalystLocalStorage VALUES (?, ?);");

		WritableMap error = null;
		try {
			// setTransactionSuccessful is reached only after the whole loop, so an early return or
			// exception makes the endTransaction in finally roll back rows already written in this
			// batch.
			mReactDatabaseSupplier.get().beginTransaction();
			for (int idx = 0; idx < keyValueArray.size(); idx++) {
				// Each entry must be exactly [key, value]; one malformed entry aborts the whole
				// batch.
				if (keyValueArray.getArray(idx).size() != 2) {
					return false;
				}
				if (keyValueArray.getArray(idx).getString(0) == null) {
					error = CotpAsyncStorageErrorUtil.getInvalidKeyError(null);
					return false;
				}
				if (keyValueArray.getArray(idx).getString(1) == null) {
					error = CotpAsyncStorageErrorUtil.getInvalidValueError(null);
					return false;
				}

				// The compiled statement is reused for every pair, so old bindings are cleared
				// first.
				stmt.clearBindings();
				stmt.bindString(1, keyValueArray.getArray(idx).getString(0));
				stmt.bindString(2, keyValueArray.getArray(idx).getString(1));
				stmt.execute();
			}
			mReactDatabaseSupplier.get().setTransactionSuccessful();
		} catch (Exception e) {
			FLog.w(ReactConstants.TAG, e.getMessage(), e);
			error = CotpAsyncStorageErrorUtil.getError(null, e.getMessage());
		} finally {
			try {
				// Always runs to close the transaction; a failure here is recorded only when no
				// earlier error was set.
				mReactDatabaseSupplier.get().endTransaction();
			} catch (Exception e) {
				FLog.w(ReactConstants.TAG, e.getMessage(), e);
				if (error == null) {
					error = CotpAsyncStorageErrorUtil.getError(null, e.getMessage());
				}
			}
		}
		return error == null;
	}

	/***
	 复写RN数据读取
	 ***/
	private static WritableArray multiGetByNative(Context context, ReadableArray keys) {
		SFLog.e(NAME, "MultiGetByNative" + keys);
		if (keys == null) {
			return null;
		}
		if (context == null) {
			SFLog.e(NAME, "MultiGetByNative-context is empty");
			return null;
		}

		CotpReactDatabaseSupplier mReactDatabaseSupplier;
		mReactDatabaseSupplier = CotpReactDatabaseSupplier.getInstance(context.getApplicationContext());
		if (!ensureDatabase(mReactDatabaseSupplier)) {
			return null;
		}

		String[] columns = {"key", "value"};
		Set<String> keysRemaining = new HashSet<>();
		WritableArray data = Arguments.createArray();

		for (int keyStart = 0; keyStart < keys.size(); keyStart += MAX_SQL_KEYS) {
			// The last chunk takes whatever is left, so keyCount stays between 1 and MAX_SQL_KEYS.
			int keyCount = Math.min(keys.size() - keyStart, MAX_SQL_KEYS);
			Cursor cursor = mReactDatabaseSupplier.get().query(
					"catalystLocalStorage",
					columns,
					CotpAsyncLocalStorageUtil.buildKeySelection(keyCount),
					CotpAsyncLocalStorageUtil.buildKeySelectionArgs(keys, keyStart, keyCount),
					null,
					null,
					null);
			keysRemaining.clear();
			try {
				// When the row count differs from the total key count, every key of this chunk is
				// added, and the loop below removes each one it finds, leaving only missing keys.
				if (cursor.getCount() != keys.size()) {
					// some keys have not been found - insert them with null into the final array
					for (int keyIndex = keyStart; keyIndex < keyStart + keyCount; keyIndex++) {
						keysRemaining.add(keys.getString(keyIndex));
					}
				}
				if (cursor.moveToFirst()) {
					do {
						WritableArray row = Arguments.createArray();
						row.pushString(cursor.getString(0));
						row.pushString(cursor.getString(1));
						data.pushArray(row);
						keysRemaining.remove(cursor.getString(0));
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				FLog.w(ReactConstants.TAG, e.getMessage(), e);
				return null;
			} finally {
				// Closes the cursor on both success and failure.
				cursor.close();
			}
			// Querying ["isFirst"] with no stored row appends ["isFirst", null] here.
			for (String key : keysRemaining) {
				WritableArray row = Arguments.createArray();
				row.pushString(key);
				row.pushNull();
				data.pushArray(row);
			}
			keysRemaining.clear();
		}

		SFLog.e(NAME, "data=" + data);
		return data;
	}

	/**
	 * False means the database could not be made ready, and both batch methods then stop without
	 * querying.
	 */
	private static boolean ensureDatabase(CotpReactDatabaseSupplier mReactDatabaseSupplier) {
		return mReactDatabaseSupplier.ensureDatabase();
	}

}
