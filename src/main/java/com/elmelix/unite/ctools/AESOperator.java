/*
 * Encrypts and decrypts whole files with AES in CBC mode with PKCS5 padding. The key comes from
 * JniUtils and the IV is fixed. getInstance lazily builds one instance, whose initCipher prepares
 * an encrypt Cipher and a decrypt Cipher that every later call reuses. fileEncrypt streams the
 * source through a CipherInputStream into the target, and fileDecrypt streams it through a
 * CipherOutputStream. Both create parent directories and the target file first, and return the
 * target path on success or null after logging a failure.
 */
package com.elmelix.unite.ctools;

import com.elmelix.unite.comcourier.util.CommLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密帮助类
 */
public class AESOperator {

    public static final String ALGORITHM = "AES";
    private static final String ALGOR_PADDING = "AES/CBC/PKCS5Padding";
    //使用CBC模式，需要一个向量iv，可增加加密算法的强度
    private static final String ivParameter = "1020304050607080";
    private SecretKeySpec mKey = null;

    private static AESOperator instance = null;
    private static final String TAG = "AESOperator";

    /**
     * Cipher
     */
    private Cipher mEncryptCipher;
    private Cipher mDecryptCipher;

    /**
     * initCipher logs its own errors, so the instance is kept and returned even when key or cipher
     * setup failed. In that case both Cipher fields stay null.
     */
    public static AESOperator getInstance() {
        if (instance == null) {
            synchronized (AESOperator.class) {
                try {
                    instance = new AESOperator();
                    instance.initCipher();
                } catch (Exception e) {
                    CommLogUtils.e(e);
                }
            }
        }
        return instance;
    }

    private AESOperator() {

    }

    private void initCipher() {
        try {
            String sKey = new JniUtils().getPsdFromJni();


            // AES accepts only 16, 24 or 32 key bytes. Any other length makes init throw, and the
            // exception is logged.
            byte[] raw = sKey.getBytes("ASCII");
            mKey = new SecretKeySpec(raw, ALGORITHM);

            // CBC needs a 16-byte IV, and the constant has 16 characters. Both ciphers share this
            // IV, so decryption matches encryption.
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());

            mEncryptCipher = Cipher.getInstance(ALGOR_PADDING);
            // After each doFinal, which the cipher streams trigger at end of data, the Cipher
            // returns to this initialized state. That is what lets the same object process one
            // file after another.
            mEncryptCipher.init(Cipher.ENCRYPT_MODE, mKey, iv);

            mDecryptCipher = Cipher.getInstance(ALGOR_PADDING);
            mDecryptCipher.init(Cipher.DECRYPT_MODE, mKey, iv);

        } catch (Exception e) {
            CommLogUtils.e(e);
        }
    }


    /**
     * The source stream is opened and closed here. doEncryptToFile only reads from it.
     */
    public String fileEncrypt(String srcFile, String descFile) {
        InputStream is = null;
        try {
            is = new FileInputStream(srcFile);
            doEncryptToFile(is, descFile);
            return descFile;
        } catch (Exception e) {
            CommLogUtils.e(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    CommLogUtils.e(e);
                }
            }
        }
        // null signals failure. The target file, created before writing, may remain partly
        // written.
        return null;
    }

    public String fileDecrypt(String srcFile, String descFile) {
        try {
            doDecryptFile(srcFile, descFile);
            return descFile;
        } catch (Exception e) {
            CommLogUtils.e(e);
        }
        return null;
    }


    /**
     * 创建文件夹，创建文件
     *
     * @param path
     * @return
     * @throws IOException
     */
    private static File mkdirFiles(String path) throws IOException {
        File file = new File(path);
        // getParentFile is null for a bare file name, and that case throws NullPointerException.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The result of createNewFile is ignored. An existing file is then truncated by the
        // FileOutputStream that opens it.
        file.createNewFile();
        return file;
    }

    private void doEncryptToFile(InputStream inputStream, String encryptFilePath) throws Exception {
        OutputStream outputStream = null;
        CipherInputStream cip = null;
        try {
            outputStream = new FileOutputStream(mkdirFiles(encryptFilePath));
            cip = new CipherInputStream(inputStream, mEncryptCipher);
            byte[] cache = new byte[1024];
            int len = -1;
            // CipherInputStream adds padding when its input ends, so the final padded block
            // arrives before read returns -1.
            while ((len = cip.read(cache)) > 0) {
                outputStream.write(cache, 0, len);
                outputStream.flush();
            }
        } catch (IOException e) {
            CommLogUtils.e(e);
            throw e;
        } finally {
            // Closing the CipherInputStream also closes the source stream passed in.
            if (cip != null) {
                cip.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * 解密文件
     */
    private void doDecryptFile(String encryptFilePath, String descFilePath) throws Exception {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        CipherOutputStream cop = null;
        try {
            inputStream = new FileInputStream(encryptFilePath);
            outputStream = new FileOutputStream(mkdirFiles(descFilePath));
            // CipherOutputStream holds back partial blocks. The last block and the removal of
            // padding happen only on close, so it must be closed before the file stream.
            cop = new CipherOutputStream(outputStream, mDecryptCipher);
            byte[] cache = new byte[1024];
            int len = -1;
            // The loop ends when read returns -1 at the end of the encrypted file.
            while ((len = inputStream.read(cache)) >= 0) {
                System.out.println();
                cop.write(cache, 0, len);
                cop.flush();
            }
        } catch (IOException e) {
            CommLogUtils.e(e);
            throw e;
        } finally {
            // Closing this first finishes decryption and also closes outputStream beneath it.
            if (cop != null) {
                cop.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

}
