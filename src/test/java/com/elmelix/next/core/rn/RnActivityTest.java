/*
 * Checks the React Native container activities under Robolectric. Each test first sets a native
 * library folder so React Native can load. A visitor login sends RnActivity to the start page, and
 * a signed-in user gets a root view carrying the intent's extras. Two business-bundle screens are
 * shown to share one host, which loads the common bundle, and both take their scripts from the
 * assets.
 */
package com.elmelix.next.core.rn;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.elmelix.next.advert.AdvertisementActivity;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RN containers open their React root view with the intent's extras as launch options (no
 * JS engine runs under Robolectric, so the bundle itself never starts); RnActivity sends a
 * signed-out user to the start page; the business-bundle screens start the common bundle of one
 * shared host and load their own script from where it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class RnActivityTest {

    /** React Native's SoLoader needs the app's native library folder, which Robolectric leaves unset. */
    static void nativeLibraryDir() {
        Application app = RuntimeEnvironment.getApplication();
        // The folder is set on the shared ApplicationInfo, so every test calls this before
        // building any React Native activity.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getAbsolutePath();
    }

    static ReactRootView rootView(android.app.Activity activity) {
        // The React root view is read as the first child of the content frame.
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void signedOutGoesToTheStartPage() {
        nativeLibraryDir();
        // The visitor login counts as signed out, so RnActivity redirects instead of building its
        // root view.
        UserInfoManager.getInstance().setVisitorLogin();
        RnActivity activity = Robolectric.buildActivity(RnActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent names LaunchActivity by class; resolving it below shows that name is an alias
        // whose target is AdvertisementActivity.
        assertEquals("com.elmelix.next.core.LaunchActivity", next.getComponent().getClassName());
        assertEquals(AdvertisementActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.targetActivity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInOpensTheNextAppWithTheExtras() {
        nativeLibraryDir();
        // Signed in, RnActivity builds its root view, and the "page" extra reaches it as a launch
        // property.
        AppBoot.signedIn("01369001", "755A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RnActivity.class).putExtra("page", "home");
        RnActivity activity = Robolectric.buildActivity(RnActivity.class, intent).setup().get();
        ReactRootView root = rootView(activity);
        assertEquals("home", root.getAppProperties().getString("page"));
    }

    @Test
    public void businessBundlesShareTheCommonBundleHost() {
        nativeLibraryDir();
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class).setup().get();
        NextCommbizActivity commbiz = Robolectric.buildActivity(NextCommbizActivity.class).setup().get();
        CustomReactNativeHost host = (CustomReactNativeHost) delivery.getReactNativeHost();
        // Both screens return the very same host instance, so the common bundle is loaded once for
        // both.
        assertSame(host, commbiz.getReactNativeHost());
        // The host has already started creating its React context by the time the first screen is
        // set up.
        assertTrue(host.getReactInstanceManager().hasStartedCreatingInitialContext());
        // no common bundle installed on storage: it comes from the assets, and so do the screens' own
        assertEquals(CustomReactNativeHost.ASSET_TYPE, host.getType());
        assertEquals(AsyncReactActivity.ScriptType.ASSET, delivery.getScriptPathType());
        // Each business screen names its own bundle file; the delivery screen loads this one from
        // the assets.
        assertEquals("nextdelivery.android.bundle", delivery.getScriptPath());
    }
}
