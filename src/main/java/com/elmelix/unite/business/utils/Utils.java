/*
 * Reads whole files into memory.
 */
package com.elmelix.unite.business.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件读取
 */
public class Utils {

    /** A file's bytes; null when it can't be read. */
    public static byte[] getBytes(String path) {
        try {
            // Runtime errors are caught too, so a null path yields null rather than throwing.
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
