/*
 * Drives the Bluetooth dispatcher's desk-scale discovery under Robolectric. The Bluetooth feature
 * and the default adapter are faked on, and a listener records every callback as a line of text.
 * Then the same device is reported found twice, discovery is reported finished, and the whole
 * record is compared as one string, so an unexpected state, fail or weight callback would also
 * break the match.
 */
package com.elmelix.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elmelix.scaler.bluetooth.portable.ScaleDevice;
import com.elmelix.scaler.bluetooth.tabletop.TableTopScalerDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth dispatcher's desk-scale discovery lists each scale found once, named by its address when it has no name. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDispatcherTest {
    /**
     * Callbacks are kept in arrival order; the list's toString gives the bracketed,
     * comma-separated text the final assertion compares.
     */
    private final List<String> events = new ArrayList<>();

    private final BluetoothWeightManagerProxy.WeightDeviceListener listener = new BluetoothWeightManagerProxy.WeightDeviceListener() {
        @Override
        public void onGetSmallBluetoothDevices(List<ScaleDevice> scaleDevices) {
            events.add("small " + scaleDevices.size());
        }

        @Override
        public void onBluetoothState(int state) {
            events.add("state " + state);
        }

        @Override
        public void onFail(int errorCode, String message) {
            events.add("fail " + errorCode);
        }

        @Override
        public void onGetDeskBluetoothDevices(List<TableTopScalerDevice> scaleDevices) {
            // Each found scale adds one "name address" line, so a scale listed twice would show up
            // twice in the record.
            for (TableTopScalerDevice device : scaleDevices) {
                events.add(device.getDeviceName() + " " + device.getDeviceAddr());
            }
        }

        @Override
        public void onGetDeskWeight(float weightValue, float sumWeightValue) {
            events.add("weight " + weightValue);
        }
    };

    @Test
    public void deskScaleDiscoveryListsFoundScales() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the feature and the enabled adapter are set before scanLeDevice is called, and the
        // next assertion requires that call to return true.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDispatcher.addWeightDeviceListener(listener);
        assertTrue(BluetoothDispatcher.scanLeDevice(true, BluetoothDispatcher.LE_SCAN_DESK_WEIGHT, null));
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        // The second broadcast for the same device checks that the single line expected below
        // really means duplicates are dropped.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Idling runs the receivers queued by the three broadcasts on the main looper before the
        // scan is stopped and the record read.
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothDispatcher.scanLeDevice(false, BluetoothDispatcher.LE_SCAN_DESK_WEIGHT, null);
        // The expected name ends in "(4455)", which is the last four hex digits of the address
        // "00:11:22:33:44:55" once its colons are removed.
        assertEquals("[蓝牙秤(4455) 00:11:22:33:44:55]", events.toString());
    }
}
