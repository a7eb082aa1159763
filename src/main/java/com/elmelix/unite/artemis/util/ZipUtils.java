/*
 * Packs one file into a zip and extracts a zip into a folder; both use a shared buffered stream
 * copy.
 */
package com.elmelix.unite.artemis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压
 */
public class ZipUtils {

    /** Packs one file into a zip holding it under its own name. */
    public static void zipFile(File source, File zip) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = new FileInputStream(source)) {
            // The entry is named by the bare file name, with no folder part.
            out.putNextEntry(new ZipEntry(source.getName()));
            copy(in, out);
            out.closeEntry();
        }
    }

    /** Extracts every entry of a zip into a folder. */
    public static void unzipFile(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // The canonical form resolves ".." and links, so the check below compares real paths.
            String base = folder.getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                String path = target.getCanonicalPath();
                // An entry such as "../x" that resolves outside the folder aborts the extraction
                // with an IOException; files already written stay in place.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created because file entries may come before, or without,
                // their directory entries.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // Reads from ZipInputStream end at the end of the current entry, so copy
                    // writes only this entry and the zip stream stays open.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Moves up to 8192 bytes per read until the input ends.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
