package com.elmelix.unite.updatemodule.util;

import android.util.Pair;

public class PluginBuryUtil {

    /**
     * Event key is a raw Pair; extra parameters may be empty.
     */
    public static void uploadEvent(Pair eventKey, Object... params) {
    }

}
