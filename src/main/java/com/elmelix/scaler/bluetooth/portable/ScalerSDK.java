/*
 * Runs one BLE scan for each object. startBLE checks support and adapter state, then starts a
 * scan. Its callback filters by the optional address, drops repeats, and hands the listener a
 * fresh copy of the list whenever a new scale appears. The found list is never cleared, so after
 * stopBLE and a new startBLE, scales already reported are not reported again.
 */
package com.elmelix.scaler.bluetooth.portable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Portable (BLE) scales: scans for them and reports each one found, or the one at the given address.
 * The scales' weight protocol is not part of this code, so no weight is read from the device here.
 */
public class ScalerSDK {
    private final Context mContext;
    /**
     * Null accepts every device; otherwise only the one with this address is accepted, ignoring
     * case.
     */
    private final String mAddress;
    private final IGetBLEScaleDevice mListener;
    private final ArrayList<ScaleDevice> mDevices = new ArrayList<>();
    /**
     * Non-null only while a scan started here is running.
     */
    private BluetoothLeScanner mScanner;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (mAddress != null && !mAddress.equalsIgnoreCase(device.getAddress())) {
                return;
            }
            // Linear search for repeats; this address match is exact, unlike the filter above.
            for (ScaleDevice known : mDevices) {
                if (known.address.equals(device.getAddress())) {
                    return;
                }
            }
            ScaleDevice scaleDevice = new ScaleDevice();
            scaleDevice.name = device.getName();
            scaleDevice.address = device.getAddress();
            mDevices.add(scaleDevice);
            // A copy, so the listener can keep or change it without touching mDevices. After
            // scales A and B it gets [A, B].
            mListener.onGetBluetoothDevices(new ArrayList<>(mDevices));
        }
    };

    public ScalerSDK(Context context, String address, IGetBLEScaleDevice listener) {
        mContext = context;
        mAddress = address;
        mListener = listener;
    }

    public void startBLE() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, or no BLE feature: the listener is told and no scan starts.
        if (adapter == null || !mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mListener.onNotSupportBLE();
            return;
        }
        // Bluetooth switched off, or no LE scanner available, is reported as a failure to open.
        if (!adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            mListener.onFailOpenBLE();
            return;
        }
        mScanner = adapter.getBluetoothLeScanner();
        mScanner.startScan(mScanCallback);
        // STATE_ON is sent once, when the scan starts, not on a later state change.
        mListener.onBluetoothState(BluetoothAdapter.STATE_ON);
    }

    public void stopBLE() {
        // Does nothing before startBLE or on a second call.
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
            // Cleared, so later stops do nothing.
            mScanner = null;
        }
    }
}
