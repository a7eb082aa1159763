/*
 * Copies an asset or a file to a target file through one stream-copy routine that creates the
 * target's parent folders first. Both public methods report an IOException as false.
 */
package com.elmelix.unite.artemis.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制
 */
public class FileUtil {

    /** Copies an asset to a file path; false when it can't. */
    public static boolean copyAssets(Context context, String assetName, String targetPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            // The try closes the asset stream, and copy closes the target stream.
            return copy(in, new File(targetPath));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFiles(File source, File target) {
        try (InputStream in = new FileInputStream(source)) {
            return copy(in, target);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean copy(InputStream in, File target) throws IOException {
        // Parent folders are created so a path into a new directory works; an existing target file
        // is overwritten.
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Reads up to 8192 bytes at a time until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
