/*
 * AES helpers that take the key as a hex string and exchange ciphertext as lower-case hex, using
 * ECB with PKCS5 padding. Both methods catch every exception and fall back to an empty byte array,
 * so a bad key or corrupt input gives an empty string instead of an error.
 */
package com.elmelix.unite.comuser.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class AESCoder {

    private static final String ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    public static final String SALT = "REPLACE_WITH_32_HEX_CHAR_AES_KEY";

    private AESCoder() {
    }

    private static Key toKey(byte[] key) {
        return new SecretKeySpec(key, ALGORITHM);
    }

    /**
     * 加密
     */
    public static String encrypt(String text, String key) {
        byte[] resultbt = new byte[0];
        try {
            // The hex key must decode to 16, 24 or 32 bytes, that is 32, 48 or 64 hex characters;
            // odd-length or non-hex keys make decodeHex throw.
            Key k = toKey(Hex.decodeHex(key.toCharArray()));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            // Padding rounds up to whole 16-byte blocks, so 5 bytes of text become 16 bytes, or 32
            // hex characters.
            resultbt = cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(Hex.encodeHex(resultbt));
    }

    /**
     * 解密
     */
    public static String decrypt(String text, String key) {
        byte[] resultbt = new byte[0];
        try {
            Key k = toKey(Hex.decodeHex(key.toCharArray()));
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, k);
            // Ciphertext must be hex whose length is a multiple of 32 characters, or doFinal fails
            // and the result is an empty string.
            resultbt = cipher.doFinal(Hex.decodeHex(text.toCharArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(resultbt);
    }
}
