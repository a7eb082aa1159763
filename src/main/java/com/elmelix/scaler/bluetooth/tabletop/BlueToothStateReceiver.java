/*
 * Forwards Bluetooth broadcasts to a BlueToothStateListener. A found device is passed on with the
 * BluetoothDevice taken from the intent extra. The end of discovery is signalled with no data, and
 * any other action is ignored. TableTopWeightScaler registers it with a filter for just these two
 * actions.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙接收广播
 *
 */
public class BlueToothStateReceiver extends BroadcastReceiver {

    private Context context;
    private BlueToothStateListener blueToothStateListener;

    BlueToothStateReceiver(Context context, BlueToothStateListener listener) {
        this.context = context;
        blueToothStateListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                //发现新设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A null listener turns every broadcast into a no-op.
                if (blueToothStateListener != null) {
                    blueToothStateListener.foudDevice(device);
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                if (blueToothStateListener != null) {
                    blueToothStateListener.dicoveryFinished();
                }
                break;
        }
    }
}
