/*
 * Stream filter that collects arrays passed to write(byte[]) in a CacheData sized by max, and
 * gzips each chunk CacheData hands back through receive. The GZIPOutputStream wraps this object,
 * so its compressed output returns through the inherited write overloads straight to out. Closing
 * first closes the gzip stream with mClosing set, which writes the trailer and re-enters close to
 * close out.
 */
package com.sf.fengya.logutil;

import java.io.BufferedOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class LogOutputStream_bk extends FilterOutputStream implements CacheData.ReceiveCached {

    private static final int MAX_LENGTH = 512;

    private CacheData mCacheData;

    private GZIPOutputStream gzipOutputStream = null;

    private boolean mClosing = false;

    LogOutputStream_bk(OutputStream out, int max) {
        super(new BufferedOutputStream(out));
        // -1 selects the default of 512.
        max = max == -1 ? MAX_LENGTH : max;

        try {
            // The gzip header is written at this point, through this object, to the buffered
            // stream.
            gzipOutputStream = new GZIPOutputStream(this);
        } catch (IOException e) {
            L.e(e.getMessage());
        }
        mCacheData = new CacheData(max);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // Without a cache, or once closing has begun, arrays go straight to out without being
        // compressed.
        if (mCacheData == null || mClosing) {
            out.write(buffer);
            return;
        }
        mCacheData.cached(buffer, this);
    }


    @Override
    public void receive(byte[] cache) {
        try {
            gzipOutputStream.write(cache);
            gzipOutputStream.flush();
        } catch (IOException e) {
            L.e(e.getMessage());
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    @Override
    public void close() throws IOException {
        // The second entry comes from gzipOutputStream.close calling close on this stream.
        if (mClosing) {
            super.close();
            return;
        }
        mClosing = true;
        gzipOutputStream.close();
    }

}
