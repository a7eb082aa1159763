/*
 * Runs the start-up checks for tracking against the application context. A missing fine-location
 * permission is only logged, a disabled GPS provider opens GpsDialogActivity, and Wi-Fi scanning
 * that isn't always available opens EnableWifiAlwaysScanActivity. Both screens can open in one
 * call, GPS first.
 */
package com.sf.lbs.sflocation.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sf.lbs.sflocation.activity.EnableWifiAlwaysScanActivity;
import com.sf.lbs.sflocation.activity.GpsDialogActivity;

/**
 * Checks what tracking needs at start: the location permission (logged when missing; only a screen can ask for
 * it), GPS switched on (else the GPS prompt), and Wi-Fi scanning always available (else the system's request).
 */
public class PermissionHandler {
    private final Context context;

    public PermissionHandler(Context context) {
        // The application context keeps no Activity alive. Starting screens from it needs
        // FLAG_ACTIVITY_NEW_TASK, which start adds.
        this.context = context.getApplicationContext();
    }

    public void check() {
        // Checking goes on after a missing permission, since the GPS and Wi-Fi checks don't depend
        // on it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.w("PermissionHandler", "location permission not granted");
        }
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null system service skips the check instead of failing.
        if (locations != null && !locations.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            start(GpsDialogActivity.class);
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && !wifi.isScanAlwaysAvailable()) {
            start(EnableWifiAlwaysScanActivity.class);
        }
    }

    private void start(Class<?> activity) {
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
