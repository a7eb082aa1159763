/*
 * Direct event sent when the modal dialog is shown, with no payload; SfReactModalHostManager maps
 * topShow to the onShow prop.
 */
package com.sf.react.modal;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

class SfShowEvent extends Event<SfShowEvent> {

    public static final String EVENT_NAME = "topShow";

    protected SfShowEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
