/*
 * Drives sessions and automatic page tracking from activity callbacks. A count of activities that
 * have started but not stopped begins a session and flushes when it rises to one, and ends a
 * session and flushes when it falls to zero. Resume and pause become page start and page end,
 * unless auto-tracking is off or the activity's class is filtered out.
 */
package com.sf.appupdater.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private StatService statService;
    /**
     * Changed only inside activity lifecycle callbacks, which Android delivers on the main thread.
     */
    private int activityCount;

    LifecycleCallbacks(StatService statService) {
        this.statService = statService;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        if (activityCount == 1) {
            statService.beginSession().flush();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isAutoTrack(activity)) {
            return;
        }
        statService.onPageStart(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isAutoTrack(activity)) {
            return;
        }
        statService.onPageEnd();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if (activityCount == 0) {
            statService.endSession().flush();
        }
    }

    boolean hasSession() {
        return activityCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Matching uses the canonical class name, so filter entries must be fully qualified names. A
     * filtered activity is skipped even when auto-tracking is on.
     */
    private boolean isAutoTrack(Activity activity) {
        Set<String> filterActivities = statService.getFilterActivities();
        if (filterActivities != null) {
            Class cls = activity.getClass();
            if (filterActivities.contains(cls.getCanonicalName())) {
                return false;
            }
        }
        return statService.isAutoTrack();
    }
}
