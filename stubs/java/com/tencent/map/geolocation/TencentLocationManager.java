package com.tencent.map.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK's manager (the SDK is not served). It uses no vendor service: each listener
 * gets the device's own fixes (android.location.LocationManager, GPS and network) at its request's interval, on the
 * main thread. requestLocationUpdates answers 0 when the updates are set up, 1 without location permission.
 */
public final class TencentLocationManager {
    private static TencentLocationManager instance;

    private final LocationManager manager;
    private final Map<TencentLocationListener, LocationListener> registered = new HashMap<>();
    private TencentLocation last;

    private TencentLocationManager(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                last = fix(location);
                listener.onLocationChanged(last, TencentLocation.ERROR_OK, "OK");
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
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(updates);
            return 1;
        }
        registered.put(listener, updates);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener updates = registered.remove(listener);
        if (updates != null) {
            manager.removeUpdates(updates);
        }
    }

    public TencentLocation getLastKnownLocation() {
        return last;
    }

    private static TencentLocation fix(final Location location) {
        return new TencentLocation() {
            public String getProvider() {
                return location.getProvider();
            }

            public double getLatitude() {
                return location.getLatitude();
            }

            public double getLongitude() {
                return location.getLongitude();
            }

            public double getAltitude() {
                return location.getAltitude();
            }

            public float getAccuracy() {
                return location.getAccuracy();
            }

            public float getBearing() {
                return location.getBearing();
            }

            public float getSpeed() {
                return location.getSpeed();
            }

            public long getTime() {
                return location.getTime();
            }

            public Bundle getExtra() {
                return location.getExtras();
            }
        };
    }
}
