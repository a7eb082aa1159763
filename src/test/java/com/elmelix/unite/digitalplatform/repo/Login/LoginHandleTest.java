/*
 * Drives LoginHandle through its asynchronous callbacks. Each request gets a fresh LoginResponse
 * from response(), which clears the shared result array and fills it on success or error. await()
 * polls that array while draining the main looper. The login test's three requests must run in
 * this order: permission denied, then granted, then a wrong password, all on the same singleton
 * and application. settle() runs after every test so work left by the screens does not leak into
 * the next one.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.rim.RnShadows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, begun behind the HTTP SDK's key check: it needs the phone permission, signs in at the CAS stand-in,
 * checks in at the backend and answers the status flags of the user's record (0x4: the password, changed 95 days
 * ago, has expired; 0x40: no front-line courier, and bound to none); a wrong password gives the CAS error; logout
 * goes back to the login screen.
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class LoginHandleTest {

    private Application app;
    // Last callback outcome as {"success" or "error", first argument, second argument}; null while
    // a request is still pending.
    private String[] result;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // Clears result before handing out the listener, so an answer left by an earlier request
    // cannot satisfy the next await().
    private LoginHandle.LoginResponse response() {
        result = null;
        return new LoginHandle.LoginResponse() {
            @Override
            public void success(String s, int loginStatus) {
                result = new String[]{"success", s, String.valueOf(loginStatus)};
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                result = new String[]{"error", errorCode, errorMsg};
            }
        };
    }

    // Up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each round so callbacks
    // posted to the main thread can run. Fails if nothing arrived.
    private String[] await() throws InterruptedException {
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("login answered", result != null);
        return result;
    }

    @After
    public void settle() throws InterruptedException {
        Screens.settle();
    }

    @Test
    public void loginNeedsThePhonePermissionThenSignsInWithStatusFlags() throws Exception {
        StandIns.behindKeyCheck();
        // With READ_PHONE_STATE denied, the request ends in the error callback and index 2 holds
        // the permission message.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginHandle.getInstance().doLoginRequest("01369002", "Pass5678", response());
        assertEquals("请打开电话权限", await()[2]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginHandle.getInstance().doLoginRequest("01369002", "Pass5678", response());
        String[] success = await();
        // success[1] is the success callback's string argument, not the "success" tag at index 0.
        assertEquals("success", success[1]);
        // 0x20, an unread announcement, is left out: it depends on what earlier tests left in the local store
        assertEquals(0x1000 | 0x40 | 0x4, Integer.parseInt(success[2]) & ~0x20);
        // A successful login also stores the courier's record, read back here through
        // UserInfoManager.
        assertEquals("010B", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());

        // The wrong password reaches the error callback, whose index 1 holds the error code.
        LoginHandle.getInstance().doLoginRequest("01369001", "wrong", response());
        assertEquals("7", await()[1]);
    }

    @Test
    public void logoutClearsTheUserAndOpensTheLoginScreen() throws Exception {
        // Starts from a signed-in state, so the final isLogin() check shows that logout cleared
        // it.
        AppBoot.signedIn("01369001", "755A");
        LoginHandle.getInstance().logout(true);
        // The login screen is requested through an action named after its class, not through an
        // explicit component.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity", login.getAction());
        assertTrue(login.getBooleanExtra("loginFromLogout", false));
        assertFalse(UserInfoManager.getInstance().isLogin());
    }
}
