/*
 * Finds the current process's name by matching Process.myPid() against ActivityManager's list of
 * running app processes. If no entry has that pid, it returns null.
 */
package com.elmelix.next.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class MainUtils {

    private MainUtils() {}

    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

}
