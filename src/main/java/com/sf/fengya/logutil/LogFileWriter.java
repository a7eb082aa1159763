/*
 * Creates a new log file named prefix_timestamp.log in a given folder and appends text to it,
 * flushing after each write so that every line reaches the file at once. If the file cannot be
 * created, write and close do nothing.
 */
package com.sf.fengya.logutil;

import android.support.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFileWriter {

    private static final String TAG = "LogFileWriter";

    private static final DateFormat DATE_FORMAT_FILE_NAME = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    private static final int MAX_LENGTH = 512;

    private BufferedWriter mBufferedWriter;

    File file;

    public LogFileWriter(@NonNull String fileDir, String prefix) {
        if (!fileDir.endsWith(File.separator)) {
            fileDir = fileDir + File.separator;
        }
        if (prefix == null) {
            prefix = "";
        }

        // Example: "/x/FyLog" and "app" give "/x/FyLog/app_" plus 17 digits plus ".log"; with a
        // null prefix the name starts with "_".
        String filePath = fileDir + prefix + "_" + DATE_FORMAT_FILE_NAME.format(new Date()) + ".log";
        file = new File(filePath);
        // 先建出整条路径（含父目录），再删掉以同名目录形式建出的末级，随后建成文件
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            // This also removes an existing file of the same name, so every writer starts with an
            // empty file.
            file.delete();
        }

        try {
            file.createNewFile();
            // mBufferedWriter stays null if creation fails; the null checks in write and close
            // rely on this.
            mBufferedWriter = new BufferedWriter(new FileWriter(file, true));
        } catch (IOException e) {
            L.e(e.getMessage());
        }

        L.i(TAG, "File: " + file.getName());
    }

    public void write(String text) throws IOException {
        if (mBufferedWriter != null) {
            mBufferedWriter.write(text);
            mBufferedWriter.flush();
        }
    }

    public void close() throws IOException {
        if (mBufferedWriter != null) {
            mBufferedWriter.flush();
            mBufferedWriter.close();
        }
    }
}
