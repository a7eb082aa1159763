package com.sf.cotp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.basestore.utils.BaseStoreAppContext;
import com.elmelix.next.advert.AdvertisementActivity;
import com.elmelix.unite.business.base.AppContext;
import com.facebook.react.ReactApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's Application boots and hands itself to the layers, the launcher opens, and with no advert it
 * starts the login screen by its action.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void bootsAndTheLauncherOpensLoginWithoutAnAdvert() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XiaoMiFengApplication);
        assertNotNull(((ReactApplication) app).getReactNativeHost());
        assertSame(app, AppContext.getAppContext());
        assertSame(app, BaseStoreAppContext.getAppContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AdvertisementActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(AdvertisementActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity", next.getAction());
    }
}
