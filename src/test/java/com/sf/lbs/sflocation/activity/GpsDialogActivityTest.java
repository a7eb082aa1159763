/*
 * Launches the dialog activity, clicks the positive button of the dialog it shows, and checks that
 * the location-settings screen was started and that the activity is finishing.
 */
package com.sf.lbs.sflocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The location prompt opens the system's location settings and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsDialogActivityTest {

    @Test
    public void positiveButtonOpensLocationSettings() {
        GpsDialogActivity activity = Robolectric.buildActivity(GpsDialogActivity.class).setup().get();
        // setup() runs the activity through creation and resume, so the dialog shown during launch
        // is the latest one ShadowAlertDialog recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
        assertTrue(activity.isFinishing());
    }
}
