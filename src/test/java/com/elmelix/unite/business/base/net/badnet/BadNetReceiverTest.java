/*
 * Registers a listener with NetworkStatusEmitter and sets the active network to null. It then
 * broadcasts a connectivity change to the app's own package and checks that the listener hears
 * "false" with the unavailable message, and that the emitter then reports no network.
 */
package com.elmelix.unite.business.base.net.badnet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A connectivity change reaches the network status listeners through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BadNetReceiverTest {

    @Test
    public void lostNetworkIsReportedToListeners() {
        Context app = RuntimeEnvironment.getApplication();
        // Each report is kept as "isAvailable info", so a single string comparison checks both
        // values.
        final List<String> seen = new ArrayList<>();
        NetworkStatusEmitter.getInstance().addNetworkStatusListener(new NetworkStatusEmitter.NetworkStatusListener() {
            @Override
            public void networkInfo(boolean isAvailable, String info) {
                seen.add(isAvailable + " " + info);
            }
        });
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the receiver sees that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        // Limiting the broadcast to the app's package makes it reach the receiver declared in the
        // manifest.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so it is idled before the list is read.
        ShadowLooper.idleMainLooper();

        assertEquals("false 网络连接不可用", seen.get(0));
        // Besides reporting to listeners, the emitter keeps the last status, and it is read here.
        assertFalse(NetworkStatusEmitter.getInstance().isAvailable());
    }
}
