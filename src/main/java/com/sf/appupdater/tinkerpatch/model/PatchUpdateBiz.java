/*
 * Runs PatchManager.INSTANCE.checkForHotfix on a repeating timer. startCheckPatchUpdate stores the
 * context and arms the first exact alarm, the dynamically registered receiver calls heartbeat when
 * it fires, and heartbeat runs the check and then arms the next alarm. The interval comes from
 * PatchConfig at each scheduling, so a changed value takes effect from the next beat.
 */
package com.sf.appupdater.tinkerpatch.model;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.sf.appupdater.tinkerpatch.PatchManager;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.sf.appupdater.tinkerpatch.util.UalarmManager;

/**
 * app更新交互逻辑
 */

public enum PatchUpdateBiz {
    INSTANCE;

    private Context context;

    private PendingIntent heartbeatPendingIntent;

    private static final String INTENT_HEATBEAT_ACTION = "com.sf.appupdater.tinkerpatch.model.PatchUpdateBiz";

    /**
     * Only the first call does anything; later calls see a non-null context and return.
     */
    public synchronized void startCheckPatchUpdate(Application application) {
        if (context == null) {
            context = application.getApplicationContext();
            scheduleHeartbeat();
        }
    }

    public void scheduleHeartbeat() {
        if (context != null) {
            long beatInterval = 0;
            try {
                // The receiver and PendingIntent are created once; a null PendingIntent marks the
                // first run.
                if (heartbeatPendingIntent == null) {
                    context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            heartbeat();
                        }
                    }, new IntentFilter(PatchUpdateBiz.INTENT_HEATBEAT_ACTION));
                    heartbeatPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(PatchUpdateBiz.INTENT_HEATBEAT_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                beatInterval = SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity().getPatchUpdateCheckHeartbeatInterval();
                long triggerAtTime = SystemClock.elapsedRealtime() + beatInterval;
                // Cancel then setExact keeps one pending alarm. An exception here is only printed,
                // and no later alarm is set by this call.
                UalarmManager.getAlarmManager(this.context).cancel(heartbeatPendingIntent);
                UalarmManager.getAlarmManager(this.context).setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, heartbeatPendingIntent);
                SampleTinkerReport.onPatchResult("补丁更新心跳: beatInterval:" + beatInterval / 1000 + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void heartbeat() {
        // Reschedules only after checkForHotfix returns, since the alarm is one-shot.
        PatchManager.INSTANCE.checkForHotfix();
        scheduleHeartbeat();
    }

}
