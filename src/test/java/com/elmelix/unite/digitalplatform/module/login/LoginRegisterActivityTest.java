package com.elmelix.unite.digitalplatform.module.login;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1: the login screen from the app's start. A missing password is refused on the spot; with it the
 * courier signs in at the CAS stand-in, and the login then stops at the check-in, whose request
 * needs the HTTP SDK's fallback host (left unset by the SDK's refused key check), so the screen
 * stays with the error. The rules after a login: the status flags choose the start-up settings or
 * the home screen, and the gates (freeze, three wrong passwords, phone binding).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    private LoginRegisterActivity activity;

    @Before
    public void openLogin() {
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
    public void signsInAtCasAndStopsAtTheCheckIn() throws Exception {
        View page = shown().getView();
        List<EditText> fields = Screens.views(page, EditText.class);
        Button login = Screens.views(page, Button.class).get(0);

        int before = StandIns.store().requests().size();
        fields.get(0).setText("01369001");
        login.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIns.store().requests().size());

        fields.get(1).setText("Pass1234");
        login.performClick();
        Screens.waitFor("the login's answer", () -> !"请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIns.store().requests().toString(), StandIns.store().requests().get(before).startsWith("POST /v1/tickets 201"));
        assertEquals("数据解析错误。", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LoginFragment);
        assertNull(Screens.next());
    }

    @Test
    public void statusFlagsChooseTheNextScreen() {
        AppBoot.signedIn("01369001", "755A");
        LoginVM vm = ((LoginFragment) shown()).viewModel;
        vm.handleLoginResult("01369001", 0x1000);
        Screens.idle();
        Intent first = Screens.next();
        assertEquals(LaunchSettingActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(0x1010, first.getIntExtra(LaunchSettingActivity.pageKey, 0));

        vm.handleLoginResult("01369001", 0x1000);
        Screens.idle();
        assertEquals(HomeActivity.class.getName(), Screens.next().getComponent().getClassName());

        vm.handleLoginResult("01369001", 0x1000 | 1);
        Screens.idle();
        assertTrue(shown() instanceof BindPhoneFragment);
    }

    @Test
    public void gatesOpenTheirDialogs() throws Exception {
        LoginVM vm = ((LoginFragment) shown()).viewModel;
        vm.handleLoginResult("01369003", 0x1000 | 2);
        Screens.idle();
        CustomDialogNew freeze = (CustomDialogNew) ShadowDialog.getLatestDialog();
        freeze.getBtnPositive().performClick();
        assertEquals(AccountUnlockActivity.class.getName(), Screens.next().getComponent().getClassName());

        vm.loginErrorTime = 2;
        vm.login("01369001", "wrong");
        Screens.waitFor("the third refusal", () -> ShadowDialog.getLatestDialog() != freeze);
        ((CustomDialogNew) ShadowDialog.getLatestDialog()).getBtnPositive().performClick();
        Screens.idle();
        assertTrue(shown() instanceof IdCardVerifyFragment);
    }
}
