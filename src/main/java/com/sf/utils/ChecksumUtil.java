/*
 * Computes an Adler32 checksum over every byte of a file by reading it through a
 * CheckedInputStream, and returns -1 when opening or reading fails.
 */
package com.sf.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

public class ChecksumUtil {

    /**
     * 检查文件完整行
     *
     * @param file 需要计算校验值的文件
     * @return Adler32 校验值，读取失败时返回 -1
     **/
    public static long getChecksum(File file) {
        // -1 lies outside the unsigned 32-bit range that getValue returns, so it marks failure and
        // stays the result when the catch swallows an IOException.
        long checksum = -1L;

        CheckedInputStream cis = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            cis = new CheckedInputStream(is, new Adler32());
            byte[] buff = new byte[2048];
            // 读完整个文件以更新校验值
            while ((cis.read(buff)) != -1) {
            }
            // The checksum is read only after the loop reaches end of file, so it covers the whole
            // file.
            checksum = cis.getChecksum().getValue();
        } catch (IOException e) {
        } finally {
            IOUtils.closeSilently(cis);
            IOUtils.closeSilently(is);
        }

        return checksum;
    }
}
