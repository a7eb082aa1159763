/*
 * Implements a string cipher on the TEA block function. encryptString2String turns UTF-8 text into
 * padded 8-byte blocks, enciphers each block on its own with the four-word key and Base64-encodes
 * the result without line breaks. dencryptString2String undoes those steps in reverse. An instance
 * holds only its key, fixed at construction, so it can be reused for any number of calls.
 */
package com.sf.security;

import android.util.Base64;

import com.sf.utils.CommonConstans;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * TEA (64-bit blocks, 128-bit key, 32 cycles) with PKCS#5 padding; text is UTF-8 and the cipher
 * text Base64. The key is the first 16 bytes of the given key, or of CommonConstans.TEA_KEY.
 */
public final class TEA2 implements ISecurity {
    private static final int DELTA = 0x9E3779B9;
    private final int[] key = new int[4];

    private TEA2(String keyText) throws Exception {
        // A null key text falls back to CommonConstans.TEA_KEY.
        byte[] keyBytes = (keyText == null ? CommonConstans.TEA_KEY : keyText).getBytes("UTF-8");
        byte[] key16 = new byte[16];
        // Shorter keys are zero-filled at the end and longer ones are cut after 16 bytes, so a
        // 5-byte key gives those 5 bytes then 11 zeros. A multi-byte UTF-8 character can be split
        // at byte 16.
        System.arraycopy(keyBytes, 0, key16, 0, Math.min(16, keyBytes.length));
        ByteBuffer keyBuffer = ByteBuffer.wrap(key16);
        for (int i = 0; i < 4; i++) {
            // ByteBuffer is big-endian by default, so bytes 0 to 3 form key[0] with byte 0 most
            // significant.
            key[i] = keyBuffer.getInt();
        }
    }

    public static TEA2 getInstance(String keyText) throws Exception {
        return new TEA2(keyText);
    }

    public byte[] encrypt(byte[] data) {
        // pad is always 1 to 8. With 13 bytes, 13 % 8 = 5 gives pad 3 and 16 bytes. With 16 bytes,
        // pad is 8, a whole extra block, so even empty input yields one block.
        int pad = 8 - data.length % 8;
        byte[] padded = new byte[data.length + pad];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = data.length; i < padded.length; i++) {
            padded[i] = (byte) pad;
        }
        ByteBuffer in = ByteBuffer.wrap(padded);
        ByteBuffer out = ByteBuffer.allocate(padded.length);
        // Each 8-byte block is read as two big-endian ints and enciphered independently of the
        // others.
        while (in.hasRemaining()) {
            int v0 = in.getInt();
            int v1 = in.getInt();
            int sum = 0;
            for (int i = 0; i < 32; i++) {
                sum += DELTA;
                // Java int addition wraps modulo 2^32, and >>> shifts in zeros, so the words
                // behave as unsigned 32-bit values.
                v0 += ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
                v1 += ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
            }
            out.putInt(v0).putInt(v1);
        }
        return out.array();
    }

    public byte[] decrypt(byte[] data) {
        // encrypt always emits whole blocks and at least one, so any other length cannot be its
        // output.
        if (data.length == 0 || data.length % 8 != 0) {
            throw new IllegalArgumentException("bad TEA cipher text length " + data.length);
        }
        ByteBuffer in = ByteBuffer.wrap(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        while (in.hasRemaining()) {
            int v0 = in.getInt();
            int v1 = in.getInt();
            // DELTA * 32 wraps to the same value sum reaches after 32 encryption cycles, letting
            // the rounds run backwards from there.
            int sum = DELTA * 32;
            for (int i = 0; i < 32; i++) {
                // v1 is undone before v0, the reverse of the order in which encryption updates
                // them.
                v1 -= ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
                v0 -= ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
                sum -= DELTA;
            }
            byte[] block = ByteBuffer.allocate(8).putInt(v0).putInt(v1).array();
            out.write(block, 0, 8);
        }
        byte[] plain = out.toByteArray();
        // The last byte holds the pad count. Since it is 1 to 8, the signed byte value needs no
        // masking.
        int pad = plain[plain.length - 1];
        if (pad < 1 || pad > 8) {
            throw new IllegalArgumentException("bad TEA padding");
        }
        byte[] result = new byte[plain.length - pad];
        System.arraycopy(plain, 0, result, 0, result.length);
        return result;
    }

    @Override
    public String encryptString2String(String content) throws Exception {
        // NO_WRAP keeps the text on one line; decoding uses the same flag.
        return Base64.encodeToString(encrypt(content.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Override
    public String dencryptString2String(String content) throws Exception {
        return new String(decrypt(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
    }
}
