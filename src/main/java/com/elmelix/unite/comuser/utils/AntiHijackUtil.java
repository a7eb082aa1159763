/*
 * Decides whether the app in front of the user is this app or a system app. checkActivity finds
 * the foreground name through getCurrentPkgName on Lollipop and later, or through the top running
 * task on older releases. It reports false only when that name differs from this app's package and
 * matches no installed app flagged as a system app. A foreground name that cannot be found counts
 * as normal.
 */
package com.elmelix.unite.comuser.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 防劫持工具类
 * <ul>
 * <li><b>检查当前显示界面是否被劫持</b></li>
 * <li><b>获取最前界面进程包名</b></li>
 * </ul>
 */
public class AntiHijackUtil {

    private AntiHijackUtil() {
        super();
    }

    /**
     * 检查当前显示界面是否被劫持
     *
     * @param context 上下文
     * @return true:正常，false:被劫持
     * <p>使用样例代码：
     * <p> <ul><code>
     *  <br/>if(null == context){
     * <p>	  return true;
     * <p>}
     * <br/>if (!AntiHijackUtil.checkActivity(this)) {
     * <p>showHijackWarningDialog();
     * <p>} else {
     * <p>}
     * </code></ul>
     */
    public static boolean checkActivity(Context context) {
        boolean ret = true;
        String packageName = "";
        int sdkInt = 0;
        try {
            // Build.VERSION.SDK is a string; if it cannot be parsed, sdkInt stays 0 and the
            // running-task path is taken.
            sdkInt = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // 无法解析时按低版本处理
        }
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            packageName = getCurrentPkgName(context);
        } else {
            ActivityManager mActivityManager = null;
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningTaskInfo> tasks;
            tasks = mActivityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo rti = tasks.get(0);
            packageName = rti.topActivity.getPackageName();
        }

        // A null name, which getCurrentPkgName returns when no process qualifies, skips the check
        // and leaves the result true.
        if (null != packageName && !packageName.equals(context.getPackageName())) {
            ret = false;
            List<ApplicationInfo> installedApplications = context.getPackageManager()
                    .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (ApplicationInfo applicationInfo : installedApplications) {
                // Only a system app can clear the flag, so a non-system app in front keeps the
                // result false.
                if (0 != (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
                    if (applicationInfo.packageName.equals(packageName)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 获取最前界面进程包名
     *
     * @param cxt 上下文
     * @return 进程包名
     */
    public static String getCurrentPkgName(Context cxt) {
        String runningPkgName = null;
        Field processStateFiled = null;
        // 前台最顶层进程的 processState 值
        final int processStateTop = 2;

        try {
            // processState is read through reflection; if the field cannot be found, no process
            // can match below and the method returns null.
            processStateFiled = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            processStateFiled = null;
        }

        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        RunningAppProcessInfo rapi = null;
        for (int i = 0; i < runningAppProcessInfoList.size(); ++i) {
            RunningAppProcessInfo info = runningAppProcessInfoList.get(i);
            if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer processState = null;
                if (null != processStateFiled) {
                    try {
                        processState = processStateFiled.getInt(info);
                    } catch (Exception e) {
                        processState = null;
                    }
                }

                // Only a foreground-importance process whose processState equals processStateTop
                // is taken, and the first such entry in the list wins.
                if (null != processState && processState == processStateTop) {
                    rapi = info;
                    break;
                }
            }
        }

        if (null != rapi) {
            // The process name is returned, and for an app's default process it equals the package
            // name, which checkActivity compares with getPackageName.
            runningPkgName = rapi.processName;
        }

        return runningPkgName;
    }
}
