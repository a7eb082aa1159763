/*
 * Implemented by the caller of the desk-scale code. The weight comes as text, so any parsing is
 * left to the listener, and a failed reading has its own callback with no detail.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import java.util.List;

/**
 * Events of the desk (SPP) scale: scales found, link state, no Bluetooth, Bluetooth off, a weight text,
 * a failed reading, discovery finished.
 */
public interface IGetTableTopScalerDevice {
    void onGetBluetoothDevices(List<TableTopScalerDevice> deviceList);

    void onBluetoothState(int state);

    void onNotSupportBT();

    void onFailOpenBT();

    void onGetWeight(String weight);

    void onFailBTScalerWeight();

    void discoveryFinished();
}
