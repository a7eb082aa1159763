/*
 * Two discovery callbacks: one for each device found, and one when discovery ends.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import android.bluetooth.BluetoothDevice;

/**
 * Discovery events the desk-scale receiver passes on.
 */
public interface BlueToothStateListener {
    void foudDevice(BluetoothDevice device);

    void dicoveryFinished();
}
