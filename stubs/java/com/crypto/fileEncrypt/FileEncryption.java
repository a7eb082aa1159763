/*
 * Stand-in for the file-encryption SDK (com.crypto.fileEncrypt, not served): the app's photo and
 * record files pass through it. It has no cipher of its own here: files are stored and read as
 * they are, so fileEncrypt and fileDecrypt copy a file to the target path.
 */
package com.crypto.fileEncrypt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileEncryption {

    /** Stores srcFile at descFile; the stored path, or null when it can't be written. */
    public String fileEncrypt(String srcFile, String descFile) {
        return copy(srcFile, descFile);
    }

    /** Reads the stored srcFile back into descFile; the plain file's path, or null. */
    public String fileDecrypt(String srcFile, String descFile) {
        return copy(srcFile, descFile);
    }

    /** The stored file's content; null when it can't be read. */
    public byte[] fileDecryptBytes(String srcFile) {
        try {
            return Files.readAllBytes(new File(srcFile).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static String copy(String srcFile, String descFile) {
        try {
            File target = new File(descFile);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(srcFile).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return descFile;
        } catch (IOException e) {
            return null;
        }
    }
}
