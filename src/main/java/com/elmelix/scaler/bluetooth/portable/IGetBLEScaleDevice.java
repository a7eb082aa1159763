/*
 * Implemented by ScalerSDK's caller. startBLE reports through onNotSupportBLE, onFailOpenBLE or
 * onBluetoothState, and each new scale through onGetBluetoothDevices.
 */
package com.elmelix.scaler.bluetooth.portable;

import java.util.ArrayList;

/**
 * Events of the portable (BLE) scale scan: no BLE, Bluetooth off, a weight read, the scales found, the link state.
 */
public interface IGetBLEScaleDevice {
    void onNotSupportBLE();

    void onFailOpenBLE();

    void onGetBluetoothDevice(ScaleDevice scaleDevice);

    /**
     * Receives the whole list found so far, not just the new entry.
     */
    void onGetBluetoothDevices(ArrayList<ScaleDevice> scaleDevices);

    void onBluetoothState(int state);
}
