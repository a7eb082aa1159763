/*
 * Buffers formatted log lines in an in-memory queue and writes them, on a background thread, to a
 * timestamped file that is replaced on rotation and on upload. The level methods stamp each item
 * and put it on the queue. The writer thread started in the constructor takes lines and hands them
 * to a LogFileWriter until it is interrupted. Interrupting the writer ends the current file.
 * Upload and the timer callback then wait until the runnable clears mRecordThread before starting
 * a fresh writer on a new file. Upload moves the log folder's contents to a sibling temp folder,
 * compresses them, posts the archive up to three times and copies archives back on failure.
 */
package com.sf.fengya.logutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalRecorderLogger implements L.ILog {

    private static final String TAG = "LocalRecorderLogger";

    /**
     * Shared by every caller of write, so formatting is done under a lock on this object, because
     * SimpleDateFormat keeps mutable state; output looks like "03-15 14:02:07.123".
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
    /**
     * Gives 17 digits from year down to milliseconds, used for archive names in compress.
     */
    private static final DateFormat DATE_FORMAT_FILE_NAME = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    /**
     * Joined with "_" to the absolute log folder path, so the temp pack folder sits beside the
     * log folder rather than inside it.
     */
    private static final String LOG_PACK_TMP_PATH = "tmp_pack";
    /**
     * 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long ONE_DAY_TO_MS = 24 * 3600 * 1000L;   /*一天的毫秒数*/


    /**
     * Static so the writer runnable can read the log path and prefix each time it starts a new
     * file; set from the bundle in the constructor.
     */
    private static Bundle mBundle; /*包含上传参数*/

    private Context mContext;


    private Builder mBuilder;

    private String mLogPath;
    private String mLogPackTmpPath;

    private String mLogPrefix;
    private String mPostFileNameParam;
    private String mPostFileFormatParam;

    /*缓存的日志写入文件夹*/
    private File mCachedFolder;


    /**
     * Age limit in whole days for .log files; deleteExpiredLogFiles removes a file only when the
     * floored day count exceeds it.
     */
    private int logExpireTime;

    /**
     * Created without a capacity, so put does not wait for space; lines queued while no writer
     * runs stay here and go into the next file.
     */
    private BlockingQueue<String> mCachedQueue;

    private HashMap<String, String> mDeviceAttrMap;

    /**
     * Null means no writer is running. The runnable sets it to null as it exits, and restarting
     * code spins until it sees that before starting a new thread.
     */
    private volatile Thread mRecordThread;

    private volatile long recordThreadStopTime;

    /**
     * Each run opens one log file. It first prunes old files, then writes queued lines until
     * interrupted, and always ends the file with a marker line.
     */
    private Runnable logWriterRunnable = new Runnable() {
        @Override
        public void run() {

            L.i(TAG, "Log Record Run.");

            /*查询到期的日志，并删除*/
            deleteExpiredLogFiles();

            LogFileWriter logFileWriter = null;

            try {
                // The prefix may be null here; LogFileWriter turns a null prefix into "".
                logFileWriter = new LogFileWriter(
                        mBundle.getString(KEY_LOG_PATH, getDefaultPath()),
                        mBundle.getString(KEY_LOG_PREFIX));

                L.i(TAG, "Log Record Run going to loop.");
                while (!Thread.interrupted()) {
                    // Blocks while the queue is empty; an interrupt during this wait throws
                    // InterruptedException, which is the usual way the loop ends.
                    String log = mCachedQueue.take();
                    logFileWriter.write(log);
                }
                L.i(TAG, "Log Record Run out of loop.");

                recordThreadStopTime = (new Date()).getTime();
                L.i(TAG, "recordThreadStopTime: " + recordThreadStopTime);

            } catch (IOException e) {
                // A failed write ends the loop without recording a stop time; the finally block
                // still closes the file and the thread still clears mRecordThread.
                L.e(e.getMessage());
            } catch (InterruptedException e) {
                L.e(e.getMessage());
                // Restores the interrupt flag that the exception cleared.
                Thread.currentThread().interrupt();
                recordThreadStopTime = (new Date()).getTime();
                L.i(TAG, "recordThreadStopTime: " + recordThreadStopTime);

            } finally {
                if (logFileWriter != null) {
                    try {
                        // Lines still queued are not written here; they stay queued for the next
                        // writer.
                        logFileWriter.write("the end-------");
                        logFileWriter.close();
                    } catch (IOException e) {
                        L.e(e.getMessage());
                    }
                }
            }

            L.i(TAG, "Log Record Run going to terminal.");
            // Must be the last step: the waiting loops in upload and the timer callback start a
            // new writer as soon as they see null.
            mRecordThread = null;
        }
    };

    /**
     * Each non-null item becomes one line "time className:text\r\n". The loop stops at the first
     * null, so ("a", null, "b") queues only "a".
     */
    private void write(String className, Object... data) {
        if (data == null || data.length <= 0) {
            return;
        }

        try {
            for (Object log : data) {
                if (log == null) {
                    break;
                }
                String time;
                synchronized (DATE_FORMAT) {
                    time = DATE_FORMAT.format(new Date());
                }
                String text = time + " " + className + ":" + log.toString() + "\r\n";
                // The queue is unbounded, so this throws only if the calling thread is already
                // interrupted; the remaining items are then dropped.
                mCachedQueue.put(text);
            }
        } catch (InterruptedException e) {
            L.e(e.getMessage());
        }
    }

    /**
     * v, d, i and w write identically with no level marker; only e alters the class name.
     */
    @Override
    public void v(String className, Object... data) {
        write(className, data);
    }

    @Override
    public void d(String className, Object... data) {
        write(className, data);
    }

    @Override
    public void i(String className, Object... data) {
        write(className, data);
    }

    @Override
    public void w(String className, Object... data) {
        write(className, data);
    }

    /**
     * Replaces each Exception in the caller's array with its stack trace text before writing;
     * other objects, including Throwables that are not Exceptions, are written through toString.
     */
    @Override
    public void e(String className, Object... data) {
        for (int i = 0; i < data.length; i++) {
            Object object = data[i];
            if (object instanceof Exception) {
                Exception e = (Exception) object;
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);

                // printStackTrace already prints the chain of causes, so each cause appears again
                // here as a trace of its own.
                Throwable cause = e.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                String result = sw.toString();
                data[i] = result;
            }
        }
        // Example: "Main" becomes "Main/E".
        className = className + "/E";
        write(className, data);
    }

    /**
     * 中断日志记录线程，压缩日志文件并上传
     */
    public void upload(final String url, final Bundle parameter, final IUploadFinishCallback callback) {

        // Interrupting makes the runnable close its file, so the copy below sees complete
        // contents.
        if (mRecordThread != null)
            mRecordThread.interrupt();

        // All upload steps run off the calling thread, and the callback is invoked from this
        // thread.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                //等待日志记录线程结束
                while (mRecordThread != null) {
                }

                //复制转移待压缩的文件到临时压缩文件夹下
                FileOperator.copyGeneralFile(mLogPath, mLogPackTmpPath, true);
                //清空原始文件夹
                FileOperator.deleteGeneralFile(mLogPath, false);
                //重新开启日志记录
                mRecordThread = new Thread(logWriterRunnable);
                // A new writer starts before compression, so logging goes on during the upload;
                // its new file is created in the emptied log folder.
                mRecordThread.start();


                // Clearing removes the emptied log folder too, so the copy is checked. Without it
                // nothing is uploaded and the callback is never called.
                if (new File(mLogPackTmpPath).exists()) {
                    boolean uploadSucc = false;
                    int count = 1;
                    // The archive is written into the same temp folder it compresses, named
                    // prefix_ plus the 17-digit stamp.
                    File logPackFile = compress(mLogPackTmpPath, mLogPackTmpPath);


                    // If an attempt throws, result keeps the previous attempt's text, which was
                    // already judged a failure; on the first attempt "" fails to parse, so the
                    // attempt counts as failed.
                    String result = "";
                    // At most three attempts: count goes 1, 2, 3 and reaches 4 after the third log
                    // line.
                    while (!uploadSucc && count <= 3) {
                        L.i(TAG, "Log post " + (count++) + " time");
                        try {
                            result = uploadProcess(logPackFile, url, parameter);
                        } catch (IOException e) {
                            L.e(e.getMessage());
                        }
                        L.i(TAG, result);

                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);
                        } catch (JSONException e) {
                            L.e(e.getMessage());
                        }

                        if (object != null) {
                            String code = object.optString("code");
                            // Success needs a JSON body whose "code" is exactly "0000"; optString
                            // returns "" when the key is missing.
                            if (code.equals("0000")) {
                                uploadSucc = true;
                            } else {
                                uploadSucc = false;
                            }
                        } else {
                            uploadSucc = false;
                        }
                    }
                    if (!uploadSucc) {
                        // Only files with a gz-ending extension are copied back, and only when
                        // both folders exist.
                        copyPack(mLogPackTmpPath, mLogPath);
                    }

                    callback.onFinish(uploadSucc);
                    // The temp folder, archive included, is removed after the callback whatever
                    // the result.
                    FileOperator.deleteGeneralFile(mLogPackTmpPath, true);
                }
            }
        }, "Log Upload Thread");

        thread.start();
    }

    /**
     * Nothing here restarts logging; a new writer starts only through upload or the timer
     * callback.
     */
    public void stopRecord() {
        if (mRecordThread != null)
            mRecordThread.interrupt();
    }

    /**
     * Collects settings and creates the single logger; only the cache folder and the bundle passed
     * to build reach the constructor.
     */
    public static class Builder {
        private String checkUrl = "";
        private String uploadUrl = "http://203.0.113.10:40179/voice_serve/WebFile";

        private int mMaxLength = -1;

        private Bundle innerBundle;

        /**
         * Double-checked locking on Builder.class keeps one logger per process.
         */
        private static LocalRecorderLogger sLogger;

        private File mCacheFolder;

        /**
         * Only the first call constructs a logger; later calls return that instance, and their
         * context and bundle do not change it.
         */
        public LocalRecorderLogger build(Context context, Bundle bundle) {
            innerBundle = bundle;
            if (sLogger == null) {
                synchronized (Builder.class) {
                    if (sLogger == null) {
                        sLogger = new LocalRecorderLogger(context, this);
                    }
                }
            }
            return sLogger;
        }

        public Builder setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        /*缓存区大小*/
        public void setMaxLength(int length) {
            mMaxLength = length;
        }

        /*缓存日志的文件夹*/
        public void setCacheFolder(File cacheFolder) {
            mCacheFolder = cacheFolder;
        }

        public Builder() {

        }
    }

    /**
     * The order matters: mContext must be set before getDefaultPath is called, and the fields the
     * runnable reads must be set before the writer thread starts.
     */
    private LocalRecorderLogger(Context context, Builder builder) {

        mContext = context;

        mLogPath = builder.innerBundle.getString(KEY_LOG_PATH, getDefaultPath());
        // Example: "<external cache dir>/FyLog/" gives "<external cache dir>/FyLog_tmp_pack".
        mLogPackTmpPath = new File(mLogPath).getAbsolutePath() + "_" + LOG_PACK_TMP_PATH;

        mLogPrefix = builder.innerBundle.getString(KEY_LOG_PREFIX, "");

        mPostFileNameParam = builder.innerBundle.getString(KEY_POST_PARAMETER_FILENAME, "filename");
        mPostFileFormatParam = builder.innerBundle.getString(KEY_POST_PARAMETER_FILE_FORMAT, "fileformat");

        // Falls back to the app's external cache directory when no folder was given to the
        // builder.
        mCachedFolder = builder.mCacheFolder == null ? context.getExternalCacheDir() : builder.mCacheFolder;

        mBundle = builder.innerBundle;

        mBuilder = builder;

        mCachedQueue = new LinkedBlockingDeque<>();

        collectDeviceInfo(context);

        logExpireTime = 7;

        // Only this first writer gets a thread name; writers restarted later are unnamed.
        mRecordThread = new Thread(logWriterRunnable, "Log Record Thread");
        mRecordThread.start();

        // The callback rotates files: it interrupts the writer, and a helper thread waits until
        // mRecordThread is null and then starts a writer on a new file.
        TimerManager.setTimeSchedule(0, 0, 0, new TimerManager.OnTimeListener() {
            /*开启下一个新天日志*/
            @Override
            public void onTime() {
                L.i(TAG, "New day, New log.");

                if (mRecordThread != null)
                    mRecordThread.interrupt();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (mRecordThread != null) {
                        }
                        mRecordThread = new Thread(logWriterRunnable);
                        mRecordThread.start();
                    }
                }).start();
            }
        });
    }

    /**
     * Fills a map with the app version and the value of every static field declared on Build, read
     * through reflection and keyed by field name.
     */
    public void collectDeviceInfo(Context ctx) {
        if (mDeviceAttrMap == null) {
            mDeviceAttrMap = new HashMap<String, String>();
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm
                    .getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // A missing versionName is stored as the text "null".
                String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionCode = packageInfo.versionCode + "";
                mDeviceAttrMap.put("versionName", versionName);
                mDeviceAttrMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e(e.getMessage());
        }

        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Fields whose value is null throw in toString; this is caught and logged, so
                // those fields are skipped.
                mDeviceAttrMap.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                L.e(e.getMessage());
            }
        }
    }

    /**
     * Sends a GET to url + "?" + param and throws on any status other than 200. Every response
     * line is prefixed with "\n", so lines "a" and "b" give "\na\nb".
     */
    public static String sendGet(String url, String param) throws IOException {
        String result = "";
        BufferedReader in = null;
        String urlNameString = url + "?" + param;
        URL realUrl = new URL(urlNameString);
        // 打开和URL之间的连接
        HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
        // 设置通用的请求属性
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");

        // 建立实际的连接
        connection.connect();
        // 获取响应码
        int responseCode = connection.getResponseCode();

        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned non-OK status: " + responseCode);
        }

        // 定义 BufferedReader输入流来读取URL的响应
        in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = in.readLine()) != null) {
            result += "\n" + line;
        }

        // 关闭输入流
        in.close();

        return result;
    }

    private String getDefaultPath() {
        // Returns the external cache dir plus "/FyLog/", or external storage plus "/Fengya/FyLog/"
        // when no cache dir is available; the result always ends with a separator.
        return (mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir().getAbsolutePath() : (Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Fengya")) + File.separator + "FyLog" + File.separator;
    }

    private File compress(String sourcePath, String targetPath) {
        CompressUtil mCompressUtil = new CompressUtil();

        // The shared formatter is used here without the lock that write takes.
        String fileName = mLogPrefix + "_" + DATE_FORMAT_FILE_NAME.format(new Date());
        File compressFile = mCompressUtil.compresser(sourcePath, targetPath, fileName);
        return compressFile;
    }

    /**
     * A null file returns "", which fails the JSON parse in upload and so counts as a failed
     * attempt.
     */
    private String uploadProcess(File uploadFile, String url, Bundle parameter) throws IOException {

        if (uploadFile == null) {
            return "";
        }

        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder postFileBuilder = new MultipartBody.Builder();
        //附加随文件上传的参数
        postFileBuilder.setType(MultipartBody.FORM);
        if (parameter != null) {
            Set<String> keySet = parameter.keySet();
            for (String key : keySet) {
                // Bundle.getString returns null for values that are not Strings, so only String
                // parameters are sent.
                if (parameter.getString(key) == null) {
                    continue;
                }
                postFileBuilder.addFormDataPart(key, parameter.getString(key, ""));
            }
        }

        postFileBuilder.addFormDataPart(mPostFileNameParam, uploadFile.getName());
        // The format field always says ".tar.gz", whatever compress produced.
        postFileBuilder.addFormDataPart(mPostFileFormatParam, ".tar.gz");
        postFileBuilder.addFormDataPart("file", uploadFile.getName(), RequestBody.create(MediaType.parse("file/*"), uploadFile));


        Request request = new Request.Builder()
                .url(url)
                .post(postFileBuilder.build())
                .build();

        Response response = client.newCall(request).execute();

        // The body text is returned whatever the HTTP status; the caller decides success only from
        // its JSON.
        return response.body().string();
    }


    /**
     * Deletes recursively, children first, because File.delete fails on a non-empty directory.
     * Returns false for a missing path, otherwise the result of the last delete.
     */
    private boolean deleteAllLogFiles(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                boolean delete = file.delete();
                return delete;
            } else {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteAllLogFiles(f.getPath());
                }
            }
            return file.delete();
        }
    }

    /**
     * Scans only the direct children of the log folder. Files with a gz-ending extension are
     * deleted regardless of age, and .log files are deleted once past logExpireTime. Directories
     * get "" from getFileExt and are kept.
     */
    private void deleteExpiredLogFiles() {
        File targetFolder = new File(mLogPath);

        if (!targetFolder.exists()) {
            return;
        }

        if (targetFolder.isFile()) {
            targetFolder = targetFolder.getParentFile();
        }

        File[] listFiles = targetFolder.listFiles();

        long todayMs = new Date().getTime();

        /*目录直属文件*/
        for (File file : listFiles) {
            String fileExt = getFileExt(file);
            // endsWith also matches extensions such as "tgz".
            if (fileExt.endsWith("gz")) {
                deleteAllLogFiles(file.getPath());
            }
            if (fileExt.endsWith("log")) {
                long lastModified = file.lastModified();
                // Integer division floors the age: with a limit of 7, a file 7.9 days old gives 7
                // and is kept, while one 8 days old gives 8 and is deleted.
                if (((todayMs - lastModified) / ONE_DAY_TO_MS) > logExpireTime) {
                    deleteAllLogFiles(file.getPath());
                }
            }
        }
    }

    /**
     * Same scan as deleteExpiredLogFiles, but a .log file is deleted when it was modified before
     * the absolute time endTime, in epoch milliseconds.
     */
    private void deletePreviousLogFiles(long endTime) {
        L.i(TAG, "Del target file time : " + endTime);
        File targetFolder = new File(mLogPath);

        if (!targetFolder.exists()) {
            return;
        }

        if (targetFolder.isFile()) {
            targetFolder = targetFolder.getParentFile();
        }

        File[] listFiles = targetFolder.listFiles();

        /*目录直属文件*/
        for (File file : listFiles) {
            L.i(TAG, "del file name: " + file.getName() + " time: " + file.lastModified());
            String fileExt = getFileExt(file);
            if (fileExt.endsWith("gz")) {
                deleteAllLogFiles(file.getPath());
            }
            if (fileExt.endsWith("log")) {
                long lastModified = file.lastModified();
                if (lastModified < endTime) {
                    deleteAllLogFiles(file.getPath());
                }
            }
        }
    }

    /*复制转移文件夹内的gz文件*/
    private void copyPack(String source, String target) {
        File file1 = new File(source);
        File file2 = new File(target);
        // Both paths must be existing directories; otherwise nothing is copied.
        if (!file1.exists() || !file2.exists() || !file1.isDirectory() || !file2.isDirectory()) {
            return;
        }
        File[] listFiles = file1.listFiles();
        if (listFiles.length < 1)
            return;
        String fileExt = "";
        for (File file : listFiles) {
            fileExt = getFileExt(file);
            if (fileExt.endsWith("gz")) {
                FileOperator.copyGeneralFile(file.getAbsolutePath(), target, false);
            }
        }
    }

    /**
     * Returns the text after the last dot: "a.tar.gz" gives "gz" and a name with no dot gives the
     * whole name. Missing files and directories give "".
     */
    private String getFileExt(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return "";
        }
        String[] split = file.getName().split(Pattern.quote("."));
        if (split.length == 0)
            return "";
        return split[split.length - 1];
    }

    private static void copyFile(String sourcePath, String targetPath) {
        // Takes the name after the last backslash only; without one, the whole source path is
        // appended to targetPath.
        String fileName = sourcePath.substring(sourcePath.lastIndexOf("\\") + 1);
        System.out.println(fileName);
        targetPath = targetPath + File.separator + fileName;
        System.out.println(targetPath);
        try {
            FileInputStream inputStream = new FileInputStream(sourcePath);
            FileOutputStream outputStream = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024 * 8];
            int hasRead = -1;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, hasRead);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    /**
     * Bundle keys read by the constructor and the writer runnable; a missing path falls back to
     * getDefaultPath and a missing prefix to "".
     */
    public static final String KEY_LOG_PATH = "log_path";    /*存放日志文件的根目录*/
    public static final String KEY_LOG_PREFIX = "log_prefix"; /*每个日志文件的前缀*/

    public static final String KEY_POST_PARAMETER_FILENAME = "post_param_filename";     /*上传文件的文件名key*/
    public static final String KEY_POST_PARAMETER_FILE_FORMAT = "post_param_file_format";    /*上传文件的扩展名key*/

}
