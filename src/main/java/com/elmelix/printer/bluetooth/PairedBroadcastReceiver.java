/*
 * Takes the remote device out of the broadcast and asks AutoPairedUtils to accept it. The action
 * is not checked, so what gets handled depends on the filter this receiver is registered with.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers the pairing request of the printer being bonded by confirming it.
 */
public class PairedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // An intent that carries no device extra is ignored.
        if (device != null) {
            AutoPairedUtils.setPairingConfirmation(device, true);
        }
    }
}
