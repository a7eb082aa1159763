/*
 * Turns a batch of events into the request body for one upload.
 */
package com.sf.network.http.gather.xlog;

import java.util.List;

public interface EventMaker {

    public String makeEventsQuery(List<EventEntity> events);
}
