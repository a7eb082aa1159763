/*
 * Produces MD5 digests of UTF-8 text as 32 lower-case hex characters. Each getInstance call builds
 * a fresh instance with its own MessageDigest.
 */
package com.sf.security;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public final class MD5 {
    private final MessageDigest digest;

    private MD5() throws Exception {
        digest = MessageDigest.getInstance("MD5");
    }

    public static MD5 getInstance() throws Exception {
        return new MD5();
    }

    /**
     * Synchronized because the MessageDigest keeps state between calls; digest() also resets it
     * for the next text.
     */
    public synchronized String digest(String text) throws Exception {
        byte[] bytes = digest.digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension: byte -1 gives 15 for both nibbles, so "ff". The high
            // nibble comes first, and leading zeros are kept.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
