/*
 * A single static check that counts the path segments of a files-folder path, to tell a normal app
 * location from one nested inside another app's data.
 */
package com.elmelix.unite.digitalplatform.utils;

/**
 * Checks on the environment the app runs in.
 */
public class CheckUtil {

    /**
     * True when the app's files folder lies inside another app's data folder, as it does when a
     * "dual app"/virtual-space host runs the app: /data/data/host/.../data/data/pkg/files instead of
     * /data/data/pkg/files or /data/user/N/pkg/files.
     */
    public static boolean checkVirtualByFileDir(String filesDir) {
        if (filesDir == null) {
            return false;
        }
        String[] parts = filesDir.split("/");
        if (filesDir.startsWith("/data/data/")) {
            // Splitting "/data/data/pkg/files" gives "", data, data, pkg, files: 5 parts, so more
            // parts means nesting. User paths carry one extra segment for the user number, hence
            // the limit of 6.
            return parts.length > 5;
        }
        if (filesDir.startsWith("/data/user/") || filesDir.startsWith("/data/user_de/")) {
            return parts.length > 6;
        }
        return false;
    }
}
