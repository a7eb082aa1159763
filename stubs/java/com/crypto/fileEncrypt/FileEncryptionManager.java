/*
 * Stand-in for the file-encryption SDK's entry point (com.crypto.fileEncrypt, not served); see
 * FileEncryption.
 */
package com.crypto.fileEncrypt;

public class FileEncryptionManager {
    private static final FileEncryptionManager INSTANCE = new FileEncryptionManager();
    private final FileEncryption fileEncryption = new FileEncryption();

    public static FileEncryptionManager getInstance() {
        return INSTANCE;
    }

    public FileEncryption getFileEncryption() {
        return fileEncryption;
    }
}
