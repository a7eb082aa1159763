/*
 * Checks installing the listed "scan" plugin. Before each test the plugin is uninstalled from
 * RePlugin and the app-info update is run, so the manager knows the plugin's listing. The test
 * plants wrong content at the download path, and updatePlugin must then fail, leaving the plugin
 * in UPDATE state and uninstalled. downloadPlugin must then install version 4, which also appears
 * in the plugin database. The helper turns listener callbacks into a single outcome string while
 * the main looper is drained.
 */
package com.elmelix.unite.updatemodule.extraplugin;

import android.os.Looper;

import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.qihoo360.replugin.RePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A listed plugin is downloaded, its md5 checked and installed into the plugin framework. */
@RunWith(RobolectricTestRunner.class)
public class PluginExtraManagerTest {

    @Before
    public void setUp() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        // Uninstalling first makes the installed-state assertions below depend on this run.
        RePlugin.uninstall("scan");
        // The update must answer "success"; otherwise the lookup by name in the test finds no
        // listed plugin.
        AppBoot.await(new ThirdAppInfoUpdate().startGetAppInfo()).assertValue("success");
    }

    @Test
    public void listedPluginIsInstalledOnlyFromAFileWithItsMd5() throws IOException {
        PluginExtraInfo scan = (PluginExtraInfo) PluginExtraManager.getInstance().getPluginInfoBeanForName("scan");
        // The bytes go to the exact path the plugin uses for its download, so updatePlugin meets
        // content that does not match the listed md5.
        File file = new File(scan.getUpdateInfoBean().getDownloadFileExtraPath());
        // The plugin's folder may not exist yet in a fresh run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not the listed plugin".getBytes());
        }
        assertEquals("error", update(scan, scan::updatePlugin));
        assertEquals(PluginExtra.PluginState.UPDATE, scan.getPluginState());
        assertFalse(RePlugin.isPluginInstalled("scan"));

        // onComplete(true) maps to "installed", so the downloaded file must pass the check and be
        // installed, not just updated.
        assertEquals("installed", update(scan, scan::downloadPlugin));

        assertEquals(PluginExtra.PluginState.INSTALLED, scan.getPluginState());
        assertEquals(4, RePlugin.getPluginInfo("scan").getVersion());
        // The database row may appear after the listener reports, so this polls for up to 5
        // seconds without idling the looper.
        long end = System.currentTimeMillis() + 5000;
        while (PluginStoreDbHelper.getInstance().getPluginDao().queryListByName("scan").isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(4, PluginStoreDbHelper.getInstance().getPluginDao().queryListByName("scan").get(0).getPluginVersion());
    }

    /**
     * Returns "error", "installed" or "updated" according to the listener callback that fired, or
     * null if none fired within 20 seconds; progress reports are ignored.
     */
    private static String update(PluginExtra plugin, Runnable start) {
        AtomicReference<String> outcome = new AtomicReference<>();
        plugin.registerUpdateListener(new PluginExtra.PluginUpdateListener() {
            @Override
            public void onError() {
                outcome.set("error");
            }

            @Override
            public void onComplete(boolean isinstall) {
                outcome.set(isinstall ? "installed" : "updated");
            }

            @Override
            public void onProgressChange(int progress) {
            }
        });
        start.run();
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Unregistering stops the first call's listener from setting an outcome during the next
        // call.
        plugin.unregisterUpdateListener();
        return outcome.get();
    }
}
