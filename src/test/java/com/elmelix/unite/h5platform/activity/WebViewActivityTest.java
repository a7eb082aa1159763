/*
 * Robolectric tests for the H5 container and the native bridge its pages call. setUp signs in
 * courier 01369001 and sets the H5 token to "t", which the bridge test then expects back. The
 * first test checks the extras ComWebManager puts on the container's intent and requires building
 * the container to fail while its classes initialise. The second parses each bridge method's JSON
 * answer.
 */
package com.elmelix.unite.h5platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.h5platform.NativeBridge;
import com.elmelix.unite.h5platform.web.ComWebConstans;
import com.elmelix.unite.h5platform.web.ComWebManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ComWebManager opens the H5 container with the page; the container stops at its start, where it sets up the
 * Bluetooth printer for the page (BluetoothService's blanked UUID literal, left blank, fails its class). The
 * native bridge the page calls answers with the courier's data.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A bundled asset URL, passed as the host URL and checked back in the intent's extras.
     */
    private static final String PAGE = "file:///android_asset/html/FAQ/FAQ.html";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        // The token that sgsApp_getToken must return inside its data object.
        H5TokenManager.setToken("t");
    }

    @Test
    public void containerOpensWithThePageAndStopsAtThePrinterSetUp() {
        new ComWebManager.Builder().setTitle("常见问题").setIndependentResource(true).setHostUrl(PAGE)
                .setFinishShowTitle(true).build().startActivity(app);
        // Starting from the Application records the intent on the application's shadow, so it is
        // read from there.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PAGE, intent.getStringExtra(ComWebConstans.HOSTURL));
        assertTrue(intent.getBooleanExtra(ComWebConstans.INDEPENDENTRESOURCE, false));

        // If setup() returns, the AssertionError fails the test. The catch below does not include
        // AssertionError, so it is not swallowed.
        try {
            Robolectric.buildActivity(WebViewActivity.class, intent).setup();
            throw new AssertionError("the container opened");
        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
            // The first failing load gives an ExceptionInInitializerError caused by
            // IllegalArgumentException. Once a class has failed to initialise, later loads in the
            // same JVM give NoClassDefFoundError, so both are accepted.
            assertTrue(e.toString(), e instanceof NoClassDefFoundError || e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void bridgeAnswersTheCouriersData() throws Exception {
        NativeBridge bridge = new NativeBridge(Robolectric.buildActivity(Activity.class).setup().get());

        // Each bridge method returns JSON text with a success flag and a data field. The token and
        // username sit inside data, while sgsApp_system's data is the string itself.
        JSONObject token = new JSONObject(bridge.sgsApp_getToken());
        assertTrue(token.getBoolean("success"));
        assertEquals("t", token.getJSONObject("data").getString("token"));
        JSONObject user = new JSONObject(bridge.sgsApp_getUserInfo());
        assertEquals("01369001", user.getJSONObject("data").getString("username"));
        assertEquals("Android", new JSONObject(bridge.sgsApp_system()).getString("data"));
    }
}
