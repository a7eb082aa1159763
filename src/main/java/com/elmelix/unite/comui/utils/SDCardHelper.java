/*
 * Reports how many bytes the primary external storage has free for apps, read fresh through StatFs
 * on every call.
 */
package com.elmelix.unite.comui.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡信息
 */
public class SDCardHelper {

    /** Free bytes on the external storage. */
    public static long getAvailableSdCardSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
