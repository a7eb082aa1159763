/*
 * Provides a shared IEncrypter that GZIP-compresses the UTF-8 bytes of each message and reports
 * four space bytes as its separator.
 */
package com.sf.andlib.log.security;

import android.text.TextUtils;

import com.sf.andlib.log.util.Singleton;
import com.sf.network.http.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipEncrypter implements IEncrypter {
    private static final Singleton<GzipEncrypter> gDefault = new Singleton<GzipEncrypter>() {

        @Override
        protected GzipEncrypter create() {
            return new GzipEncrypter();
        }
    };
    public static GzipEncrypter getDefault() {
        return gDefault.get();
    }

    @Override
    public byte[] seperate() {
        return seperate;
    }

    private byte[] seperate = {' ',' ',' ',' '};

    @Override
    public byte[] encrypted(String msg) {
        // Null or empty messages yield null rather than an empty GZIP stream.
        if (TextUtils.isEmpty(msg)) return null;

        ByteArrayOutputStream out = null;
        GZIPOutputStream gzipOut = null;
        try {
            out = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(out);
            gzipOut.write(msg.getBytes(UTF8));
            // Closing the GZIP stream before toByteArray writes the trailer, so the returned bytes
            // form a complete GZIP member; on IOException null is returned.
            gzipOut.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(out);
            IoUtils.close(gzipOut);
        }
        return null;
    }
}
