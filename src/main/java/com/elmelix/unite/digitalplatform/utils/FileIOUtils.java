/*
 * Text-file helpers in UTF-8. Writing reports failure as a false return, while reading passes
 * IOException on to the caller.
 */
package com.elmelix.unite.digitalplatform.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reading and writing whole text files (UTF-8).
 */
public class FileIOUtils {

    /**
     * Writes the text over the file, making its folder if needed.
     */
    public static boolean writeFileFromString(String filePath, String content) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Returns false only when the folder is missing and cannot be created. An existing folder,
        // or a bare file name with no parent, goes straight to writing.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            // A null content writes an empty file. Passing false opens the file for overwrite, so
            // old content is dropped even when the new text is shorter.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static String readFile2String(File file) throws IOException {
        return com.elmelix.unite.updatemodule.util.FileUtils.readFileToString(file, Charset.forName("UTF-8"));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
