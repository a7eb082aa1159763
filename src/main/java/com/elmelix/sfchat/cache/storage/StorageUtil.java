/*
 * Holds storage size constants and passes root-directory setup on to the ExternalStorage
 * singleton.
 */
package com.elmelix.sfchat.cache.storage;

import android.content.Context;

public class StorageUtil {

    /**
     * 1024 * 1024 = 1,048,576 bytes, so 20 * M below equals 20,971,520 bytes.
     */
    public static final long M = 1024 * 1024;
    /**
     * 外部存储器最小空间
     */
    static final long THRESHOLD_MIN_SPCAE = 20 * M;

    /**
     * 初始化外部存储器的根目录名称
     * @param context
     * @param rootDirName
     */
    public static void init(Context context, String rootDirName) {
        ExternalStorage.getInstance().init(context, rootDirName);
    }
}
