/*
 * Provides a shared IEncrypter that UTF-8 encodes the text and inverts every bit of every byte,
 * with no separator.
 */
package com.sf.andlib.log.security;

import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

/**
 * 说明 一个简单的加密算法
 */
public class BitFlipEncrypter implements IEncrypter {
    private static final Singleton<BitFlipEncrypter> gDefault = new Singleton<BitFlipEncrypter>() {

        @Override
        protected BitFlipEncrypter create() {
            return new BitFlipEncrypter();
        }
    };
    public static BitFlipEncrypter getDefault() {
        return gDefault.get();
    }

    @Override
    public byte[] encrypted(String origin) {
        try {
            byte[] bytes = origin.getBytes(UTF8);
            for (int i = 0; i < bytes.length; i++) {
                // XOR with all ones inverts each bit, e.g. 0x41 becomes 0xBE; applying it again
                // restores the original bytes.
                bytes[i] = (byte) (bytes[i] ^ 0xFFFFFFFF); // ~
            }
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] seperate() {
        return null;
    }
}
