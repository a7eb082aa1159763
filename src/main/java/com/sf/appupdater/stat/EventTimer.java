/*
 * Measures wall-clock time elapsed since construction, converted to the chosen unit.
 */
package com.sf.appupdater.stat;

import java.util.concurrent.TimeUnit;

public class EventTimer {

    private TimeUnit timeUnit;
    private long startTime;

    public EventTimer() {
        this(TimeUnit.MILLISECONDS);
    }

    public EventTimer(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        this.startTime = System.currentTimeMillis();
    }

    public long duration() {
        long span = System.currentTimeMillis() - startTime;
        // convert truncates, so 2500 ms in SECONDS yields 2.
        return timeUnit.convert(span, TimeUnit.MILLISECONDS);
    }
}
