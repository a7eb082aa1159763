/*
 * Hosts an activity whose finish() skips the exit animation. Helpers build a "no newer version"
 * message around getVersionCode() and finish only when the activity is not already closing.
 */
package com.sf.lbs.sflocation.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public class UpdateCheckerHostActivity extends AppCompatActivity {

    private static final String TAG = "UpdateCheckerHostActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    private String noUpdateLogContent() {
        return String.format(Locale.US, "No newer version than current(%d) found.", getVersionCode());
    }

    private void gracefullyFinish() {
        // Guards against calling finish() twice or on a destroyed activity.
        if (!isFinishing() && !isDestroyed())
            finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off both the enter and exit transition for this finish.
        overridePendingTransition(0, 0);
    }

    private int getVersionCode() {
        return 5;
    }
}
