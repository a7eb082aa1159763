/*
 * Hashes a text's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two hex digits. A
 * null value throws.
 */
package com.elmelix.sfchat.utils.string;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
public class MD5 {

    public static String getStringMD5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a byte of -1 into 255, printed ff; %02x pads 10 to 0a, so each
                // byte gives two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
