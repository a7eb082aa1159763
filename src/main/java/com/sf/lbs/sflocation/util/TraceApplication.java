/*
 * Sets up the app's process-wide services once at startup: a crash handler, the log and config
 * URLs read from a bundled properties file, and, in the main process only, crash reporting, a
 * permission check, runtime broadcast receivers, the Wi-Fi scan detector and the updater. All
 * state is static, so init must run before any caller reads mContext or the URL getters. The URL
 * getters let other classes find the config and upload endpoints without reading assets
 * themselves.
 */
package com.sf.lbs.sflocation.util;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import com.sf.lbs.sflocation.Job.AntNestJob;
import com.sf.lbs.sflocation.broadcastReceiver.GServiceBroadcastReceiver;
import com.sf.lbs.sflocation.broadcastReceiver.LServiceBroadcastReceiver;
import com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver;
import com.sf.lbs.sflocation.broadcastReceiver.NPLogoutBroadcastReceiver;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

public class TraceApplication {

    /**
     * Both start empty and are overwritten by initOnlineUrlConfig; if the properties file lacks a
     * key, getProperty returns null and the field becomes null.
     */
    private static String ONLINE_CONFIG_URL = "";
    private static String UPLOAD_LOGZIP_URL = "";

    /**
     * Shared with UploadCrashLog, UploadLogTask and others that read it directly. The context
     * passed to init must be an Application instance, or the cast throws ClassCastException.
     */
    public static Application mContext;

    public static void init(Context context) {
        mContext = (Application) context;

        // Installed first so that exceptions thrown during the remaining setup already reach the
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(mContext));


        // Runs in every process, before the main-process check, so the URL getters also work in
        // secondary processes.
        initOnlineUrlConfig();



        // Only the process whose name equals the package name does the heavier setup. Other
        // processes of the app skip crash reporting, receivers, the Wi-Fi detector and the
        // updater.
        if (isInMainProcess()) {
            CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
            new PermissionHandler(mContext).check();
            initBroadcastReceivers();
            WifiScanDetector.singleton(mContext);
            SfAppUpdater.init(mContext);
        }

    }


    private void initGuardThread() {
        if (isDebuggable())
            System.exit(0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected())
                            System.exit(0);

                        if (isUnderTraced())
                            System.exit(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();

        if (isUnderTraced())
            System.exit(0);
    }

    public boolean isDebuggable() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private boolean isUnderTraced() {
        String procStatusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File statusFile = new File(procStatusPath);
        BufferedReader br;
        String line;
        try {
            br = new BufferedReader(new FileReader(statusFile));
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] ss = line.split(":");
                    if (ss.length == 2) {
                        try {
                            int appTracer = Integer.parseInt(ss[1].trim());
                            if (appTracer != 0) {
                                return true;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * If getSelfProcessName returns null, equals returns false and the process is treated as a
     * secondary one.
     */
    private static boolean isInMainProcess() {
        String self = getSelfProcessName();
        return mContext.getPackageName().equals(self);
    }

    private static String getSelfProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        // 读取cmdline
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                new FileInputStream("/proc/" + pid + "/cmdline")
        ))) {
            int read;
            StringBuilder sb = new StringBuilder();
            // cmdline holds the process name followed by NUL bytes. The loop stops at the first
            // NUL (0) or at end of stream (-1), so "com.x\0" yields "com.x".
            while ((read = br.read()) > 0) {
                sb.append((char) read);
            }
            processName = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return processName;
    }

    private void startAntJarCheckThread() {
        new Thread() {
            @Override
            public void run() {
                AntNestJob.checkAntSpiderJarVersion();
            }
        }.start();
    }

    private static void initBroadcastReceivers() {
        // Receivers are registered at runtime only on Android 8.0 (API 26) and above. On older
        // versions this method registers nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            registerLServiceBroadcastReceiver();

            registerGServiceBroadcastReceiver();

            registerNpLoginBroadcastReceiver();

            registerNpLogoutBroadcastReceiver();
        }
    }

    private static void registerNpLogoutBroadcastReceiver() {
        NPLogoutBroadcastReceiver receiver = new NPLogoutBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.sf.lbs.sflocation.action.NPLO");
        // Priority only matters for ordered broadcasts, where higher values receive the intent
        // first.
        filter.setPriority(1000);
        mContext.registerReceiver(receiver, filter);
    }

    private static void registerNpLoginBroadcastReceiver() {
        NPLoginBroadcastReceiver receiver = new NPLoginBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.sf.lbs.sflocation.action.NPLI");
        filter.setPriority(1000);
        mContext.registerReceiver(receiver, filter);
    }

    private static void registerGServiceBroadcastReceiver() {
        GServiceBroadcastReceiver receiver = new GServiceBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.sf.lbs.sflocation.action.GS");
        filter.setPriority(1000);
        mContext.registerReceiver(receiver, filter);
    }

    private static void registerLServiceBroadcastReceiver() {
        LServiceBroadcastReceiver receiver = new LServiceBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.sf.lbs.sflocation.action.LS");
        // This receiver handles two actions and, unlike the other three, sets no priority.
        filter.addAction("com.thundersoft.mdm.action.USERINFO_CHANGED");
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * A non-empty preferred URL from SharedPreference overrides the asset value. Otherwise the
     * asset value is returned, which may be empty or null.
     */
    public static String getOnlineConfigUrl() {
        String configUrl = SharedPreference.getPreferredConfigUrl();
        if (!TextUtils.isEmpty(configUrl)) {
            return configUrl;
        }
        return ONLINE_CONFIG_URL;
    }

    public static String getUploadLogzipUrl() {
        return UPLOAD_LOGZIP_URL;
    }

    /**
     * Reads assets/urlconfig.properties. Any failure leaves the previous values in place, which
     * are the empty defaults on first run.
     */
    private static void initOnlineUrlConfig() {
        try {
            InputStream in = mContext.getAssets().open("urlconfig.properties");
            Properties properties = new Properties();
            properties.load(in);
            ONLINE_CONFIG_URL = properties.getProperty("ONLINE_CONFIG_URL_RELEASE");
            UPLOAD_LOGZIP_URL = properties.getProperty("UPLOAD_LOGZIP_URL_RELEASE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
