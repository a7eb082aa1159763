package com.sf.utils.niva.compression;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP of UTF-8 text, Base64-encoded.
 */
public final class GZip implements ICompression {
    private static final GZip INSTANCE = new GZip();

    private GZip() {
    }

    public static GZip getInstance() {
        return INSTANCE;
    }

    @Override
    public String compressString2String(String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public String decompressString2String(String content) throws Exception {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(content, Base64.NO_WRAP)));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
