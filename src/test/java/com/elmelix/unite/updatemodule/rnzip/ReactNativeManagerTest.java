/*
 * Runs the app-info update so ReactNativeManager knows the backend's "query" bundle, which is then
 * waiting in NETWORK_UPDATE state. The bundle is downloaded and installed from the success
 * callback. It must then be in INSTALL state, leave a workspace file and be listed as installed at
 * version 1.0.3. A second test pins down how version strings compare.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A React Native bundle listed by the backend is downloaded, unpacked and installed. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {

    @Before
    public void setUp() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void listedBundleIsDownloadedUnpackedAndInstalled() {
        AppBoot.await(new ThirdAppInfoUpdate().startGetAppInfo()).assertValue("success");
        ReactNativeInfoObject query = ReactNativeManager.getInstance().getReactNative("query");
        assertEquals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE, query.getRnstatus());

        AtomicReference<String> outcome = new AtomicReference<>();
        // Install runs inside onSuccess, so "installed" can only come from a successful download;
        // every other callback ends the wait with its own label.
        query.downloadRNPackage(new ReactNativeInfoObject.RNListener() {
            @Override
            public void onSuccess() {
                outcome.set(query.installRNPackage() ? "installed" : "not installed");
            }

            @Override
            public void onError() {
                outcome.set("error");
            }

            @Override
            public void onCancel() {
                outcome.set("cancel");
            }

            @Override
            public void onProgressChange(long currentProgress, long totalProgress) {
            }
        });
        // Callbacks may be posted to the main looper, so it is drained until an outcome arrives or
        // 20 seconds pass; a null outcome then fails the first assertion.
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("installed", outcome.get());
        assertEquals(ReactNativeInfoObject.RNSTATUS.INSTALL, query.getRnstatus());
        // The workspace path must be a regular file, not a folder.
        assertTrue(new File(query.getWorkSpacePath()).isFile());
        assertFalse(ReactNativeManager.getInstance().getInstallReactNativeList().isEmpty());
        assertEquals("1.0.3", ReactNativeManager.getInstance().getInstallReactNativeList().get(0).getRnVersion());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers, not text: 10 beats 9, so 1.0.10 is newer, though "1.0.10"
        // sorts before "1.0.9" as a string.
        assertEquals(1, RnUtil.compareVersion("1.0.10", "1.0.9"));
        assertEquals(0, RnUtil.compareVersion("1.2", "1.2"));
        // At the second part 2 is less than 10, which decides -1 before the differing part counts
        // matter.
        assertEquals(-1, RnUtil.compareVersion("1.2.0", "1.10"));
        // A part that is not a number, such as "x", yields -2, a result kept apart from older,
        // equal and newer.
        assertEquals(-2, RnUtil.compareVersion("1.x", "1.0"));
    }
}
