/*
 * Tracks when an application moves to the foreground or background by registering activity
 * lifecycle callbacks when it is constructed. Started activities are kept in a set. When a stop
 * leaves the set empty, the app is treated as backgrounded, and the next resume brings it back to
 * the foreground. Every creation and every resume are also forwarded to the supplied callback.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleUtil {

    /**
     * Starts as true at construction, so the first resume after registration reports no foreground
     * change.
     */
    private boolean isActive;

    /**
     * Holds each activity from onActivityStarted until its onActivityStopped; a repeated start
     * adds nothing because this is a set.
     */
    private final Set<Activity> startedActivities = new HashSet<>();

    public ActivityLifecycleUtil(Application application, LifeCycleCallback cycleCallback) {
        this.application = application;
        this.cycleCallback = cycleCallback;
        // activityLifecycleCallbacks is set by an instance field initializer, which runs before
        // this constructor body even though it is declared below, so the object registered here is
        // never null.
        this.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        isActive = true;
    }

    private Application application;
    private LifeCycleCallback cycleCallback;

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            cycleCallback.onActivityCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // onForeground fires before onActivityResumed, and only on the first resume after a
            // background report.
            if (!isActive) {
                isActive = true;
                cycleCallback.onForeground(activity);
            }
            cycleCallback.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Background is reported once, when no activity started since registration remains
            // started; the stop of one started earlier is not counted.
            startedActivities.remove(activity);
            if (startedActivities.isEmpty() && isActive) {
                cycleCallback.onBackground(activity);
                isActive = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {


        }

    };

    public boolean isActive() {
        return isActive;
    }


    // 在resume和stop时候处理逻辑
    public interface LifeCycleCallback {
        void onActivityCreated(Activity activity);

        void onActivityResumed(Activity activity);

        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

}
