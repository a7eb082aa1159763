/*
 * Tracks whether Wi-Fi scan results have been seen recently. The single instance starts one scan
 * if permissions allow. Its receiver then records the time of every non-empty result list, and
 * isWifiScanResultObtained checks that time against a 24-hour window.
 */
package com.sf.lbs.sflocation.util;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * wifi扫描检测工具
 */
public class WifiScanDetector {
    /**
     * Created on the first call; later calls return the same instance and ignore their context.
     */
    private static WifiScanDetector singleton;

    private final Application application;

    private WifiManager wifiManager;

    private boolean wifiScanResultObtained = false;

    /**
     * Written in the receiver's onReceive; volatile makes the latest value visible to reads on any
     * thread.
     */
    private volatile long lastScanReceivedTime;

    public static WifiScanDetector singleton(Context context) {
        if (singleton == null) {
            singleton = new WifiScanDetector(context);
        }
        return singleton;
    }

    private WifiScanDetector(Context context) {
        application = (Application) context.getApplicationContext();

        try {
            wifiManager = (WifiManager) application
                    .getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            wifiManager = null;
            e.printStackTrace();
        }

        // A scan starts only when fine location and both Wi-Fi permissions are granted and the
        // manager was obtained.
        if (isLocationPermissionGranted() && isWifiPermissionGranted()
                && wifiManager != null) {
            wifiManager.startScan();
        }

        // Registered even without permissions, so results from scans started elsewhere also count.
        // The receiver is never unregistered and lasts as long as the application.
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<ScanResult> results = null;
                if (wifiManager != null) {
                    results = wifiManager.getScanResults();
                }

                // Empty or missing results leave both the flag and the timestamp unchanged.
                if (results != null && !results.isEmpty()) {
                    wifiScanResultObtained = true;
                    lastScanReceivedTime = System.currentTimeMillis();
                }
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    public boolean isWifiScanEnabled() {
        // Reports the system setting that allows scanning while Wi-Fi is off; false when no
        // manager was obtained.
        return wifiManager != null && wifiManager.isScanAlwaysAvailable();
    }

    public boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isWifiPermissionGranted() {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(application, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断是否得到过Wifi扫描的结果（并且结果在1天内）
     */
    public boolean isWifiScanResultObtained() {
        // For a result 25 hours old, diff is 90,000,000 ms, above 86,400,000, so this returns
        // false. Before any result the flag is false, so the zero timestamp never counts.
        long diff = System.currentTimeMillis() - lastScanReceivedTime;
        return wifiScanResultObtained && diff < TimeUnit.HOURS.toMillis(24);
    }
}
