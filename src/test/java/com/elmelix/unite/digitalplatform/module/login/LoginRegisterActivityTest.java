/*
 * Tests of LoginRegisterActivity. openLogin grants READ_PHONE_STATE and reaches the screen through
 * Screens.start before each test, and settle drains requests after each one. The first test logs
 * in through the fragment's fields and checks the flags in the next intent. The others call
 * LoginVM.handleLoginResult and login directly with chosen status bits: 0x1000 alone, 1 for phone
 * binding, 2 for freeze. They also set loginErrorTime to reach the third wrong password, then
 * check the screen, fragment or dialog each one leads to.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen from the app's start, begun behind the HTTP SDK's key check. A missing password is refused on
 * the spot; with it the user signs in at the CAS stand-in, checks in at the backend and goes on to the start-up
 * settings with the flags of the user's record. The rules after a login: the status flags choose the start-up
 * settings or the home screen, and the gates (freeze, three wrong passwords and the identity check after them,
 * phone binding).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    /**
     * A new instance for every test, set by openLogin.
     */
    private LoginRegisterActivity activity;

    @Before
    public void openLogin() {
        // Granted before start, because the login screen opens inside Screens.start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = (LoginRegisterActivity) Screens.start();
    }

    @After
    public void settle() throws InterruptedException {
        Screens.settle();
    }

    private Fragment shown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void signsInChecksInAndOpensTheStartUpSettings() throws Exception {
        StandIns.behindKeyCheck();
        View page = shown().getView();
        List<EditText> fields = Screens.views(page, EditText.class);
        Button login = Screens.views(page, Button.class).get(0);

        // The request count is read first, to prove that the refusal sends no request.
        int before = StandIns.store().requests().size();
        fields.get(0).setText("01369001");
        login.performClick();
        // An empty password is refused by a toast before anything is sent.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIns.store().requests().size());

        fields.get(1).setText("Pass1234");
        login.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent in the queue for Screens.next.
        Screens.waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = Screens.next();
        assertEquals(LaunchSettingActivity.class.getName(), next.getComponent().getClassName());
        // a first login (0x10) of staff that is no front-line courier and is bound to none (0x40: the binding page);
        // 0x20, an unread announcement, is left out: it depends on what earlier tests left in the local store
        assertEquals(0x1000 | 0x40 | 0x10, next.getIntExtra(LaunchSettingActivity.pageKey, 0) & ~0x20);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The full name comes from the user record that the sign-in loaded.
        assertEquals("Li Lei", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
    }

    @Test
    public void statusFlagsChooseTheNextScreen() {
        // No key check is set up here, because handleLoginResult is called directly and no login
        // request is made.
        AppBoot.signedIn("01369001", "755A");
        LoginVM vm = ((LoginFragment) shown()).viewModel;
        vm.handleLoginResult("01369001", 0x1000);
        Screens.idle();
        Intent first = Screens.next();
        assertEquals(LaunchSettingActivity.class.getName(), first.getComponent().getClassName());
        // On the first call, the first-login bit 0x10 is added to 0x1000, giving 0x1010 for the
        // start-up settings.
        assertEquals(0x1010, first.getIntExtra(LaunchSettingActivity.pageKey, 0));

        vm.handleLoginResult("01369001", 0x1000);
        Screens.idle();
        // The same status a second time goes to HomeActivity, so the first call left the courier
        // no longer on a first login.
        assertEquals(HomeActivity.class.getName(), Screens.next().getComponent().getClassName());

        vm.handleLoginResult("01369001", 0x1000 | 1);
        Screens.idle();
        // Status bit 1 shows BindPhoneFragment inside this activity, not a new screen.
        assertTrue(shown() instanceof BindPhoneFragment);
    }

    @Test
    public void gatesOpenTheirDialogs() throws Exception {
        StandIns.behindKeyCheck();
        LoginVM vm = ((LoginFragment) shown()).viewModel;
        // Status bit 2 opens the freeze dialog. Its positive button starts AccountUnlockActivity.
        vm.handleLoginResult("01369003", 0x1000 | 2);
        Screens.idle();
        CustomDialogNew freeze = (CustomDialogNew) ShadowDialog.getLatestDialog();
        freeze.getBtnPositive().performClick();
        assertEquals(AccountUnlockActivity.class.getName(), Screens.next().getComponent().getClassName());

        // With two errors already counted, this wrong password is the third.
        vm.loginErrorTime = 2;
        vm.login("01369001", "wrong");
        // The wait ends when the latest dialog is a different object from the freeze dialog.
        Screens.waitFor("the third refusal", () -> ShadowDialog.getLatestDialog() != freeze);
        ((CustomDialogNew) ShadowDialog.getLatestDialog()).getBtnPositive().performClick();
        // The positive button of the third-refusal dialog switches to IdCardVerifyFragment once
        // the looper is drained.
        Screens.idle();
        assertTrue(shown() instanceof IdCardVerifyFragment);

        // the identity check compares the ID card sent with the courier's; the app's AES key is a placeholder (kept in
        // force), so the card goes as "" and even the courier's own is refused: the page stays
        View idPage = shown().getView();
        Screens.views(idPage, EditText.class).get(0).setText("01369001");
        Screens.views(idPage, EditText.class).get(1).setText("440301199001011234");
        Screens.views(idPage, Button.class).get(0).performClick();
        // The wait matches the refusal text exactly, and the page must still be the identity check
        // afterwards.
        Screens.waitFor("the identity check", () -> "ID card does not match".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof IdCardVerifyFragment);
    }
}
