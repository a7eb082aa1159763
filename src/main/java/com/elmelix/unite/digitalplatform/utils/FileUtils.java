/*
 * Folder deletion built on the update module's deleteAllInDir: the folder is emptied first, then
 * removed.
 */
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
        // The folder is removed only after emptying succeeds, because File.delete fails on a
        // folder that still has entries.
        return deleteAllInDir(dir.getPath()) && dir.delete();
    }

    /**
     * Empties the folder, keeping the folder itself; true when nothing is left in it.
     */
    public static boolean deleteAllInDir(String dirPath) {
        return com.elmelix.unite.updatemodule.util.FileUtils.deleteAllInDir(dirPath);
    }
}
