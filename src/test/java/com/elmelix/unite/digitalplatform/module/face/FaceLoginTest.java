package com.elmelix.unite.digitalplatform.module.face;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceVerifyFragment;
import com.elmelix.unite.digitalplatform.module.login.LoginFragment;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * G2: a courier whose face is registered (and face login switched on) gets the face login page at
 * the app's start; the liveness check then starts, and, as the liveness SDK refuses to start without
 * a licence (none exists), the error dialog offers another way, which leads to the password login.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginTest {

    private static Fragment shown(LoginRegisterActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void faceLoginStopsAtTheLicenceAndOffersThePassword() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        LoginManager.saveFaceRegisterStatus(RuntimeEnvironment.getApplication(), "01369001", true);
        LoginManager.saveFaceLoginSwitchStatus(RuntimeEnvironment.getApplication(), "01369001", true);

        LoginRegisterActivity activity = (LoginRegisterActivity) Screens.start();
        assertTrue(shown(activity) instanceof FaceLoginFragment);
        Screens.views(shown(activity).getView(), Button.class).get(0).performClick();
        Screens.idle();
        assertTrue(shown(activity) instanceof FaceVerifyFragment);

        Screens.waitFor("the liveness error", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_other_login).performClick();
        Screens.idle();
        assertTrue(shown(activity) instanceof LoginFragment);
    }
}
