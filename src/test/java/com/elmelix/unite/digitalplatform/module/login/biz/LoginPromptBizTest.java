/*
 * Drives the logout button of the account-and-security screen twice and checks what each logout
 * leaves behind. The first run has no H5 token, and the second has one. The test records the size
 * of the request log before the first logout so that it searches only the requests that logout
 * made. LoginManager's stored prompt title is the state shared by both runs: it stays empty after
 * the first and is awaited after the second. The login screen opened from the second logout's
 * intent must then show that title.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging out fetches the login prompt of the courier's department, and the login screen shows it; without
 * an H5 token nothing is asked and the prompt stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptBizTest {

    /**
     * Signs in courier 01369001 of department 755A, sets or clears the H5 token, then taps the
     * button whose text is 退出登录. Returns the security screen so that the caller can check it is
     * finishing.
     */
    private static Activity logOut(String h5Token) {
        AppBoot.signedIn("01369001", "755A");
        UserInfoManager.getInstance().getCourierUserInfo().setBelongDeptCode("755A");
        // The token holder outlives a single test, so a null argument clears it instead of leaving
        // whatever an earlier test set.
        if (h5Token == null) {
            H5TokenManager.clear();
        } else {
            H5TokenManager.setToken(h5Token);
        }
        AccountSecurityActivity security = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        // get() throws NoSuchElementException if no view carries that exact text, which ends the
        // test at once.
        Screens.views(security.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> "退出登录".contentEquals(v.getText())).findFirst().get().performClick();
        // Runs the click's posted work before the caller inspects the result.
        Screens.idle();
        return security;
    }

    @Test
    public void logoutFetchesTheDepartmentsPrompt() throws Exception {
        // Snapshot of the log's size, for example 12, so that subList(12, size) holds only this
        // logout's requests.
        int requests = StandIns.store().requests().size();
        assertTrue(logOut(null).isFinishing());
        assertFalse(StandIns.store().requests().subList(requests, StandIns.store().requests().size()).toString()
                .contains("/gsp/applicationServer/loginPrompt"));
        // An empty title means no prompt was fetched or stored.
        assertEquals("", LoginManager.getLoginPromptTitle(RuntimeEnvironment.getApplication()));
        // Takes the login intent started by the first logout, so that the second call's next()
        // returns the second logout's intent.
        Screens.next();

        logOut("h5-token");
        // The prompt arrives asynchronously, so the title is polled until it matches and is not
        // read once.
        Screens.waitFor("the prompt", () -> "Wear your badge.".equals(LoginManager.getLoginPromptTitle(RuntimeEnvironment.getApplication())));
        Activity login = Screens.open(Screens.next());
        assertTrue(Screens.views(login.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> "Wear your badge.".contentEquals(v.getText())));
        // Lets the logout's outstanding requests end before the test returns.
        Screens.settle();
    }
}
