/*
 * Path and file helpers for downloads: names from URLs, a private-storage check, recursive
 * clean-up and quiet stream closing.
 */
package com.sf.appupdater.utils;

import android.content.Context;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean copyFile(File src, File dest) {
        return com.sf.network.http.gather.xlog.FileUtils.copyFile(src, dest);
    }

    /**
     * The last path segment of a URL, without its query; null when there is none.
     */
    public static String getFilename(String url) {
        if (url == null) {
            return null;
        }
        // Uri drops the query, so a URL ending in /dl/app.apk?t=1 gives "app.apk".
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null || segment.length() == 0 ? null : segment;
    }

    /**
     * The file name's extension without the dot, or null.
     */
    public static String getFileExtensionName(String url) {
        String name = getFilename(url);
        if (name == null) {
            return null;
        }
        // Uses the last dot: "app.tar.gz" gives "gz", "app" and "app." give null, and ".apk" gives
        // "apk".
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1);
    }

    /**
     * Whether the directory lies in the app's private storage (where other apps, the installer
     * included, can't read).
     */
    public static boolean isInternalStorage(Context context, File directory) {
        if (directory == null) {
            return false;
        }
        String dataDir = context.getApplicationInfo().dataDir;
        return dataDir != null && directory.getAbsolutePath().startsWith(new File(dataDir).getAbsolutePath());
    }

    /**
     * Deletes everything below the directory.
     */
    public static void deleteFiles(File directory) {
        // A null directory, or one that can't be listed, returns at once.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // the directory passed in is kept, and failed deletes are ignored.
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            // Close errors are swallowed, so this fits finally blocks where a second exception
            // would hide the first.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
