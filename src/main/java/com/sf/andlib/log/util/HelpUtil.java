/*
 * Static helpers for recursive deletion and for turning a map into JSON text.
 */
package com.sf.andlib.log.util;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

public final class HelpUtil {
    private HelpUtil() {
    }

    /**
     * Deletes a file, or a directory's contents; the directory itself goes only with deleteRootDir.
     */
    public static void delete(File file, boolean deleteRootDir) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always removed entirely, nested folders included, whatever
                    // deleteRootDir is.
                    delete(child, true);
                }
            }
            if (!deleteRootDir) {
                return;
            }
        }
        // The result of delete is ignored, so a file that cannot be removed stays without notice.
        file.delete();
    }

    public static String mapStr2Json(Map<String, String> map) {
        // A null map gives null rather than an empty object.
        return map == null ? null : new JSONObject(map).toString();
    }
}
