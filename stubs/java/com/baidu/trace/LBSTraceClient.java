package com.baidu.trace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the Baidu trace SDK's client (the SDK is not served). It uses no vendor service: the tracked entity
 * is this device, and its realtime position is the device's newest known fix (android.location.LocationManager,
 * GPS or network), answered on the caller's thread.
 */
public final class LBSTraceClient {
    private final LocationManager manager;
    private Trace started;

    public LBSTraceClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void startTrace(Trace trace) {
        // Only records the trace: no track points are gathered or uploaded, as the SDK would start
        // doing.
        started = trace;
    }

    /** listener: the stop callback, which the stand-in doesn't call. */
    public void stopTrace(Trace trace, Object listener) {
        if (started == trace) {
            started = null;
        }
    }

    public void onDestroy() {
        started = null;
    }

    @SuppressLint("MissingPermission")
    public void queryRealtimeLoc(long serviceId, OnEntityListener listener) {
        if (started == null || started.serviceId != serviceId) {
            listener.onRequestFailedCallback("trace not started for service " + serviceId);
            return;
        }
        Location newest = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            listener.onRequestFailedCallback("no location permission");
            return;
        }
        if (newest == null) {
            listener.onRequestFailedCallback("no position yet");
        } else {
            listener.onReceiveLocation(new TraceLocation(newest));
        }
    }
}
