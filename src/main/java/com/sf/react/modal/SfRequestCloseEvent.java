/*
 * Direct event sent when the modal asks to close, with no payload; SfReactModalHostManager maps
 * its name topRequestClose to the onRequestClose prop.
 */
package com.sf.react.modal;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

class SfRequestCloseEvent extends Event<SfRequestCloseEvent> {

    public static final String EVENT_NAME = "topRequestClose";

    protected SfRequestCloseEvent(int viewTag) {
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
