/*
 * Handles a login broadcast that carries a user name and a branch name. It first stores tuning
 * values from the intent into SharedPreference, resetting each one that is absent or invalid, so
 * every login replaces the earlier settings. It then asks for the
 * com.sf.lbs.sflocation.action.MAIN service, passing user, branch and key along. The receiver does
 * nothing while TraceApplication.mContext is null.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.sf.lbs.sflocation.R;
import com.sf.lbs.sflocation.entity.LocationOption;
import com.sf.lbs.sflocation.util.SharedPreference;
import com.sf.lbs.sflocation.util.TraceApplication;

public class NPLoginBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "NPLogin";

    /**
     * Extra names used both on the incoming login intent and on the service intent it forwards.
     */
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_BRANCH_NAME = "branchname";
    public static final String KEY_APPLICATION_KEY = "key";

    /**
     * Optional tuning extras; an absent int extra reads as 0.
     */
    public static final String KEY_NET_TRACK_INTERVAL = "netTrackInterval";
    public static final String KEY_MOTIONAL_GPS_INTERVAL = "motionalGpsInterval";
    public static final String KEY_STATIONARY_GPS_INTERVAL = "stationaryGpsInterval";
    public static final String KEY_CONFIG_URL = "configUrl";
    public static final String KEY_IMEI = "imei";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(TraceApplication.mContext==null) return;
        // Only user and branch are required; a missing key is forwarded as null.
        if(intent != null && intent.hasExtra(KEY_USER_NAME) && intent.hasExtra(KEY_BRANCH_NAME))
        {
            String userName;
            String branchName;
            String key;

            Bundle loginExtras = intent.getExtras();
            if (loginExtras == null) {
                Log.e(TAG, "Login intent extras is null");
                return;
            }

            userName = loginExtras.getString(KEY_USER_NAME);
            branchName = loginExtras.getString(KEY_BRANCH_NAME);
            key = loginExtras.getString(KEY_APPLICATION_KEY);

            // The preferences are written before the service start request is made.
            handleUserPreferencesArgs(intent);

            //startService action = "com.sf.lbs.sflocation.action.MAIN";
            Intent targetIntent = new Intent();
            targetIntent.setAction("com.sf.lbs.sflocation.action.MAIN");
            // Limits the intent to the package named like the current process; an app's default
            // process carries its package name.
            targetIntent.setPackage(getAppProcessName(context));
            Log.i(TAG, getAppProcessName(context));
            targetIntent.putExtra(KEY_USER_NAME,userName);
            targetIntent.putExtra(KEY_BRANCH_NAME,branchName);
            targetIntent.putExtra(KEY_APPLICATION_KEY,key);
            // A refused start is caught and printed, so the receiver does not crash and
            // checkUpdate still runs.
            try {
                // Android 8.0 及以上需以前台服务方式启动
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(targetIntent);
                } else {
                    context.startService(targetIntent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            checkUpdate(context);
        }
        else
        {
            Log.e(TAG, context.getString(R.string.login_data_invalid));
        }
    }

    private void handleUserPreferencesArgs(Intent intent){
        // Each value is stored only if its verify method accepts it; otherwise the stored
        // preference is reset rather than kept. For example, an intent without netTrackInterval
        // yields 0, which is saved only if verifyNetInterval accepts 0.
        int netInterval = intent.getIntExtra(KEY_NET_TRACK_INTERVAL, 0);
        if (LocationOption.verifyNetInterval(netInterval)) {
            SharedPreference.setPreferredNetLocationInterval(netInterval);
        } else {
            SharedPreference.resetPreferredNetLocationInterval();
        }
        String configUrl = intent.getStringExtra(KEY_CONFIG_URL);
        // The URL must be non-empty and wholly match Patterns.WEB_URL; null or "a b" triggers a
        // reset.
        if (!TextUtils.isEmpty(configUrl) && Patterns.WEB_URL.matcher(configUrl).matches()) {
            SharedPreference.setPreferredConfigUrl(configUrl);
        } else {
            SharedPreference.resetPreferredConfigUrl();
        }
        // Both GPS intervals use the same verifyGpsInterval check.
        int motionalGpsInterval = intent.getIntExtra(KEY_MOTIONAL_GPS_INTERVAL, 0);
        if (LocationOption.verifyGpsInterval(motionalGpsInterval)) {
            SharedPreference.setPreferredGpsMotionalInterval(motionalGpsInterval);
        } else {
            SharedPreference.resetPreferredGpsMotionalInterval();
        }
        int stationaryGpsInterval = intent.getIntExtra(KEY_STATIONARY_GPS_INTERVAL, 0);
        if (LocationOption.verifyGpsInterval(stationaryGpsInterval)) {
            SharedPreference.setPreferredGpsStationaryInterval(stationaryGpsInterval);
        } else {
            SharedPreference.resetPreferredGpsStationaryInterval();
        }
    }

    /**
     * Finds this process's name by matching its pid against the running app processes.
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用运行信息
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // Reached when no running process has this pid; the empty string then becomes the intent's
        // package.
        return "";
    }
    private void checkUpdate(Context context) {
    }
}
