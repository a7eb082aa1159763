/*
 * Static file helpers: a channel-based copy, quiet closing, and deletion of files by last-modified
 * age, which FileManager uses to prune the event directory.
 */
package com.sf.network.http.gather.xlog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * Returns true only when transferFrom completed without throwing; any error is printed and
     * false is returned. Channels and streams are closed in finally whatever the outcome.
     */
    public static boolean copyFile(File srcFile, File destFile) {
        boolean result = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            fileOutputStream = new FileOutputStream(destFile);
            inputChannel = fileInputStream.getChannel();
            outputChannel = fileOutputStream.getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStreamSafely(inputChannel);
            closeStreamSafely(outputChannel);
            closeStreamSafely(fileInputStream);
            closeStreamSafely(fileOutputStream);

        }
        return result;
    }

    /**
     * Null is ignored and close failures are printed, so cleanup in a finally block never throws
     * from here.
     */
    public static void closeStreamSafely(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes direct children whose lastModified is more than deleteTime ms old. With deleteTime
     * 600000, a file modified 11 minutes ago is removed and one modified 9 minutes ago is kept. A
     * missing or empty directory does nothing, and failed deletes are ignored.
     */
    public static void deleteFilesByLessThanTime(File logDir, long deleteTime) {
        //按照最新时间删除以前的数据
        if (logDir.exists()) {
            long now = System.currentTimeMillis();
            File[] files = logDir.listFiles();
            if (files != null && files.length != 0) {
                for (File file : files) {
                    long fileTime = file.lastModified();
                    if ((now - fileTime) > deleteTime) {
                        file.delete();
                    }
                }
            }
        }
    }
}
