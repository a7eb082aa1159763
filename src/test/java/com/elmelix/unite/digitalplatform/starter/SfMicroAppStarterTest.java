/*
 * Drives SfMicroAppStarter against a Robolectric Activity for three kinds of name: an unknown one,
 * a micro service merged into MicroServiceManager, and an RN bundle merged into
 * ReactNativeManager. What the starter did is read back from the activity's started intents, the
 * latest toast and the latest dialog. build() takes an app name and buildRNComponent() a bundle
 * name; setPayload and setTaskId are set before startApp(). MicroServiceManager keeps merged
 * services between tests, so tearDown clears its cache after each one.
 */
package com.elmelix.unite.digitalplatform.starter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdateRnDialog;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app is opened by its name, from the RN bundles, plugins and micro services the app knows,
 * else a toast says it is not there.
 */
@RunWith(RobolectricTestRunner.class)
public class SfMicroAppStarterTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The micro services are kept for the whole run: the test's own entry goes again. */
    @After
    public void tearDown() {
        MicroServiceManager.getInstance().clearCache();
    }

    /**
     * The appRegistryName, entry and description set here reappear later in the started intent and
     * in the update dialog.
     */
    private static RNDBInfoBean rnPackage(String name) {
        RNDBInfoBean bean = new RNDBInfoBean();
        bean.rnName = name;
        bean.rnVersion = "1.0.0";
        bean.titleName = "Pickup";
        bean.appRegistryName = "PickupMain";
        bean.entry = "index.android.js";
        bean.description = "new scan page";
        return bean;
    }

    @Test
    public void unknownNameOnlyToasts() {
        // A name that matches nothing shows plugin_sfsp_null_error and starts no activity.
        SfMicroAppStarter.build("noSuchApp", activity).startApp();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.plugin_sfsp_null_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void microServiceOpensTheH5ContainerOnceWithin500ms() {
        MicroServiceBean service = new MicroServiceBean();
        service.setAppId("expressH5");
        service.setName("Express");
        service.setChannel(1);
        service.setIndex("http://127.0.0.1/express/index.html");
        service.setIcon("http://127.0.0.1/express/icon.png");
        // Merged under app id "expressH5" with channel 1, so build("expressH5") below finds it.
        MicroServiceManager.getInstance().mergeMicroService(Collections.singletonList(service), 1);

        // The payload "{}" and task id "T1" end up in the "param" extra as
        // "#/?payload=...&taskId=T1".
        SfMicroAppStarter.build("expressH5", activity).setPayload("{}").setTaskId("T1").startApp();
        // A second start of the same app right away is dropped, so the final assertion finds no
        // second intent.
        SfMicroAppStarter.build("expressH5", activity).startApp();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Express", started.getStringExtra("titleName"));
        assertTrue(started.getStringExtra("param").startsWith("#/?payload=")
                && started.getStringExtra("param").endsWith("&taskId=T1"));
        // The web container is told that the service has its own resources.
        assertTrue(started.getBooleanExtra("independentResource", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedRnBundleOpensTheRnContainerAndAnUpdatedOneAsksFirst() {
        // The record is named "starterDemoRN" while build() below is given "starterDemo"; the
        // dialog text showing this record's description proves the lookup reaches it.
        ReactNativeManager.getInstance().mergeRnZipInfo(Collections.singletonList(rnPackage("starterDemoRN")));
        ReactNativeInfoObject bundle = ReactNativeManager.getInstance().getReactNative("starterDemoRN");

        // a bundle with a newer version on the server asks through the update dialog
        SfMicroAppStarter.build("starterDemo", activity).startApp();
        // The dialog is shown through the main looper, so it is idled before ShadowDialog is read.
        ShadowLooper.idleMainLooper();
        NewUpdateRnDialog dialog = (NewUpdateRnDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.sfsp_update_app_description, "new scan page"),
                ((TextView) dialog.findViewById(R.ViewIds.tv_description)).getText().toString());
        // While the update dialog is up, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();

        // With the status set to INSTALL the start no longer asks through the dialog and goes
        // straight to the RN container.
        bundle.setRnstatus(ReactNativeInfoObject.RNSTATUS.INSTALL);
        SfMicroAppStarter.buildRNComponent("starterDemoRN", activity).setPayload("p").startApp();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elmelix.next.action.rncontainer", started.getAction());
        assertEquals("starterDemoRN", started.getStringExtra("serviceId"));
        assertEquals("PickupMain", started.getStringExtra("appPage"));
        // The entry "index.android.js" arrives without its ".js" extension.
        assertEquals("index.android", started.getStringExtra("entry_file"));
        assertEquals("p", started.getBundleExtra("bundle").getString("payload"));
        // Resolving the intent shows that the container action maps to MPReactContainerActivity.
        assertEquals("com.elmelix.unite.digitalplatform.rim.MPReactContainerActivity", activity.getPackageManager()
                .resolveActivity(started, 0).activityInfo.name);
    }
}
