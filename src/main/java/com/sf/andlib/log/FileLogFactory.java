/*
 * Keeps one process-wide factory that picks a log root directory, holds default settings and hands
 * out one cached FileLog per log name, each writing under its own subdirectory of that root.
 * initLogFactory must run first, because the setters, get and getDebugLoger dereference sInstance
 * without a null check. Setter values are copied into a FileLog only when get first creates it, so
 * they should be set before the first get for that name. clearFileLogs and finalWriteAll return
 * quietly when the factory was never initialized.
 */
package com.sf.andlib.log;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.sf.andlib.log.security.IEncrypter;
import com.sf.andlib.log.security.NoEncrypter;
import com.sf.andlib.log.util.HelpUtil;
import com.sf.sdk.check.CommonCoder;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 说明 日志工厂类，获取FileLog
 */
public class FileLogFactory {
    private static final String TAG = "FileLogFactory";
    private static FileLogFactory sInstance;
    public static Context sContext;
    private static final String LOG_RELATIVE_PATH = "log";
    /**
     * Keyed by log name; get fills it and finalWriteAll walks every entry.
     */
    public Map<String, FileLog> cached = new ConcurrentHashMap<String, FileLog>();
    private String absolutePath;
    private IEncrypter encryter;
    private int bufferFileSize = 1024 * 1024; // 默认缓存文件大小
    private int existDays = 7; // 默认存在时间
    private boolean isLog2File = true;
    private int minLevel = 0;
    private int batchSize = 20;
    /**
     * Free-space setting in bytes, 50 * 1024 * 1024 = 52,428,800 by default, copied into each new
     * FileLog.
     */
    private long freeSize = 50 * 1024 * 1024;
    private DebugLoger debugLoger;

    private FileLogFactory() {
    }

    /** 设置日志输出调试模式 */
    public static void initLogFactory(boolean isDebugLog, Context context, boolean checkServer, String appKey,
                                      String tenantCode) {
        // The check runs with the application context before anything is built; a false result
        // aborts with a RuntimeException, so no factory exists afterwards.
        boolean checkPass = CommonCoder.localCheck(context.getApplicationContext(), checkServer, appKey, tenantCode,
                "2.0.0.1-SNAPSHOT", "sf-log-sdk");
        if (!checkPass) {
            throw new RuntimeException("appKey is invalid");
        }
        initLogFactory(isDebugLog, context);
    }

    /** 设置日志输出调试模式 */
    @Deprecated
    public static void initLogFactory(boolean isDebugLog, Context context) {
        // The outer test skips the lock once initialized, and the inner one stops a thread that
        // waited on the lock from building a second instance; later calls keep the first context
        // and debug flag.
        if (sInstance == null) {
            synchronized (FileLogFactory.class) {
                if (sInstance == null) {
                    // sContext must be set before buildAbsolutePath, which reads the package name
                    // and cache directory from it.
                    sContext = context.getApplicationContext();
                    sInstance = new FileLogFactory();
                    sInstance.buildAbsolutePath();
                    sInstance.debugLoger = new DebugLoger(isDebugLog);
                    getDebugLoger().d(TAG, TAG + "初始化!");
                }
            }
        }
    }

    /**
     * 设置加密算法
     */
    public static FileLogFactory setEncryter(IEncrypter encryter) {
        FileLogFactory inst = sInstance;
        inst.encryter = encryter;
        return inst;
    }

    /**
     * 得到进程名称
     */
    public static String processName(Context context) {
        String processName = "";
        try {
            int pid = Process.myPid();
            // Finds the current process by matching its pid in the running-process list; if the
            // list is null or the lookup throws, the exception is logged and the empty string is
            // returned.
            ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();

            for (RunningAppProcessInfo process : runningAppProcessInfos) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            getDebugLoger().e(TAG, "processName", e);
        }
        return processName;
    }

    /** 是否输出日志到文件 */
    public static void setLog2File(boolean isLog2File) {
        // Affects only FileLogs created by later get calls; cached ones keep the value they were
        // given.
        sInstance.isLog2File = isLog2File;
    }

    /** 配置空余空间 */
    public static void setFreeSize(long freeSize) {
        sInstance.freeSize = freeSize;
    }

    /** 指是最低日志等级 */
    public static void setMinLevel(int minLevel) {
        sInstance.minLevel = minLevel;
    }

    /**
     * 设置缓存区个数
     */
    public static FileLogFactory setBatchSize(int batchSize) {
        FileLogFactory factory = sInstance;
        factory.batchSize = batchSize;
        return factory;
    }

    /**
     * 修改日志保存天数
     */
    public static FileLogFactory setExsitDay(int existDays) {
        FileLogFactory inst = sInstance;
        inst.existDays = existDays;
        return inst;
    }

    /**
     * Chooses the root once at init: a fixed folder named after the package on external storage
     * when the card is mounted, otherwise the app's cache directory, creating it if missing.
     */
    private void buildAbsolutePath() {
        File file = null;
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File path = Environment.getExternalStorageDirectory();
            file = new File(path, "sf-express" + File.separator + sContext.getPackageName() + File.separator
                    + LOG_RELATIVE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            // 否则使用内部存储
            file = new File(sContext.getCacheDir(), LOG_RELATIVE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        absolutePath = file.getAbsolutePath();
    }

    /**
     * Falls back to a non-debug DebugLoger if none was set, but still needs sInstance to exist.
     */
    public static DebugLoger getDebugLoger() {
        if (sInstance.debugLoger == null)
            sInstance.debugLoger = new DebugLoger(false);
        return sInstance.debugLoger;
    }

    /**
     * Synchronized so two threads asking for the same new name cannot create two FileLogs; e.g.
     * get("net") with root /x/log builds a FileLog in /x/log/net and returns that same object on
     * every later call.
     */
    public static synchronized FileLog get(String fileName) {
        FileLog fileLog = sInstance.cached.get(fileName);
        if (fileLog == null) {
            getDebugLoger().d(TAG, "新建FileLog日志:" + fileName + "; existDays=" + sInstance.existDays);
            String parentPath = sInstance.absolutePath + File.separator + fileName; // 每个日志的缓存目录，parentPath
            fileLog = new FileLog(fileName, parentPath, sInstance.bufferFileSize, sInstance.existDays);
            fileLog.setLog2File(sInstance.isLog2File);
            fileLog.setMinLevel(sInstance.minLevel);
            fileLog.setBatchSize(sInstance.batchSize);
            fileLog.setFreeSize(sInstance.freeSize);
            sInstance.cached.put(fileName, fileLog);
        }
        return fileLog;
    }

    /** 清空FileLog 数据 */
    public static void clearFileLogs(String logName) {
        if (sInstance == null) {
            return;
        }
        // 查看旧目录
        String cachePath = null;
        String logPath = null;
        if (!TextUtils.isEmpty(logName)) {
            // With a name, only that log's subdirectory is removed in both places; with a null or
            // empty name, both whole log roots are cleared.
            cachePath = sContext.getCacheDir().getAbsolutePath() + File.separator + LOG_RELATIVE_PATH + File.separator + logName;
            logPath = sInstance.absolutePath + File.separator + logName;
        } else {
            cachePath = sContext.getCacheDir().getAbsolutePath() + File.separator + LOG_RELATIVE_PATH;
            logPath = sInstance.absolutePath;
        }
        // Checking the cache-directory copy as well covers logs written there while external
        // storage was unmounted; when the root already is the cache directory, both entries are
        // the same path.
        String[] paths = new String[]{cachePath, logPath};

        for (String path : paths) {
            if (path != null) {
                File f = new File(path);
                if (f.exists()) {
                    HelpUtil.delete(f, false);
                }
            }
        }

    }

    /**
     * 最后清空FileLog所有缓存数据
     */
    public static void finalWriteAll() {
        if (sInstance == null) {
            return;
        }
        getDebugLoger().i("fan-final", "最后清空日志");
        long current = System.currentTimeMillis();
        // Only FileLogs obtained through get are in the cache, so only those are flushed; the
        // elapsed time is logged in milliseconds.
        for (FileLog log : sInstance.cached.values()) {
            log.finalWriteAll();
        }
        long end = System.currentTimeMillis();
        getDebugLoger().i("fan-final", "最后清空日志耗时：" + (end - current));
    }

    public static IEncrypter getEncryter() {
        IEncrypter encrypter = sInstance.encryter;
        // Without a configured encrypter the default NoEncrypter is returned, so callers never get
        // null here.
        return encrypter == null ? NoEncrypter.getDefault() : encrypter;
    }

}
