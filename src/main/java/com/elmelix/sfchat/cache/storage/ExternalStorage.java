/*
 * A single shared instance creates the chat folder when init runs. The folder is the app's
 * external files directory, or a child with a non-empty rootDirName, and it is made only if
 * absent.
 */
package com.elmelix.sfchat.cache.storage;

import android.content.Context;

import java.io.File;

/**
 * The chat module's folder on external storage (under the app's external files when given no root name).
 */
public class ExternalStorage {
    private static final ExternalStorage INSTANCE = new ExternalStorage();

    public static ExternalStorage getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String rootDirName) {
        File base = context.getExternalFilesDir(null);
        File root = rootDirName == null || rootDirName.isEmpty() ? base : new File(base, rootDirName);
        // The null check covers an empty root name while no external files directory is available.
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
    }
}
