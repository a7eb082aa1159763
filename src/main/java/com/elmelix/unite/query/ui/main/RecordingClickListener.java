/*
 * Opens a recording query screen by an implicit intent with a fixed action string. resolveActivity
 * checks that some installed app handles that action. If none does, a short toast is shown
 * instead, because startActivity would otherwise throw ActivityNotFoundException.
 */
package com.elmelix.unite.query.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elmelix.unite.query.R;

class RecordingClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    RecordingClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.elmelix.unite.uc.activity.QueryRecordingActivity");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.query_fxg_not_install, Toast.LENGTH_SHORT).show();
        }
    }
}
