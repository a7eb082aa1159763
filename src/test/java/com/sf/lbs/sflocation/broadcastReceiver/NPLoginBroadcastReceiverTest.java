/*
 * Follows courier tracking from sign-in to upload. After signing in and calling locationUpload,
 * the test searches the services started so far for the one with LocationService.ACTION, checks
 * that it carries the username, and creates that service from the same intent. A simulated GPS fix
 * and 30 s of main-looper time let the service's periodic upload run. The test then polls the
 * "tracks" table of StandIns.store() for up to 15 s for the courier's row and checks its branch
 * and first point.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.utils.LoactionSdk;
import com.google.gson.JsonObject;
import com.sf.lbs.sflocation.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * The login broadcast the app sends to the tracking module (which the app's start set up) starts the location
 * service, which tracks the courier: a GPS fix of the device is uploaded, with the courier's name and branch, to the
 * stand-in backend's track service.
 */
@RunWith(RobolectricTestRunner.class)
public class NPLoginBroadcastReceiverTest {

    /**
     * Returns the first row of "tracks" whose "un" equals username, or null. The has() check skips
     * rows without "un"; otherwise get() would return null and getAsString would throw.
     */
    private static JsonObject tracked(String username) {
        for (JsonObject row : StandIns.store().table("tracks")) {
            if (row.has("un") && username.equals(row.get("un").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void loginStartsTrackingAndTheFixReachesTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        // The department code is also set on the courier info, and it is this value that later
        // appears as "bn" in the uploaded row.
        UserInfoManager.getInstance().getCourierUserInfo().setDeptCode("755A");
        LoactionSdk.locationUpload(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // Services started earlier are skipped. If none carries the action, the loop ends with
        // null and the next assertion fails.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !LocationService.ACTION.equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService(); // services the app's start began
        }
        assertNotNull(started);
        assertEquals("01369001", started.getStringExtra("username"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Builds the service from the found intent, so it sees the same username extra;
        // startCommand passes flags 0 and start id 1.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started)
                .create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // idleFor advances the looper clock by 30 s and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the upload period
        long end = System.currentTimeMillis() + 15000;
        // Only the table is polled here, with no looper idling, sleeping 50 ms between checks.
        while (tracked("01369001") == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        JsonObject track = tracked("01369001");
        assertNotNull(track);
        assertEquals("755A", track.get("bn").getAsString());
        // The first entry of "pt" is the fix that was sent. Its "tp" and "sc" fields must hold the
        // fixed values checked below.
        JsonObject point = track.getAsJsonArray("pt").get(0).getAsJsonObject();
        assertEquals(1, point.get("tp").getAsInt());
        assertEquals("ex", point.get("sc").getAsString());
        service.destroy();
    }
}
