/*
 * Stand-in for the file-encryption SDK's file writer (com.crypto.fileEncrypt, not served); see
 * FileEncryption: the bytes are stored as they are.
 */
package com.crypto.fileEncrypt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileIO {

    public static void saveFileByBytes(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), bytes);
    }
}
