package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's client (the SDK is not served). It uses no vendor service: while started it
 * takes fixes from the device's own providers (android.location.LocationManager, per the option's mode) every scan
 * span and hands each to the registered listeners as a BDLocation, on the main thread. Without location permission
 * the listeners get a TypeServerError result. Coordinates are passed on as the device reports them.
 */
public final class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    private BDLocation last;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            last = new BDLocation(location);
            deliver(last);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            request();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        request();
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void restart() {
        stop();
        start();
    }

    public BDLocation getLastKnownLocation() {
        return last;
    }

    @SuppressLint("MissingPermission")
    private void request() {
        manager.removeUpdates(updates);
        try {
            for (String provider : option.providers()) {
                // A scan span under 1000 ms still gives repeating updates, at least one second
                // apart, while the SDK locates just once for such a span.
                manager.requestLocationUpdates(provider, Math.max(1000, option.getScanSpan()), 0, updates,
                        Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new BDLocation(BDLocation.TypeServerError, "no location permission"));
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
