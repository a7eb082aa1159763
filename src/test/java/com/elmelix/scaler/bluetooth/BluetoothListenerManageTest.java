/*
 * Drives the process-wide BluetoothListenerManage singleton under Robolectric. Each test registers
 * a listener that appends one string per callback to events, then connects to a fixed address in a
 * given mode and checks which scale type the manager reports. Mode "1" is reported as portable and
 * mode "2" as table-top. close() has to clear the mode, because getInstance hands the same object
 * to every connect call.
 */
package com.elmelix.scaler.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scale is picked by its mode, and a scale that cannot be reached tells the weighing screen why. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothListenerManageTest {
    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Declaring BLE support keeps the manager from answering with onNotSupport, so the tests
        // reach the adapter-state and mode checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * Each call replaces the listener on the shared singleton, so callbacks from every connect in
     * one test land in the same events list.
     */
    private BluetoothListenerManage connect(String mode) {
        BluetoothListenerManage manage = BluetoothListenerManage.getInstance();
        manage.setWeighingListener(new BluetoothWeighingListener() {
            @Override
            public void onNotSupport() {
                events.add("notSupport");
            }

            @Override
            public void onFailOpen() {
                events.add("failOpen");
            }

            @Override
            public void onGetWeight(WeightBean bean) {
                events.add("weight " + bean.getWeightValue());
            }
        });
        manage.connect(app, "00:11:22:33:44:55", mode);
        return manage;
    }

    @Test
    public void portableScaleWithBluetoothOffFailsToOpen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With the adapter switched off, the first callback is failOpen, yet the mode is still
        // recorded as portable.
        BluetoothListenerManage manage = connect("1");
        assertTrue(manage.isPortableScaler());
        assertFalse(manage.isTableTopScaler());
        assertEquals("failOpen", events.get(0));
        manage.close();
    }

    @Test
    public void tableTopScaleUsedAfterAPortableOneIsStoppedOnClose() {
        // The portable connection is closed first, so the table-top assertion shows that the new
        // mode replaced the old one.
        connect("1").close();
        BluetoothListenerManage manage = connect("2");
        assertTrue(manage.isTableTopScaler());
        manage.close();
        assertFalse(manage.isTableTopScaler());
    }
}
