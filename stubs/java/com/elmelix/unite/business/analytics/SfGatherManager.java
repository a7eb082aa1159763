package com.elmelix.unite.business.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics collection SDK the app reports events to (not served): it sends
 * nothing and only logs each event with the user it belongs to.
 */
public class SfGatherManager {
    private static final String TAG = "SfGather";
    private static final SfGatherManager INSTANCE = new SfGatherManager();
    private static String sUid;

    public static SfGatherManager getInstance() {
        return INSTANCE;
    }

    public static void setUid(String uid) {
        sUid = uid;
    }

    public void trackEvent(String eventId, Class<?> page, Map<String, String> segmentation) {
        Log.i(TAG, "uid=" + sUid + " event=" + eventId + " page=" + (page == null ? "" : page.getSimpleName())
                + " " + segmentation);
    }

    public static void trackEvent(String eventId, String eventName, String flag, Map<String, String> segmentation) {
        Log.i(TAG, "uid=" + sUid + " event=" + eventId + " name=" + eventName + " flag=" + flag + " " + segmentation);
    }
}
