/*
 * Defines string storage in three places: the global settings store, a private SharedPreferences
 * file, and app-private files holding serialized objects. Each short overload leaves key hashing,
 * compression and security levels to the implementation's defaults, while the long overload takes
 * them explicitly. A get must use the same options as the matching put, or the stored value cannot
 * be read back. Every method may throw.
 */
package com.sf.utils.niva.preference;

import android.content.Context;

/**
 * 
 * 存储数据接口
 * 定义方法可以存储的数据type，三种
 * 1.非私有的全局，不可以存储太大的数据  android.provider.Settings
 * 2.私有可选(复杂类型)
 * 3.私有文件
 *
 */
public interface IPreference {
	public boolean putGlobal(Context context, String key, String value)
			throws Exception;

	/**
	 * isKeyMD5 chooses whether the key is hashed before it is used; the two level values choose
	 * the compression and security transforms applied to the value.
	 */
	public boolean putGlobal(Context context, String key, String value,
			boolean isKeyMD5, int compressionLevel, int securityLevel)
			throws Exception;

	public String getGlobal(Context context, String key) throws Exception;

	public String getGlobal(Context context, String key, boolean isKeyMD5,
			int compressionLevel, int securityLevel) throws Exception;

	public boolean putPrivate(Context context, String key, String value)
			throws Exception;

	/**
	 * spName and mode choose which SharedPreferences file is opened and how.
	 */
	public boolean putPrivate(Context context, String spName, String key,
			String value, int mode, boolean isKeyMD5, int compressionLevel,
			int securityLevel) throws Exception;

	public String getPrivate(Context context, String key) throws Exception;

	public String getPrivate(Context context, String spName, String key,
			int mode, boolean isKeyMD5, int compressionLevel, int securityLevel)
			throws Exception;

	public void putPrivateSerialization(Context context, String fileName,
			Object content) throws Exception;

	/**
	 * Here the fileName acts as the key, and isKeyMD5 applies to it.
	 */
	public void putPrivateSerialization(Context context, String fileName,
			Object content, int mode, boolean isKeyMD5) throws Exception;

	public Object getPrivateSerialization(Context context, String fileName)
			throws Exception;

	public Object getPrivateSerialization(Context context, String fileName,
			boolean isKeyMD5) throws Exception;
}
