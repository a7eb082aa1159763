package com.elmelix.unite.updatemodule.util;

import android.util.Pair;

import com.elmelix.unite.business.analytics.SfGatherManager;

import java.util.HashMap;
import java.util.Map;

public class PluginBuryUtil {

    /**
     * Event key is a raw Pair; extra parameters may be empty.
     * Sends the event (id = first, name = second) for the page class given as the first parameter.
     */
    public static void uploadEvent(Pair eventKey, Object... params) {
        if (eventKey == null) {
            return;
        }
        Map<String, String> segmentation = new HashMap<>();
        segmentation.put("eventname", String.valueOf(eventKey.second));
        segmentation.put("eventtype", String.valueOf(eventKey.first));
        Class<?> page = params.length > 0 && params[0] instanceof Class ? (Class<?>) params[0] : null;
        SfGatherManager.getInstance().trackEvent(String.valueOf(eventKey.first), page, segmentation);
    }

}
