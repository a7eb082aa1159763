/*
 * Handles the alarm broadcast: when the Intent carries an "alarmId" extra, it passes that id to
 * AlarmProcessManager.process. On every delivery it also runs the phone-time check. run executes a
 * command such as TOP and returns the first output line that ends with this app's package name.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <p>Description: 测量闹钟跑批用 </p>
 */

public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_ALARM_PULL = "com.elmelix.unite.action.alarm.pull";
    /**
     * Passed to Runtime.exec as an argument array, so no shell parses it; "-n 1" limits top to a
     * single snapshot.
     */
    public static final String[] TOP = new String[]{"/system/bin/top", "-n", "1"};
    public static final int ID_NEXT_EVENT_GO_PULL = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        DigitalplatformLogUtils.d("AlarmReceiver onReceive");
        // A missing or empty id skips the process step but not the phone-time check.
        String alarmId = intent.getStringExtra("alarmId");
        if (!StringUtil.isEmpty(alarmId)) {
            DigitalplatformLogUtils.d("AlarmReceiver onReceive %s", alarmId);
            AlarmProcessManager.process(alarmId);
        }
        //同步时间计时
        AppMonitor.checkPhoneTime();

    }

    /**
     * 执行命令，返回第一行以本应用包名结尾的输出
     */
    public static synchronized String run(String[] command) {
        String line = null;
        String packageName = AppContext.getAppContext().getPackageName();

        try {
            InputStream inputStream = Runtime.getRuntime().exec(command).getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            // Lines are read until one ends with the package name; if none does, readLine reaches
            // the end of the stream and null is returned.
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
            } while (!line.endsWith(packageName));

            if (inputStream != null) {
                bufferedReader.close();
                inputStream.close();
            }
        } catch (IOException e) {
            // On IOException the stack trace is printed and the last line read is returned, which
            // is usually null.
            e.printStackTrace();
        }

        return line;
    }

}
