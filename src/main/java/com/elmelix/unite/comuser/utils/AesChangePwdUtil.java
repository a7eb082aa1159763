/*
 * Encrypts a password for the change-password flow. getPwdByEncrypt runs AES/ECB/PKCS5 with a
 * fixed hex key, turns the ciphertext into lower-case hex with its own encoder and prefixes
 * "AES_". The private encode and decode helpers convert between bytes and hex, and decrypt
 * reverses encrypt with the same key and hex format.
 */
package com.elmelix.unite.comuser.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesChangePwdUtil {
    /**
     * 算法/加密模式/填充
     */
    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    public static final String ALGORITHM = "AES";
    private static final String LOGION_KEY = "REPLACE_WITH_32_HEX_CHAR_AES_KEY";
    private static String LOGION_ENCRYPT_TITLE = "AES_";


    public static String getPwdByEncrypt(String pwd) {
        // If encrypt fails it returns null, and StringBuffer appends that as the text "null" after
        // the prefix.
        return new StringBuffer().append(LOGION_ENCRYPT_TITLE).append(encrypt(pwd, LOGION_KEY)).toString();
    }

    /**
     * 转换成SecretKeySpec对象
     *
     * @param key
     */
    private static SecretKeySpec toKey(byte[] key) {
        return new SecretKeySpec(key, ALGORITHM);
    }


    /**
     * 加密
     *
     * @param text 需要加密的文本内容
     * @param key  加入的字符串
     * @return 加密后的字符串（ 存在Null返回）
     */
    private static String encrypt(String text, String key) {
        String encryptStr = null;
        try {
            // The key string goes through the same hex decoder as ciphertext, so its length in
            // characters must be twice a valid AES key size.
            Key k = toKey(decode(key));
            //算法/模式/填充
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //初始化模式为加密模式和密钥
            cipher.init(Cipher.ENCRYPT_MODE, k);
            //执行加密并返回加密字节数组
            byte[] resultbt = cipher.doFinal(text.getBytes());
            //转码成16进制字符串
            encryptStr = String.valueOf(encode(resultbt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    /**
     * 解密
     *
     * @param text
     */
    private static String decrypt(String text, String key) {
        String decryText = null;
        try {
            Key k = toKey(decode(key));
            //算法/模式/填充
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //初始化模式为解密模式和密钥
            cipher.init(Cipher.DECRYPT_MODE, k);
            //执行解密并返回解密字节数组
            byte[] resultbt = cipher.doFinal(decode(text));
            //转码成String
            decryText = new String(resultbt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryText;
    }


    /**
     * 将二进制转换成16进制
     *
     * @param buf
     */
    private static String encode(byte[] buf) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff" instead of a
            // sign-extended string. A one-digit result such as "a" for 10 is padded to "0a", which
            // keeps two characters per byte.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString().trim();
    }

    /**
     * 将16进制转换为二进制
     *
     * @param hexStr
     */
    private static byte[] decode(String hexStr) {
        // An odd length drops the last character, since only full pairs become bytes.
        byte[] bytes = new byte[hexStr.length() / 2];
        String subStr;

        for (int i = 0; i < bytes.length; i++) {
            //取出每2个字符中的高位字符
            subStr = hexStr.substring(2 * i, 2 * i + 1);
            // Each pair is parsed as a 0x-prefixed number, so "ff" gives 255, which byteValue
            // narrows to -1. A non-hex pair throws NumberFormatException, which encrypt and
            // decrypt catch and turn into null.
            bytes[i] = Integer.decode("0x" + subStr + hexStr.substring(2 * i + 1, 2 * i + 1 + 1)).byteValue();
        }
        return bytes;
    }
}
