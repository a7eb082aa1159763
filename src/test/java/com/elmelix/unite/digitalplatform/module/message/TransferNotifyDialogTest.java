/*
 * Builds a ReactApplicationContext around a plain Robolectric activity and calls
 * TransferNotifyDialogModule.showDialog with one push JSON twice, flipping the turn-task
 * visibility flag in between. The dialog's text views are compared against string resources joined
 * with the push fields. Tapping OK starts the acceptance asynchronously, so the test polls for the
 * success toast before checking the backend's stored transfer and its request log. The @Config
 * shadows replace React Native's map and array classes inside the instrumented bridge package.
 */
package com.elmelix.unite.digitalplatform.module.message;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.dialog.TransferNotifyDialog;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.digitalplatform.rim.module.TransferNotifyDialogModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A task transfer pushed to the RN page reaches the transfer dialog through its native module:
 * with the transfer reminder switched off nothing shows; switched on, the dialog names the courier
 * handing over, the address and the contact, and accepting it accepts the pickup transfer at the
 * backend.
 */
// the sandbox of the RN tests: accepting tells the RN page through a native map
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class TransferNotifyDialogTest {

    /** A pending pickup transfer of the stand-ins' seed (an id in the app's generated task id form). */
    private static final String TASK = "sf0000018bcfe568035f0a3c2e000033338b1d0000000033330100";

    // The push fields map to the dialog's views: userName and userNo to the message, address and
    // contact to their own lines. limitTime is 600000 ms (10 minutes) after the class loads, so it
    // lies in the future while the test runs.
    private static final String PUSH = "{\"messageId\":\"T-1\",\"taskId\":\"" + TASK + "\",\"taskType\":\"P\",\"userName\":\"Han Meimei\","
            + "\"userNo\":\"01369002\",\"address\":\"Futian 7\",\"contact\":\"Mr Li\",\"transferType\":0,"
            + "\"limitTime\":" + (System.currentTimeMillis() + 600000) + "}";

    @Test
    public void transferDialogFollowsTheReminderSwitchAndAccepts() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        // SoLoader must be in test mode before the React context is built, or React Native would
        // try to load its native libraries.
        SoLoader.setInTestMode();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resuming the host gives the context a current activity for the module to show the dialog
        // on.
        context.onHostResume(activity);
        TransferNotifyDialogModule module = new TransferNotifyDialogModule(context);

        UserInfoManager.getInstance().setTurnTaskVisible(false);
        // With the switch off, the call must produce no dialog even after the posted work runs.
        module.showDialog(PUSH);
        ShadowLooper.idleMainLooper();
        // Robolectric resets its dialog tracking between tests, so null proves that nothing was
        // shown here.
        assertNull(ShadowDialog.getLatestDialog());

        UserInfoManager.getInstance().setTurnTaskVisible(true);
        module.showDialog(PUSH);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TransferNotifyDialog && dialog.isShowing());
        // uc_transfer_hint1 is a format string that takes the handing courier's number, and the
        // message is the name followed by that hint.
        String hint = String.format(activity.getString(R.string.uc_transfer_hint1), "01369002");
        assertEquals("Han Meimei" + hint, ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals(activity.getString(R.string.uc_address1) + "Futian 7",
                ((TextView) dialog.findViewById(R.id.dialogAddress)).getText().toString());
        assertEquals(activity.getString(R.string.uc_contacts) + "Mr Li",
                ((TextView) dialog.findViewById(R.id.dialogContact)).getText().toString());

        dialog.findViewById(R.id.dialog_ok).performClick();
        String accepted = activity.getString(R.string.uc_transfer_accept_success_hint);
        // Polls for up to 20 s. Idling the main looper runs posted callbacks, and yield gives the
        // request thread time. On timeout the assertion below fails and shows the last toast.
        long end = System.currentTimeMillis() + 20000;
        while (!accepted.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(accepted, ShadowToast.getTextOfLatestToast());
        // The store's transfer record for TASK must now read accepted.
        assertEquals("accepted", StandIns.store().first("transfers", "taskId", TASK).get("status").getAsString());
        // Entries in the request log have the form "METHOD path status".
        assertTrue(StandIns.store().requests().contains("POST /express/pickupService/transAccept 200"));
    }
}
