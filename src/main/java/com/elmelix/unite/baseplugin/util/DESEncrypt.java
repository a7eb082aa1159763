/*
 * Symmetric string encryption with DES. The constructor derives one key from a password and
 * prepares an encrypting and a decrypting Cipher, which the public methods then reuse. Encryption
 * turns the text into UTF-8 bytes, encrypts them and Base64-encodes the result, and decryption
 * does the reverse. Every failure, from setup to a bad ciphertext, surfaces as a RuntimeException.
 */
package com.elmelix.unite.baseplugin.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class DESEncrypt {
    public static final String KEY = "123456";
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public DESEncrypt(String password) {
        try {
            // getBytes here uses the platform default charset, so the key bytes of a non-ASCII
            // password depend on that charset.
            Key key = getKey(password.getBytes());
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String encrypt(final String value) {
        try {
            return new String(Base64.encodeBase64(encrypt(value.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decrypt(final String value) {
        try {
            return new String(decrypt(Base64.decodeBase64(value.getBytes())), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private byte[] decrypt(byte[] decryptBytes) throws Exception {
        // Both ciphers are shared by every call on this instance, and doFinal resets each one for
        // the next call.
        return decryptCipher.doFinal(decryptBytes);
    }

    // 通过传递进来的密码生成密钥
    private Key getKey(byte[] arrBTmp) throws Exception {
        // 创建一个空的8位字节数组（默认值为0）
        byte[] arrB = new byte[8];
        // 将原始字节数组转换为8位
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            // Copies at most the first 8 bytes: "abcdefghij" keeps "abcdefgh", and a 3-byte
            // password leaves the last 5 bytes at 0.
            arrB[i] = arrBTmp[i];
        }
        return new SecretKeySpec(arrB, "DES");
    }

    private byte[] encrypt(byte[] encryptBytes) throws Exception {
        return encryptCipher.doFinal(encryptBytes);
    }
}
