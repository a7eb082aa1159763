/*
 * Asks the user to turn on Wi-Fi "scanning always available" and then closes itself, so the
 * activity only hosts one system prompt. Devices where DeviceUtils.isHht7() is true skip the
 * prompt. Devices that already have the setting on also skip it, as do devices with no Wi-Fi
 * service.
 */
package com.sf.lbs.sflocation.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sf.lbs.sflocation.util.DeviceUtils;
import com.sf.lbs.sflocation.util.TraceApplication;

public class EnableWifiAlwaysScanActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_ENABLE_SCAN_ALWAYS_AVAILABLE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops onCreate after finish(), so no Wi-Fi query or prompt follows.
        if (DeviceUtils.isHht7()) {
            finish();
            return;
        }
        WifiManager wifiManager = (WifiManager)TraceApplication.mContext.getSystemService(WIFI_SERVICE);
        if (wifiManager == null || wifiManager.isScanAlwaysAvailable()) {
            finish();
        } else {
            // The system prompt's answer comes back in onActivityResult under this request code.
            startActivityForResult(new Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE), REQUEST_CODE_ENABLE_SCAN_ALWAYS_AVAILABLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a refusal is not retried until this activity is
        // launched again.
        finish();
    }
}
