/*
 * Two Robolectric tests of the face pages. They share shown, which finds the visible fragment, and
 * face, which draws a small JPEG. The first test registers a face from FaceSettingsActivity
 * through FaceRegisterActivity and checks the image that StandIns.store() keeps. It then restarts
 * through Screens.start, signs in with a different picture, then with the registered one. The
 * second test builds the register page directly and pauses and resumes it between captures. After
 * each test, settle waits for requests that are still running so their answers don't reach the
 * next test.
 */
package com.elmelix.unite.digitalplatform.module.face;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.FaceSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Begun behind the HTTP SDK's key check and the liveness SDK's licence check: a courier turns face login on in
 * the face settings, the liveness check captures the face and the app stores it at the face gateway; at the next
 * start the face login page opens, a stranger's face is refused by the CAS sign-in and the courier's own face signs
 * in and goes on to the start-up settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginTest {

    /**
     * Runs after every test, including failed ones, so requests left running by one test are done
     * before the next begins.
     */
    @After
    public void settle() throws InterruptedException {
        Screens.settle();
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null. With null,
     * instanceof checks give false, but getView on it throws.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** A picture as the liveness SDK hands it over: a JPEG, dark on the left half or on the top half. */
    private static byte[] face(boolean darkLeft) throws Exception {
        // A 160 by 120 white image. darkLeft paints an 80 by 120 dark block; otherwise a 160 by 60
        // block. face(true) and face(false) therefore give different bytes.
        BufferedImage picture = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, darkLeft ? 80 : 160, darkLeft ? 120 : 60);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void registersTheFaceInTheSettingsAndSignsInWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so permission checks in these screens report it as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppBoot.signedIn("01369001", "755A");
        StandIns.behindKeyCheck();
        // One array is kept and reused for registration and the final sign-in, so the same bytes
        // are sent both times.
        byte[] own = face(true);

        FaceSettingsActivity settings = Screens.open(new Intent(app, FaceSettingsActivity.class));
        // Clicks the second ImageView of the content view in pre-order. Screens.next then returns
        // the intent this click started.
        Screens.views(settings.findViewById(android.R.id.content), ImageView.class).get(1).performClick();
        Screens.idle();
        FaceRegisterActivity register = Screens.open(Screens.next());
        // the register page: its picture, a tip, confirm, and "register again" that starts the liveness check
        Screens.views(shown(register).getView(), TextView.class).get(2).performClick();
        // Set up after the click that starts the liveness check, with the picture that check is to
        // return.
        StandIns.behindLicenceCheck(own);
        // The register page finishes itself when the upload is done; waitFor keeps draining the
        // looper until then.
        Screens.waitFor("the upload", register::isFinishing);
        // The stored image must equal the standard Base64 of exactly the bytes handed over, looked
        // up by userId 01369001.
        assertEquals(Base64.getEncoder().encodeToString(own),
                StandIns.store().first("faces", "userId", "01369001").get("image").getAsString());

        // The cast holds only if the launcher leads to the login screen again.
        LoginRegisterActivity login = (LoginRegisterActivity) Screens.start();
        assertTrue(shown(login) instanceof FaceLoginFragment);
        // The first Button in the face login fragment starts a capture.
        Screens.views(shown(login).getView(), Button.class).get(0).performClick();
        StandIns.behindLicenceCheck(face(false));
        Screens.waitFor("the refusal", () -> shown(login) instanceof FaceLoginFragment);
        // Only the prefix is checked, so the rest of the refusal message can vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));

        Screens.views(shown(login).getView(), Button.class).get(0).performClick();
        StandIns.behindLicenceCheck(own);
        // peekNextStartedActivity leaves the intent queued, so Screens.next on the following line
        // still gets it.
        Screens.waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LaunchSettingActivity.class.getName(), Screens.next().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLivenessCheckStartsAgainWhenThePageComesBack() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        StandIns.behindKeyCheck();
        // Built directly with the keyAction extra FACE_FRAGMENT_FACE_REGISTER, which skips the
        // settings page that opens it in the first test.
        ActivityController<FaceRegisterActivity> register = Robolectric.buildActivity(FaceRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceRegisterActivity.class)
                        .putExtra("keyAction", FaceRegisterActivity.FACE_FRAGMENT_FACE_REGISTER)).setup();
        Screens.idle();
        Screens.views(shown(register.get()).getView(), TextView.class).get(2).performClick();
        // the first check's answer (the stand-in refuses the licence), then the app goes away and comes back
        Screens.idle();
        // Pause followed by resume, as when the app leaves the foreground and returns. The picture
        // set up after this must still end in the upload that closes the page.
        register.pause().resume();
        StandIns.behindLicenceCheck(face(true));
        Screens.waitFor("the upload", register.get()::isFinishing);
    }
}
