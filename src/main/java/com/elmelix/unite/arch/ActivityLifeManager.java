/*
 * Tracks the app's live activities and how many of them are started, once it is registered as the
 * Application's lifecycle callbacks. Created activities are appended to a list and removed when
 * destroyed, so the list runs in creation order. Started and stopped events move a counter, and
 * that counter decides whether the app is in the foreground. The finish, exit and restart helpers
 * all go through finishAllActivity. Every method that touches the list or the counter is
 * synchronized on the one shared instance.
 */
package com.elmelix.unite.arch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录应用内打开的Activity：AppContext.injectContext把它注册为Application的ActivityLifecycleCallbacks
 */
public class ActivityLifeManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifeManager INSTANCE = new ActivityLifeManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private int mStarted;

    public static ActivityLifeManager getInstance() {
        return INSTANCE;
    }

    /** The activity created last that is still alive, or null. */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public synchronized void finishAllActivity() {
        // Walks a copy so the list is never changed while it is being iterated; activities already
        // finishing are skipped so finish() is not called on them twice.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once instead of waiting for each onActivityDestroyed, so
        // currentActivity returns null right after this call.
        mActivities.clear();
    }

    /** Closes every screen of the app, the given one included. */
    public void exitApp(Context context) {
        finishAllActivity();
        // Finishing the passed activity here also covers one that was never recorded in the list.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Closes every screen and opens the app's launcher screen again in a new task. */
    public void restartAPP(Context context) {
        // The launch intent is looked up before the screens close; when the package has no
        // launcher entry, nothing is started and the screens are still closed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        finishAllActivity();
        if (intent != null) {
            // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops whatever is left
            // in the target task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** Whether a screen of the app is started (in the foreground). */
    public synchronized boolean isAppFront() {
        return mStarted > 0;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop with no matching start (for example one started before
        // registration) can't make the count negative.
        mStarted = Math.max(0, mStarted - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
