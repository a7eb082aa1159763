/*
 * Turns named events and session begin, update and end calls into stored records for the
 * statistics service. Each event is stamped with the current time. When a timer was started under
 * the same name, the event also carries the time elapsed since then. The event is serialized to
 * JSON on the caller's thread and handed to the StatService dispatcher as an EventStoreTask, which
 * writes it to the event store. Timers are kept in a map guarded by this object's monitor, and
 * each timer is removed when it is used.
 */
package com.sf.appupdater.stat;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.stat.entity.Event;
import com.sf.appupdater.stat.entity.EventEntity;
import com.sf.appupdater.utils.AppUtils;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

class EventRecorder {

    private static final String EVENT_KEY_SESSION = "session";

    private StatService statService;
    private EventTimer pageTimer;
    private SharedPreferencesManager sharedPreferencesManager;
    private String prePageName;
    /**
     * Maps an event name to the timer started for it. An entry is removed the first time an event
     * with that name is recorded.
     */
    private Map<String, EventTimer> eventTimerMap;

    EventRecorder(StatService statService) {
        this.statService = statService;
        this.sharedPreferencesManager = new SharedPreferencesManager(statService.getContext());

        // android.util.ArrayMap exists only from API 19 (KitKat), so older devices fall back to
        // HashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            eventTimerMap = new ArrayMap<>();
        } else {
            eventTimerMap = new HashMap<>();
        }
    }

    void recordEvent(String name) {
        recordEvent(name, null);
    }

    /**
     * Example: after startTimer("pay", t) and 3000 ms, recordEvent("pay") stores a duration of
     * 3000 and removes the timer; a second recordEvent("pay") finds no timer and stores 0.
     * Serializing here means the queued task carries a string snapshot rather than the caller's
     * map.
     */
    void recordEvent(String name, Map<String, Object> attrs) {
        EventTimer eventTimer = getEventTimer(name);
        long duration = eventTimer != null ? eventTimer.duration() : 0;
        Event event = new Event(name, attrs, System.currentTimeMillis(), duration);
        Runnable runnable = buildEventStoreTask(event.toJSON().toString());
        statService.dispatcher().execute(runnable);
    }

    void onPageStart(String pageName) {
    }

    void onPageEnd() {
    }

    private void trackPageDuration() {
        if (prePageName != null) {
            long duration = 0;
            if (pageTimer != null) {
                duration = pageTimer.duration();
            } else {
                // onPageStart和onPageEnd没有成对调用的话，该情况下，这个界面的时长是不准的
                if (AppUpdater.sharedInstance().isDebugMode()) {
                    Log.w("Tag.AppUpdater", "调用onPageEnd之前要先调用onPageStart");
                    throw new RuntimeException("onPageStart, onPageEnd没有成对调用");
                }
            }

            Map<String, Object> eventMap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                eventMap = new ArrayMap<>();
            } else {
                eventMap = new HashMap<>();
            }
            eventMap.put("name", prePageName);
            eventMap.put("dur", duration);
            eventMap.put("segment", "Android");
            recordEvent("[CLY]_view", eventMap);

            prePageName = null;
            pageTimer = null;
        }
    }

    void trackCrash(String tag, boolean nonFatal) {

    }

    /**
     * Removal makes each timer single-use. This method and startTimer lock the same monitor, so a
     * start and a lookup running at the same time never both touch the map.
     */
    private synchronized EventTimer getEventTimer(String name) {
        return this.eventTimerMap.remove(name);
    }

    private Runnable buildEventStoreTask(String jsonData) {
        EventEntity data = new EventEntity(jsonData, System.currentTimeMillis());
        return new EventStoreTask(statService, data);
    }

    /**
     * Starting again under the same name replaces the earlier timer, which restarts the
     * measurement.
     */
    void startTimer(String name, EventTimer eventTimer) {
        synchronized (this) {
            eventTimerMap.put(name, eventTimer);
        }
    }

    /**
     * Every attribute is read on the caller's thread at the moment of the call. The "session"
     * timer is started only after begin_session has been queued.
     */
    void beginSession() {
        Map<String, Object> eventMap = new HashMap<>();

        eventMap.put("os", 0);
        eventMap.put("os_version", DeviceUtils.getVersion());
        eventMap.put("manufacture", DeviceUtils.getManufacturer());
        eventMap.put("model", DeviceUtils.getModel());
        eventMap.put("appVersionCode", AppUtils.getVersionCode(statService.getContext()));
        eventMap.put("appVersionName", AppUtils.getVersionName(statService.getContext()));
        eventMap.put("carrier", NetworkUtils.getCarrier(statService.getContext()));
        eventMap.put("networkType", NetworkUtils.getNetworkType(statService.getContext()));
        eventMap.put("screenWidth", DeviceUtils.getScreenWidth(statService.getContext()));
        eventMap.put("screenHeight", DeviceUtils.getScreenHeight(statService.getContext()));
        eventMap.put("channel", sharedPreferencesManager.getChannel());
        eventMap.put("totalDisk", DeviceUtils.getSdcardTotalSpace());
        eventMap.put("freeDisk", DeviceUtils.getSdcardAvailableSpace());
        eventMap.put("totalMemory", DeviceUtils.getTotalRAM(statService.getContext()));
        eventMap.put("freeMemory", DeviceUtils.getFreeRAM(statService.getContext()));
        eventMap.put("heapSize", AppUtils.getHeapSize(statService.getContext()));
        eventMap.put("freeHeapSize", AppUtils.getFreeHeapSize());
        eventMap.put("allocateHeapSize", AppUtils.getAllocatedHeapSize());
        eventMap.put("location", sharedPreferencesManager.getLocation());
        if (NetworkUtils.isWifi(statService.getContext())) {
            eventMap.put("strength", NetworkUtils.getWifiSignalLevel(statService.getContext()));
        } else {
            eventMap.put("strength", AppUpdater.sharedInstance().getSignalLevel());
        }

        recordEvent("begin_session", eventMap);
        startTimer(EVENT_KEY_SESSION, new EventTimer());
        Logger.d("Tag.AppUpdater", "begin session");
    }

    /**
     * Replaces the "session" timer after recording, so later measurements count from this update.
     */
    void updateSession() {
        recordEvent("update_session");
        Logger.d("Tag.AppUpdater", "update session");
        startTimer(EVENT_KEY_SESSION, new EventTimer());
    }

    /**
     * The "session" timer stays in the map until the next beginSession or updateSession replaces
     * it.
     */
    void endSession() {
        recordEvent("end_session");
        Logger.d("Tag.AppUpdater", "end session");
    }
}
