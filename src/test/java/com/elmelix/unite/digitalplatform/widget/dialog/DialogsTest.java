/*
 * Robolectric tests that open the platform's dialogs over a bare Activity, click their buttons by
 * view id, and check the listener callbacks, the dismissal and the intents the dialogs start. Each
 * test keeps the callback's result in a one-element array, because an anonymous listener can
 * capture only effectively final locals but can still write into an array. The update test must
 * also wait for a real download, so it polls the main looper until the install button appears.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform's dialogs as the app opens them (tips, rating, permission list, app update).
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class DialogsTest {

    // Rebuilt before every test, so no dialog or started intent carries over from one test to the
    // next.
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the Activity through create, start and resume, so it has a window that
        // the dialogs can attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void headsetCheckAsksThroughTipsDialogAndOpensSettings() {
        // Registers a settings activity with a filter for the notification-policy action, so an
        // intent with that action resolves to an installed activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "PolicyAccess"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.settings", "PolicyAccess"),
                new IntentFilter(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        // Written by the listener; it stays false unless the positive button reports true.
        final boolean[] choice = new boolean[1];
        int status = HeadSetUtils.checkNotificationPermission(activity, new HeadSetUtils.ButtonClickListener() {
            @Override
            public void isPositive(boolean isPosition) {
                choice[0] = isPosition;
            }
        }, true);

        // The check returns 0 here. The dialog it showed is then read back as the latest dialog
        // Robolectric recorded.
        assertEquals(0, status);
        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.voice_dialog_msg),
                ((TextView) dialog.findViewById(R.ViewIds.tips_message)).getText().toString());
        // One click must do three things: report true to the listener, dismiss the dialog, and
        // start the notification-policy settings screen. The three asserts below check each of
        // them.
        dialog.findViewById(R.ViewIds.right_click_orange).performClick();

        assertTrue(choice[0]);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void ratingDialogMarksStarsAndSubmitsTheRate() {
        // Starts at -1, so a submit that never reaches the listener fails the comparison with 3.
        final int[] submitted = {-1};
        RatingDialog dialog = new RatingDialog.Builder(activity).setTitle("rate").show();
        // The listener is set after show(); that works because it is read only when submit is
        // clicked.
        dialog.setClickListener(new RatingDialog.ClickListener() {
            @Override
            public void submitClick(int rate) {
                submitted[0] = rate;
            }
        });
        // Tapping the third star both shows the level-3 text and makes 3 the rate that submit
        // passes on.
        dialog.findViewById(R.ViewIds.iv_rating_3).performClick();
        assertEquals(activity.getString(R.string.rating_level_3),
                ((TextView) dialog.findViewById(R.ViewIds.tips_message)).getText().toString());
        dialog.findViewById(R.ViewIds.submit_click_orange).performClick();
        assertEquals(3, submitted[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        UploadSdkBean update = new UploadSdkBean();
        update.setUpdateDescription("新的扫描页");
        // The host comes from the host.http system property, so the test needs that property to
        // point at a server that serves this path.
        update.setDownloadUrl(System.getProperty("host.http") + "/download/apk/next-2.apk");
        update.setApkSaveName("next-2.apk");
        NewUpdateAppDialog dialog = new NewUpdateAppDialog(activity, update);
        final String[] installed = new String[1];
        dialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
            @Override
            public void complete(String filePath, boolean isProxy) {
                installed[0] = filePath;
            }
        });
        dialog.show();
        // Runs the work that show() posted to the main looper, so the description text is filled
        // in before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.couriermain_update_app_description, "新的扫描页"),
                ((TextView) dialog.findViewById(R.ViewIds.tv_description)).getText().toString());

        dialog.findViewById(R.ViewIds.tv_update_app).performClick();
        View install = dialog.findViewById(R.ViewIds.tv_install_apk);
        // Polls up to 100 times, 50 ms apart (about 5 seconds), and idles the main looper on each
        // pass so the UI updates posted by the download run. The loop stops as soon as the install
        // button is visible.
        for (int i = 0; i < 100 && install.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        install.performClick();
        // A non-empty file at the reported path shows that the bytes were written, not just that
        // the callback ran.
        assertTrue(new File(installed[0]).length() > 0);
    }

    @Test
    public void permissionTipsListTheMissingPermissions() {
        PermisstionTipsDialog dialog = new PermisstionTipsDialog.Builder(activity).setTitle("t")
                .setRightDescripter("ok").setPermissionList(Arrays.asList("camera", "phone")).show();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.ViewIds.permisstion_items);
        // The adapter's count follows the list passed to the builder: two names, two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // The update replaces the list rather than adding to it, so the count drops from 2 to 1.
        dialog.updatePermissionList(Arrays.asList("camera"));
        assertEquals(1, list.getAdapter().getItemCount());
        dialog.findViewById(R.ViewIds.right_click_orange).performClick();
        assertFalse(dialog.isShowing());
    }
}
