/*
 * Tells JavaScript that a modal host has been shown. It sends the fixed event name against the
 * view tag, with no payload.
 */
package com.sf.cotp.module.rewritereactview.modal;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted by modal host view when it is shown.
 */
/*package*/ class ShowEvent extends Event<ShowEvent> {

  public static final String EVENT_NAME = "topShow";

  protected ShowEvent(int viewTag) {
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
