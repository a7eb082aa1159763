/*
 * Wraps the system AlarmManager behind one shared instance. getAlarmManager fetches the system
 * service the first time it is called with a non-null context. Until then every scheduling method
 * does nothing, because each one checks the static alarm field first.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

public class UalarmManager {

    private UalarmManager() {
    }

    private static UalarmManager alarmManager = new UalarmManager();

    private static AlarmManager alarm = null;

    /**
     * The unsynchronized null check lets later calls skip the lock; initAlarm checks again under
     * the class lock, so concurrent first calls fetch the service only once.
     */
    public static UalarmManager getAlarmManager(Context context) {
        if (alarm == null) {
            initAlarm(context);
        }
        return alarmManager;
    }

    public void setRepeating(long delayInMs, long intervalInMs, PendingIntent pendingIntent) {
        if (alarm != null) {
            // delayInMs is added to the current elapsed-realtime clock to give the trigger time, and
            // the alarm wakes the device.
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayInMs, intervalInMs, pendingIntent);
        }
    }


    /**
     * AlarmManager.setExact exists only from API 19, so older devices use set instead.
     */
    public void setExact(int type, long triggerAtMillis, PendingIntent operation) {
        if (alarm != null) {
            if (isKitKatOrLater()) {
                alarm.setExact(type, triggerAtMillis, operation);
            } else {
                alarm.set(type, triggerAtMillis, operation);
            }

        }

    }


    public void set(int type, long triggerAtMillis, PendingIntent operation) {
        if (alarm != null) {
            alarm.set(type, triggerAtMillis, operation);
        }
    }

    private static synchronized void initAlarm(Context context) {
        if (alarm == null && context != null) {
            alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
    }

    public void cancel(PendingIntent pendingIntent) {
        if (alarm != null) {
            alarm.cancel(pendingIntent);
        }
    }

    /**
     * JELLY_BEAN_MR2 is API 18, so this is true from API 19 (KitKat) onward.
     */
    private boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

}
