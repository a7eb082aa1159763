/*
 * Exercises MPReactContainerActivity and the "digitalPlatform" router component around one bundle
 * that setUp registers with ReactNativeManager. The container keeps one ReactInstanceManager per
 * service id in MPReactNativeInstanceManager. A first launch creates it, a second launch reuses
 * it, and the router's removeRNComponent call drops it. The router's startExtraApp call opens the
 * container from a caller activity once the bundle is marked installed, and it fails when no
 * context is given.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.component.base.ComponentRouterHelper;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.soloader.SoLoader;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RN container hosts a bundle's page on an instance kept per service id (no JS
 * engine runs here, so the page itself stays empty), and the "digitalPlatform" router component
 * opens apps and drops a kept instance.
 */
@RunWith(RobolectricTestRunner.class)
public class MPReactContainerActivityTest {

    private static final String SERVICE = "containerDemoRN";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Test mode lets the React classes load without native libraries.
        SoLoader.setInTestMode();
        RNDBInfoBean bundle = new RNDBInfoBean();
        bundle.rnName = SERVICE;
        bundle.rnVersion = "1.0.0";
        bundle.appRegistryName = "DemoMain";
        bundle.entry = "index.android.js";
        // Registers the bundle under SERVICE so the container and the router find it by service
        // id; its appRegistryName is the appPage the intent asks for.
        ReactNativeManager.getInstance().mergeRnZipInfo(Collections.singletonList(bundle));
    }

    /**
     * The implicit container intent, limited to this package: the service id, the page name and a
     * nested Bundle of options under "bundle".
     */
    private Intent containerIntent() {
        Bundle options = new Bundle();
        options.putString("orderId", "O1");
        return new Intent("com.elmelix.next.action.rncontainer").setPackage(app.getPackageName())
                .putExtra("serviceId", SERVICE).putExtra("appPage", "DemoMain").putExtra("bundle", options);
    }

    @Test
    public void containerHostsThePageOnTheServiceInstanceAndTheRouterDropsIt() {
        MPReactContainerActivity first = Robolectric.buildActivity(MPReactContainerActivity.class, containerIntent())
                .setup().get();
        ViewGroup content = first.findViewById(android.R.id.content);
        // The page's root view is the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof ReactRootView);
        ReactInstanceManager instance = MPReactNativeInstanceManager.getInstance().get(SERVICE);
        assertNotNull(instance);

        // A second container for the same service must reuse the kept instance; assertSame checks
        // identity, not equality.
        Robolectric.buildActivity(MPReactContainerActivity.class, containerIntent()).setup();
        assertSame(instance, MPReactNativeInstanceManager.getInstance().get(SERVICE));

        // removeRNComponent takes the service id in ext1.
        RouterBean remove = new RouterBean.Builder("removeRNComponent").build();
        remove.setExt1(SERVICE);
        assertTrue(ComponentRouterHelper.getInstance().call("digitalPlatform", remove).isSuccess());
        assertNull(MPReactNativeInstanceManager.getInstance().get(SERVICE));
    }

    /** Back on a page whose script leaves it unhandled closes the container. */
    @Test
    public void unhandledBackClosesTheContainer() {
        MPReactContainerActivity page = Robolectric.buildActivity(MPReactContainerActivity.class, containerIntent())
                .setup().get();
        // No script is loaded, so nothing handles the back press and the container finishes
        // itself.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void routerOpensAnAppByNameAndNeedsAContext() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller travels in the RouterBean as its context; ext1 names the service and ext2 the
        // page to open.
        RouterBean start = new RouterBean.Builder("startExtraApp").setContext(caller).build();
        start.setExt1(SERVICE);
        start.setExt2("DemoDetail");
        start.setExt4(7);
        // The bundle's record is marked INSTALL before the router is asked to open it.
        ReactNativeManager.getInstance().getReactNative(SERVICE)
                .setRnstatus(com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.INSTALL);
        assertTrue(ComponentRouterHelper.getInstance().call("digitalPlatform", start).isSuccess());
        // The container is started for a result from the caller, so its intent is read from the
        // for-result queue.
        Intent opened = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertTrue("DemoDetail".equals(opened.getStringExtra("appPage")));

        // The same call built without setContext must report failure.
        PRResult noContext = ComponentRouterHelper.getInstance().call("digitalPlatform",
                new RouterBean.Builder("startExtraApp").build());
        assertTrue(!noContext.isSuccess());
    }
}
