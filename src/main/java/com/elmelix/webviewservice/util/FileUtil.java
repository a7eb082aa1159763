/*
 * Returns the external storage root and ensures directories exist.
 */
package com.elmelix.webviewservice.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件/目录工具
 */
public class FileUtil {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 目录不存在就创建 */
    public static boolean checkDir(String dir) {
        File file = new File(dir);
        // False when creation fails, e.g. when a plain file already holds that path.
        return file.isDirectory() || file.mkdirs();
    }
}
