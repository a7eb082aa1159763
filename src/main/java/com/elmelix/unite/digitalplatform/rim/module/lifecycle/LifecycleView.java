/*
 * A React Native view that registers itself as a host lifecycle listener when it is created and
 * forwards resume, pause and destroy to JS as lifecycle events. Each event is sent only when the
 * activity reported by ActivityLifeManager has a simple class name equal to the activityName prop.
 * On destroy the view also unregisters itself and drops its context reference.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.elmelix.unite.arch.ActivityLifeManager;

import java.lang.ref.WeakReference;

/**
 * Listens to host lifecycle and emits events only while the current activity matches the configured name.
 */
public class LifecycleView extends LinearLayout implements LifecycleEventListener {

    /**
     * This value is compared with the current activity's getSimpleName(), so it stays null, and no
     * events fire, until the prop is set.
     */
    private String mActivityName;

    /**
     * The context is held weakly, and the reference is set to null after unregistering on destroy.
     */
    private WeakReference<ReactContext> mContext;

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }

    public LifecycleView(Context context) {
        super(context);
        // The context must be a ReactContext, or this cast throws ClassCastException; registering
        // here ties listening to construction.
        mContext = new WeakReference<>((ReactContext) context);
        mContext.get().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        if (getActivityStatus()) {
            LifecycleViewHelper.emitResumeLifecycleEvent(this);
        }
    }

    @Override
    public void onHostPause() {
        if (getActivityStatus()) {
            LifecycleViewHelper.emitPauseLifecycleEvent(this);
        }
    }

    @Override
    public void onHostDestroy() {
        if (getActivityStatus()) {
            LifecycleViewHelper.emitDestroyLifecycleEvent(this);
        }
        // After this block mContext is null, so a second destroy callback emits no unregister
        // call.
        if (null != mContext) {
            mContext.get().removeLifecycleEventListener(this);
            mContext.clear();
            mContext = null;
        }
    }

    private boolean getActivityStatus() {
        Activity activity = ActivityLifeManager.getInstance().currentActivity();
        // A null mActivityName never matches, because equals is called on the class name and
        // returns false.
        return null != activity && activity.getClass().getSimpleName().equals(mActivityName);
    }
}
