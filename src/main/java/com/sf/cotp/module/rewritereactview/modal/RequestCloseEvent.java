/*
 * Sends a request-close signal from a native modal host to JavaScript. Dispatch sends the fixed
 * event name against the host's view tag, with no payload.
 */
package com.sf.cotp.module.rewritereactview.modal;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted by modal host view for 'request close' events.
 */
/*package*/ class RequestCloseEvent extends Event<RequestCloseEvent> {

  public static final String EVENT_NAME = "topRequestClose";

  protected RequestCloseEvent(int viewTag) {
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
