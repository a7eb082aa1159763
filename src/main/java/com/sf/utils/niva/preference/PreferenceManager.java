/*
 * Implements IPreference as an eagerly created singleton. On a write, the value passes through
 * compressAndSecurityHandle, which compresses and then encrypts; on a read,
 * deCompressAndSecurityHandle undoes this in reverse order. getKey optionally replaces each key
 * with its MD5 digest. Global values go through CommonUtil's settings helpers, private values
 * through SharedPreferences, and serialized objects through app-private files opened by name.
 * Defaults come from CommonConstans, so data written with the defaults must be read with the same
 * defaults.
 */
package com.sf.utils.niva.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sf.security.SecurityFactory;
import com.sf.security.TEA2;
import com.sf.utils.CommonConstans;
import com.sf.utils.CommonUtil;
import com.sf.utils.StringUtils;
import com.sf.utils.niva.compression.CompressionFactory;
import com.sf.utils.niva.compression.GZip;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 
 * 存储管理，有三种：全局、私有、私有对象序列化
 *
 */
public class PreferenceManager implements IPreference{

	/**
	 * Created when the class loads and handed out by getInstantce.
	 */
	private static PreferenceManager storageManager = new PreferenceManager();

	/**
	 * 调用全局storage服务
	 */
	public static PreferenceManager getInstantce() {
		return storageManager;
	}
	
	//------------GLOBAL默认方式------------------------------//
	@Override
	public boolean putGlobal(Context context, String key, String value) throws Exception{
		// Fills in key hashing, compression and security levels from the CommonConstans defaults.
		return putGlobal(
				context, 
				key, 
				value,
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5,
				CommonConstans.COMPRESSION_DEFAULT_LEVEL,
				CommonConstans.SECURITY_DEFAULT_LEVEL);
	}
	@Override
	public boolean putGlobal(Context context, String key, String value,
			boolean keyIsMD5, int compressionLevel, int securityLevel) throws Exception{
		// Returns whatever CommonUtil.putSettingDb reports.
		return CommonUtil.putSettingDb(
				context, 
				getKey(key, keyIsMD5), 
				compressAndSecurityHandle(value, compressionLevel, securityLevel));
	}
	@Override
	public String getGlobal(Context context, String key) throws Exception{
		return getGlobal(
				context, 
				key, 
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5,
				CommonConstans.COMPRESSION_DEFAULT_LEVEL,
				CommonConstans.SECURITY_DEFAULT_LEVEL);
	}
	@Override
	public String getGlobal(Context context, String key,
			boolean keyIsMD5, int compressionLevel, int securityLevel) throws Exception{
		// Reads the stored string under the same derived key, then decrypts and decompresses it
		// with the given levels.
		return deCompressAndSecurityHandle(
				CommonUtil.getSettingDb(
						context, 
						getKey(key, keyIsMD5)), 
				compressionLevel,
				securityLevel);
	}
	/**
	 * Reads a global value using the default key handling. It then undoes encryption with TEA2 and
	 * compression with GZip directly, not through the factories, whenever the matching default
	 * level is 1 or more. The order matches deCompressAndSecurityHandle: decrypt first, then
	 * decompress. An empty or null value is returned exactly as stored.
	 */
	public String getGlobalRaw(Context context, String key) throws Exception{
		String value=CommonUtil.getSettingDb(
				context, 
				getKey(key,
						CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5));
		if(!StringUtils.isEmpty(value)){
			if(CommonConstans.SECURITY_DEFAULT_LEVEL>=1){
				//存在加密的可能
				value=TEA2.getInstance(null).dencryptString2String(value);
			}
			if(CommonConstans.COMPRESSION_DEFAULT_LEVEL>=1){
				//存在压缩的可能
				value=GZip.getInstance().decompressString2String(value);
			}
		}
		return value;
	}
	//------------PRIVATE默认方式------------------------------//
	@Override
	public boolean putPrivate(Context context, String key, String value) throws Exception{
		return putPrivate(
				context, 
				CommonConstans.STORAGE_DEFAULT_SP_NAME,
				key,
				value,
				Context.MODE_PRIVATE,
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5,
				CommonConstans.COMPRESSION_DEFAULT_LEVEL,
				CommonConstans.SECURITY_DEFAULT_LEVEL);
	}
	@Override
	public boolean putPrivate(Context context,String spName, String key,
			String value, int mode,
			boolean keyIsMD5, int compressionLevel, 
			int securityLevel) throws Exception{
		// getSharedPreferences creates the named file if it does not exist.
		SharedPreferences settings = context.getSharedPreferences(spName, mode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(
				getKey(key, keyIsMD5), 
				compressAndSecurityHandle(value, compressionLevel, securityLevel));
		// The boolean from commit is what the caller receives, so false means the write did not
		// persist.
		return editor.commit();//同步提交
	}
	@Override
	public String getPrivate(Context context, String key) throws Exception{
		return getPrivate(
				context, 
				CommonConstans.STORAGE_DEFAULT_SP_NAME,
				key,
				Context.MODE_PRIVATE,
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5,
				CommonConstans.COMPRESSION_DEFAULT_LEVEL,
				CommonConstans.SECURITY_DEFAULT_LEVEL);
	}
	@Override
	public String getPrivate(Context context,String spName, String key,int mode, boolean keyIsMD5,
			int compressionLevel, int securityLevel) throws Exception{
		SharedPreferences settings = context.getSharedPreferences(spName, mode);
		// A missing key yields null, which deCompressAndSecurityHandle returns unchanged.
		return deCompressAndSecurityHandle(settings.getString(getKey(key, keyIsMD5), null), compressionLevel, securityLevel);
	}
	//------------PRIVATE对象序列化方式------------------------------//
	@Override
	public void putPrivateSerialization(Context context, String fileName, Object content) throws Exception{
		// Prefixes the name with CommonConstans.STORAGE_DEFAULT_FILE_NAME. The default
		// getPrivateSerialization adds the same prefix, so both default overloads must be called
		// with the bare name.
		putPrivateSerialization(
				context, 
				CommonConstans.STORAGE_DEFAULT_FILE_NAME + fileName,
				content,
				Context.MODE_PRIVATE, 
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5);
	}
	@Override
	public void putPrivateSerialization(Context context, String fileName,
			Object content, int mode, boolean keyIsMD5) throws Exception{
		// When keyIsMD5 is set, the file on disk is named by the digest and not by the given name.
		// The content must be Serializable, or writeObject throws.
		FileOutputStream fos = context.openFileOutput(getKey(fileName, keyIsMD5), mode);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(content);// 将一个完整的对象存入文件
		// Closing the ObjectOutputStream first flushes its buffered object data before the file
		// stream closes.
		oos.close();
		fos.close();
	}
	@Override
	public Object getPrivateSerialization(Context context, String fileName) throws Exception{
		return getPrivateSerialization(
				context, 
				CommonConstans.STORAGE_DEFAULT_FILE_NAME+fileName,
				CommonConstans.STORAGE_DEFAULT_KEY_IS_MD5);
	}
	@Override
	public Object getPrivateSerialization(Context context, String fileName,
			boolean keyIsMD5) throws Exception{
		// Throws FileNotFoundException when nothing was ever written under that name.
		FileInputStream fis = context.openFileInput(getKey(fileName, keyIsMD5));
		ObjectInputStream ois = new ObjectInputStream(fis);
		// The object is returned as a plain Object, so the caller casts it to the type it stored.
		Object content = ois.readObject();// 读取对象
		ois.close();
		fis.close();
		return content;
	}
	//------------KEY的MD5系列处理------------------------------//
	private String getKey(String key, boolean keyIsMD5) throws Exception {
		//key是不是用32的md5的形式表示
		if (keyIsMD5) {
			// The digest string replaces the key, so reads and writes must pass the same flag to
			// reach the same entry.
			return CommonUtil.getMD5().digest(key);
		}
		return key;
	}
	//------------业务逻辑加密解密统一处理，----------------------------//
	private String compressAndSecurityHandle(String content,
			int compressionLevel, int securityLevel) throws Exception {
		// Empty or null content skips both steps and is returned as is. Compression runs before
		// encryption, and the read path relies on this order. For example, compression level 1
		// with security level 0 applies only compression.
		if (!StringUtils.isEmpty(content)) {
			if (compressionLevel >= 1) {
				// 压缩转换
				content = CompressionFactory.INSTANCE.getCompressionInstance(
						compressionLevel).compressString2String(content);
			}
			if (securityLevel >= 1) {
				// 加密转换
				content = SecurityFactory.INSTANCE.getSecurityInstance(
						securityLevel, null).encryptString2String(content);
			}
		}
		return content;
	}

	private String deCompressAndSecurityHandle(String content,
			int compressionLevel, int securityLevel) throws Exception {
		// 解密转换
		if (!StringUtils.isEmpty(content)) {
			if (securityLevel >= 1) {
				content = SecurityFactory.INSTANCE.getSecurityInstance(
						securityLevel, null).dencryptString2String(content);
			}
			if (compressionLevel >= 1) {
				content = CompressionFactory.INSTANCE.getCompressionInstance(
						compressionLevel).decompressString2String(content);
			}
		}
		return content;
	}
}
