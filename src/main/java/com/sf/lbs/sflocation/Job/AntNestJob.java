/*
 * Holds the collector jar version check, which only writes a logcat line saying there is nothing
 * to check.
 */
package com.sf.lbs.sflocation.Job;

import android.util.Log;

/**
 * The check of the collector jar's version. The tree holds neither that jar nor a version source for it: the check
 * finds nothing to update, which is logged.
 */
public final class AntNestJob {
    private AntNestJob() {
    }

    public static void checkAntSpiderJarVersion() {
        Log.i("AntNestJob", "no collector jar in this app: nothing to check");
    }
}
