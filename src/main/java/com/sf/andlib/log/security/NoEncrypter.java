/*
 * Identity encrypter: one shared, lazily made instance turns each line into its bytes in the UTF8
 * charset and adds no separator between lines.
 */
package com.sf.andlib.log.security;

import com.sf.andlib.log.util.Singleton;

import java.io.UnsupportedEncodingException;

/**
 * Writes log text as plain UTF-8.
 */
public class NoEncrypter implements IEncrypter {
    private static final Singleton<NoEncrypter> gDefault = new Singleton<NoEncrypter>() {
        @Override
        protected NoEncrypter create() {
            return new NoEncrypter();
        }
    };

    public static NoEncrypter getDefault() {
        return gDefault.get();
    }

    @Override
    public byte[] seperate() {
        // Null tells FileLog to write nothing between lines.
        return null;
    }

    @Override
    public byte[] encrypted(String msg) {
        try {
            return msg.getBytes(UTF8);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset; UTF8 comes from IEncrypter.
            return msg.getBytes();
        }
    }
}
