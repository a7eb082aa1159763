package com.elmelix.unite.digitalplatform.utils;

import java.io.File;

/**
 * Deleting folders.
 */
public class FileUtils {

    /**
     * Deletes the folder and everything in it; true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        return deleteAllInDir(dir) && dir.delete();
    }

    /**
     * Empties the folder, keeping the folder itself; true when nothing is left in it.
     */
    public static boolean deleteAllInDir(String dirPath) {
        return dirPath == null || deleteAllInDir(new File(dirPath));
    }

    private static boolean deleteAllInDir(File dir) {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= file.isDirectory() ? deleteDir(file) : file.delete();
            }
        }
        return ok;
    }
}
