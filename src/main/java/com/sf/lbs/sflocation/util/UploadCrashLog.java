/*
 * Writes crash text to a per-user, per-day log file and packs single log files into zip archives,
 * all under "<external storage>/<package>/" in the subfolders exclog, tracelog and log. It also
 * collects finished log files for upload. Each time zipLogFile runs, it records the source path
 * and zip path in static fields that callers read through getLogName and getZipName. Today's files
 * are left out of the collected lists.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sf.lbs.api.util.CommUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadCrashLog {
    /**
     * The type picks the subfolder in getLogPath: CRASH is exclog, TRACE is tracelog, NORMAL is
     * log.
     */
    private static final int LOG_TYPE_TRACE = 1, LOG_TYPE_CRASH = 0, LOG_TYPE_NORMAL = 2;

    static private File file;
    /**
     * These hold the paths from the most recent zipLogFile call and are shared by all callers.
     */
    private static String sZipName = "", sLogName = "";
    private static String mUserName = "";
    /**
     * This is a 1 MiB cap. Once the day's file reaches 1,048,576 bytes, later entries are dropped
     * rather than rotated.
     */
    private static final int fileMaxSize = 1024 * 1024;
    /**
     * Fixed at 0, so the crash file name always ends in ".log0".
     */
    private static final int logPage = 0;
    private static final String TAG = "UploadCrashLog";

    public static String getZipName() {
        return sZipName;
    }

    public static String getLogName() {
        return sLogName;
    }

    protected static void saveCrashLog(String log) {
        try {
            File file = getLogFile();
            // getLogFile has already created the file, so exists fails only if creation failed.
            // Each entry is written as "time:log\r\n".
            if (file.exists() && file.length() < fileMaxSize) {
                String time = DateUtil.dateToCrashLogContent(new Date());
                FileOutputStream fos = new FileOutputStream(file, true);
                fos.write((time + ":" + log + "\r\n").getBytes());
                fos.close();
            }
        } catch (Exception ex) {
            CommUtil.d(TraceApplication.mContext,TAG,  CommUtil.getStackTrace(ex));
        }
    }

    public static synchronized void zipLogFile(String fileName) {

        try {
            // Names containing "loc" are treated as trace logs. For "a_loc.txt", the source is
            // <sd>/<pkg>/log/a_loc.txt and the zip is <sd>/<pkg>/tracelog/<username>_a_loc.zip.
            // All other names are zipped in place inside exclog.
            if (fileName.contains("loc")) {
                sLogName = getLogPath(TraceApplication.mContext, LOG_TYPE_NORMAL) + "/" + fileName;
                saveZipLog(fileName, LOG_TYPE_TRACE);
            } else {
                sLogName = getLogPath(TraceApplication.mContext, LOG_TYPE_CRASH) + "/" + fileName;
                saveZipLog(fileName, LOG_TYPE_CRASH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized void saveZipLog(String fileName, int logType) {

        if (logType == LOG_TYPE_TRACE) {
            // fileName must contain a dot. Otherwise lastIndexOf returns -1, substring throws,
            // zipLogFile catches it, and sZipName keeps its previous value while sLogName is
            // already updated.
            sZipName = getLogPath(TraceApplication.mContext, LOG_TYPE_TRACE) + "/"
                    + SharedPreference.getPreferString("username")
                    + "_"
                    + fileName.substring(0, fileName.lastIndexOf(".")) + ".zip";

            zipFile(getLogPath(TraceApplication.mContext, LOG_TYPE_NORMAL) + "/" + fileName, sZipName);

        } else if (logType == LOG_TYPE_CRASH) {
            sZipName = getLogPath(TraceApplication.mContext, LOG_TYPE_CRASH) + "/"
                    + fileName.substring(0, fileName.lastIndexOf(".")) + ".zip";

            zipFile(getLogPath(TraceApplication.mContext, LOG_TYPE_CRASH) + "/" + fileName, sZipName);
        }
    }

    /**
     * Returns "" if CommUtil throws. new File("") is not a directory, so getAllLogs then finds no
     * trace files.
     */
    private static String getTraceLogPath() {
        String traceLogPath = "";
        try {
            traceLogPath = CommUtil.getLogPath(TraceApplication.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return traceLogPath;
    }


    @NonNull
    public static List<File> getAllFileInTraceLog() {


        List<File> fileList = new ArrayList<>();


        // getLogPath creates the folder if it is missing. list() can still return null on an I/O
        // error, which the check guards against.
        File fileY = new File(getLogPath(TraceApplication.mContext, LOG_TYPE_TRACE));
        if (fileY.exists() && fileY.list() != null) {
            for (String s : fileY.list()) {
                fileList.add(new File(fileY, s));
            }
        }

        return fileList;
    }

    @NonNull
    public static List<File> getAllLogs() {
        List<File> fileList = new ArrayList<>();

        try {
            String path = getTraceLogPath();
            File file = new File(path);
            // Files whose name contains today's date string are skipped, so the current day's log,
            // which may still be written to, is not collected. A null list() throws here and is
            // caught below, giving an empty or partial list.
            if (file.isDirectory() && file.list().length > 0) {
                for (String s : file.list()) {
                    if (!s.contains(CommUtil.dateToNormalLogFileNameStr(new Date()))) {
                        fileList.add(new File(file, s));
                    }
                }
            }

            // Crash files from exclog are added after the trace files.
            List<File> crashFileList = getCrashFile();

            if (crashFileList != null) {
                fileList.addAll(crashFileList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return fileList;
    }

    private static List<File> getCrashFile() {

        File fileX = new File(getLogPath(TraceApplication.mContext, LOG_TYPE_CRASH));

        List<File> fileList = new ArrayList<>();

        if (fileX.exists() && fileX.list() != null) {
            for (String s : fileX.list()) {
                // Skips today's crash file. It matches because saveLogFile builds names with the
                // same DateUtil date string.
                if (!s.contains(DateUtil.dateToCrashLogFileNameStr(new Date()))) {
                    fileList.add(new File(fileX, s));
                }
            }
        }

        return fileList;
    }

    private static File getLogFile() throws IOException {
        String filePath = saveLogFile(logPage);
        // Also stores the file in the static field file.
        file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    private static String saveLogFile(int page) {
        mUserName = SharedPreference.getPreferString("username");

        String savePath = getLogPath(TraceApplication.mContext, LOG_TYPE_CRASH);

        // For username "u1" and date string D, this gives <exclog>/u1_D_exception.log0. If the
        // preference returned null, string concatenation writes "null".
        String fileName = savePath + File.separator
                + mUserName
                + "_"
                + DateUtil.dateToCrashLogFileNameStr(new Date())
                + "_exception"
                + ".log"
                + (page);

        return fileName;
    }

    /**
     * The folder is created with mkdirs on every call. A type matching none of the three constants
     * returns the package folder with a trailing separator.
     */
    private static String getLogPath(Context context, int logTpye) {
        StringBuilder path = new StringBuilder();
        path.append(getSDPath());
        path.append(File.separator);
        path.append(context.getPackageName());
        path.append(File.separator);

        if (logTpye == LOG_TYPE_CRASH) {
            path.append("exclog");
        }

        if (logTpye == LOG_TYPE_TRACE) {
            path.append("tracelog");
        }

        if (logTpye == LOG_TYPE_NORMAL) {
            path.append("log");
        }
        File file = new File(path.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return path.toString();
    }

    private static String getSDPath() {
        File sdDir = null;
        boolean isExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        // When external storage is not mounted, the prefix is empty, so paths start at the
        // filesystem root, for example "/<package>/exclog".
        return (sdDir == null ? "" : sdDir.toString());
    }

    private static void zipFile(String src, String des) {

        try {
            File zipFile = new File(des);
            // An existing zip is never replaced. Zipping the same source again after it has grown
            // keeps the old archive.
            if (zipFile.exists()) {
                return;
            }
            File srcFile = new File(src);
            if (srcFile.exists()) {
                File file = new File(des);
                InputStream input = new FileInputStream(srcFile);
                ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(file));
                // The archive holds one entry named after the source file, copied in 1 KiB chunks.
                zipOut.putNextEntry(new ZipEntry(srcFile.getName()));
                int temp = 0;
                byte[] byt = new byte[1024];
                while ((temp = input.read(byt)) > 0) {
                    zipOut.write(byt, 0, temp);
                }
                input.close();
                zipOut.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Zip file error", ex);
            ex.printStackTrace();
        }
    }
}
