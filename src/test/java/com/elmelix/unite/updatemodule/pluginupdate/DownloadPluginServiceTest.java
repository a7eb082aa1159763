package com.elmelix.unite.updatemodule.pluginupdate;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBeans;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;
import com.qihoo360.replugin.RePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E7: the plugin download service fetches a plugin, installs it and announces the update. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPluginServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppBoot.boot();
        AppBoot.signedIn("01369001", "755A");
        AppBoot.await(new ThirdAppInfoUpdate().startGetAppInfo()).assertValue("success");
        RePlugin.uninstall("scan");
    }

    @Test
    public void downloadedPluginIsInstalledAndTheUpdateAnnounced() {
        PluginVersionInfoBean scan = PluginExtraManager.getInstance().getPluginInfoBeanForName("scan").getUpdateInfoBean();
        DownloadPluginService.launch(new PluginVersionInfoBeans(Collections.singletonList(scan)));
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadPluginService.class, started).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 20000;
        while (!announced() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertTrue(announced());
        assertEquals(4, RePlugin.getPluginInfo("scan").getVersion());
        assertEquals(scan.getDownloadFilePath(), PluginInfoManager.getInstance().getPluginInfo("scan").jarSDcardPath);
    }

    private boolean announced() {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (DownloadReceiver.DOWNLOAD_PLUGIN_ACTION.equals(i.getAction())
                    && "ACTION_UPDATE".equals(i.getStringExtra("action"))) {
                return true;
            }
        }
        return false;
    }
}
