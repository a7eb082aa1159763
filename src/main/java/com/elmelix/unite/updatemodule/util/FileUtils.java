/*
 * Static file helpers used by the plugin code: reading a whole file as text, hashing a file to
 * upper-case hex MD5, and emptying a directory tree while keeping its root.
 */
package com.elmelix.unite.updatemodule.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具: 读文本, 取MD5, 清空目录
 */
public class FileUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private FileUtils() {
    }

    public static String readFileToString(File file, Charset charset) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized once from the length at open time; the loop stops when it is
            // full or read reports the end, and only the bytes read are decoded, so a file that
            // shrank gives a shorter string.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, charset);
        }
    }

    /**
     * @return 文件MD5的大写十六进制串, 文件不可读时为""
     */
    public static String getFileMD5ToString(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            byte[] md5 = digest.digest();
            char[] out = new char[md5.length * 2];
            for (int i = 0; i < md5.length; i++) {
                // Bytes are signed, so masking after the shift keeps the index in 0..15; for
                // example byte 0xAB (-85) yields 'A' then 'B'.
                out[i * 2] = HEX_DIGITS[(md5[i] >>> 4) & 0x0f];
                out[i * 2 + 1] = HEX_DIGITS[md5[i] & 0x0f];
            }
            return new String(out);
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 删除目录下的所有文件和子目录, 目录本身保留
     */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = dirPath == null ? null : new File(dirPath);
        if (dir == null || !dir.isDirectory()) {
            // A null path or a plain file gives false; a path that does not exist counts as
            // already empty and gives true.
            return dir != null && !dir.exists();
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    ok &= deleteAllInDir(f.getPath()) && f.delete();
                } else {
                    ok &= f.delete();
                }
            }
        }
        return ok;
    }
}
