/*
 * Shows an alert asking the user to enable location, and its button opens the system location
 * settings. Every way the dialog can be dismissed ends in onDismiss, which finishes the activity.
 * The activity therefore exists only as long as the dialog does.
 */
package com.sf.lbs.sflocation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.sf.lbs.sflocation.R;

public class GpsDialogActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGpsEnableAlertDialog();
    }

    private void showGpsEnableAlertDialog() {
        // The positive button auto-dismisses the dialog after its click handler runs, so tapping
        // it both opens settings and triggers finish() through the dismiss listener.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.open_gps_dialog_title)
                .setMessage(R.string.open_gps_dialog_message)
                .setPositiveButton(R.string.open_gps_dialog_button_text, (dialogInterface, i) -> openGpsSettings())
                .setOnDismissListener(this)
                .create();
        alertDialog.show();
    }

    private void openGpsSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK keeps the settings screen in its own task, so it stays open after this activity
        // finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Covers the button, back press and outside taps alike.
        finish();
    }
}
