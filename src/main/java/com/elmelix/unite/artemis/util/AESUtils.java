package com.elmelix.unite.artemis.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.elmelix.unite.business.utils.TakeTaskLogUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {

    private static final String SHA1PRNG = "SHA1PRNG";

    private static final String AES = "AES";

    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";// AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式

    private AESUtils() {
        // nothing
    }

    /**
     * 采用AES128加密
     *
     * @param seed        密码种子
     * @param cleartext   明文
     * @return 密文
     */
    public static String encrypt(String seed, String cleartext) {
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext;
        }

        String result = null;
        try {
            result = Base64.encodeToString(encrypt(seed, cleartext.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            TakeTaskLogUtils.e("加密失败: %s", e);
        }
        return result;
    }

    /**
     * 采用AES128解密
     *
     * @param seed        密码种子
     * @param encrypted   密文
     * @return 明文
     */
    public static String decrypt(String seed, String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted;
        }

        try {
            byte[] enc = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] result = decrypt(seed, enc);
            return new String(result);
        } catch (Exception e) {
            TakeTaskLogUtils.e("解密失败: %s", e);
            return null;
        }
    }

    private static byte[] encrypt(String seed, byte[] clear) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        SecretKeySpec skeySpec =  new SecretKeySpec(rawKey, "AES");// AES密钥构造
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);// 全零偏移向量
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);// 构建cipher 加密模式
        byte[] result = cipher.doFinal(clear);// 加密后的密文
        return result;
    }

    private static byte[] decrypt(String seed, byte[] encrypted) throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        SecretKeySpec skeySpec =  new SecretKeySpec(rawKey, "AES");// AES密钥构造
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] result = cipher.doFinal(encrypted);
        return result;
    }

    /**
     * 由种子生成128位AES密钥
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom sr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {    // 4.2及以上版本专用的解决方法
            sr = SecureRandom.getInstance(SHA1PRNG, "Crypto");
        } else {
            sr = SecureRandom.getInstance(SHA1PRNG);
        }
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }
}
