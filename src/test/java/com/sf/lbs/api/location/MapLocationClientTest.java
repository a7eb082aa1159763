/*
 * Starts the location client returned for key "bd", feeds it a simulated network fix through the
 * shadow LocationManager, and waits up to 10 s on the main looper for its listener to receive the
 * fix. Fine location permission is granted before the client starts. A second test checks that no
 * latest location exists before any fix.
 */
package com.sf.lbs.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The location client over the Baidu SDK stand-in delivers the device's network fix to its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLocationClientTest {

    @Test
    public void baiduClientDeliversTheDevicesFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapLocationClient client = MapLocationClient.getInstance(app, "bd");
        final MapLocation[] delivered = new MapLocation[1];
        client.addLocationListener(new MapLocationListener() {
            @Override
            public void onLocationChanged(MapLocation location) {
                delivered[0] = location;
            }
        });
        client.startLocation();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(40);
        fix.setTime(System.currentTimeMillis());
        // The shadow manager hands this fix to the listeners registered with it, which is how it
        // reaches the client.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        long end = System.currentTimeMillis() + 10000;
        // Same pattern as elsewhere: idle the main looper so posted deliveries run, sleeping 20 ms
        // between passes.
        while (delivered[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(delivered[0]);
        // The type and the "t" extra are values the client sets. The "t" extra carries the key
        // passed to getInstance, and latitude passes through unchanged to within 1e-6.
        assertEquals(6, delivered[0].getLocationType());
        assertEquals("bd", delivered[0].getExtras().getString("t"));
        assertEquals(39.9087, delivered[0].getLatitude(), 1e-6);
        client.stopLocation();
    }

    @Test
    public void latestLocationBeforeAnyFixIsNull() {
        // Null here requires that no fix has reached the instance returned for "bd" beforehand.
        assertNull(MapLocationClient.getInstance(RuntimeEnvironment.getApplication(), "bd").getLatestLocation());
    }
}
