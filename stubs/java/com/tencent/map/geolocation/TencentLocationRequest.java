package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's request (see TencentLocationManager): the update interval in ms; the
 * request level (how much address data to add) has no vendor data behind it here.
 */
public final class TencentLocationRequest {
    private long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
