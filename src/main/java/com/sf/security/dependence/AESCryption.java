/*
 * Encrypts and decrypts strings with AES in CBC mode. Both the key and the IV are derived once in
 * the constructor from a single key text. Each call creates and initialises a fresh Cipher, so no
 * cipher state carries over between calls.
 */
package com.sf.security.dependence;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 for the push channel's payloads. The 256-bit key is the SHA-256 of the key text
 * (the agreed password of KeyAgreement), the IV the MD5 of it; cipher text is Base64.
 */
public class AESCryption {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESCryption(String keyText) throws Exception {
        // A null key text is treated as an empty string.
        byte[] keyBytes = (keyText == null ? "" : keyText).getBytes("UTF-8");
        // SHA-256 yields 32 bytes, giving an AES-256 key; MD5 yields 16 bytes, which is exactly
        // the AES block size an IV needs.
        key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyBytes), "AES");
        iv = new IvParameterSpec(MessageDigest.getInstance("MD5").digest(keyBytes));
    }

    public String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Cipher text made with a different key text usually fails the padding check in doFinal
        // and throws.
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
    }
}
