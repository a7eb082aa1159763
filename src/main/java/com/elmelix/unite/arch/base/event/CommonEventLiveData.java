/*
 * Holds six lazily created SingleLiveEvent channels a view model uses to ask its screen to start
 * an activity (by a class-and-bundle map or by an Intent, each with or without finishing), go
 * back, or receive a Bundle. Each getter creates its channel on first call and stores it in the
 * matching field, so later calls return that same instance.
 */
package com.elmelix.unite.arch.base.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import java.util.Map;

/**
 * 公共事件LiveData
 */

public class CommonEventLiveData extends SingleLiveEvent
{
    /**
     * Stays null until its getter runs, so senders and observers should go through the getters
     * rather than reading the field directly.
     */
    public SingleLiveEvent<Map<String, Object>> startActivityEvent;

    public SingleLiveEvent<Intent> startActivityEventByIntent;

    public SingleLiveEvent<Map<String, Object>> startActivityEventWithFinish;

    public SingleLiveEvent<Intent> startActivityEventByIntentWithFinish;

    public SingleLiveEvent<Void> onBackPressedEvent;

    public SingleLiveEvent<Bundle> tranformEvent;

    public SingleLiveEvent<Map<String, Object>> getStartActivityEvent()
    {
        return startActivityEvent = createLiveData(startActivityEvent);
    }

    public SingleLiveEvent<Intent> getStartActivityEventByIntent()
    {
        return startActivityEventByIntent = createLiveData(startActivityEventByIntent);
    }

    public SingleLiveEvent<Map<String, Object>> getStartActivityEventWithFinish()
    {
        return startActivityEventWithFinish = createLiveData(startActivityEventWithFinish);
    }

    public SingleLiveEvent<Intent> getStartActivityEventByIntentWithFinish()
    {
        return startActivityEventByIntentWithFinish = createLiveData(startActivityEventByIntentWithFinish);
    }

    public SingleLiveEvent<Void> getOnBackPressedEvent()
    {
        return onBackPressedEvent = createLiveData(onBackPressedEvent);
    }


    public SingleLiveEvent<Bundle> getTranformEvent()
    {
        return tranformEvent = createLiveData(tranformEvent);
    }

    /**
     * Returns the argument when it is non-null and a new event otherwise; each getter writes the
     * result back to its field, which is what keeps one instance per channel.
     */
    private SingleLiveEvent createLiveData(SingleLiveEvent liveData)
    {
        if (liveData == null)
        {
            liveData = new SingleLiveEvent();
        }
        return liveData;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer)
    {
        super.observe(owner, observer);
    }
}
