/*
 * Process-wide holder for scan settings. register must run before getWidth, getHeight or cacheWH,
 * because mPreferences stays null until then; the buffer methods do not need it.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the preview size the camera last agreed to and one preview buffer for reuse between scans.
 */
public class FastScanUtil {
    private static final FastScanUtil INSTANCE = new FastScanUtil();
    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;
    private SharedPreferences mPreferences;
    /**
     * At most one spare buffer: getBuff hands it out and cacheBuff puts one back.
     */
    private byte[] mBuff;

    public static FastScanUtil getInstacne() {
        return INSTANCE;
    }

    public void register(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("fast_scan", Context.MODE_PRIVATE);
    }

    public int getWidth() {
        return mPreferences.getInt("width", DEFAULT_WIDTH);
    }

    public int getHeight() {
        return mPreferences.getInt("height", DEFAULT_HEIGHT);
    }

    public void cacheWH(int width, int height) {
        // apply writes to disk in the background, but the new values are readable at once.
        mPreferences.edit().putInt("width", width).putInt("height", height).apply();
    }

    /**
     * The cached buffer when it has the size asked for, else a new one.
     */
    public synchronized byte[] getBuff(int size) {
        // The buffer is taken out before the size check, so two callers never get the same array.
        // With 100 bytes cached and 200 asked for, the cached array is dropped and a new 200-byte
        // array is returned.
        byte[] buff = mBuff;
        mBuff = null;
        return buff != null && buff.length == size ? buff : new byte[size];
    }

    public synchronized void cacheBuff(byte[] buff) {
        mBuff = buff;
    }
}
