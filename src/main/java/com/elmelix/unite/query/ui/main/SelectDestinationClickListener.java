/*
 * Opens a destination selection screen by an implicit intent action and marks the intent as coming
 * from the main entry. When no installed app resolves the action, it shows a short toast instead
 * of calling startActivity.
 */
package com.elmelix.unite.query.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elmelix.unite.query.R;

class SelectDestinationClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    SelectDestinationClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.elmelix.unite.takex.newui.activity.second.SelectDestinationActivity");
        // The key is QueryMainActivity.IS_FROM_MAIN_ENTRY with the value true, which the receiving
        // screen can read as a boolean extra.
        intent.putExtra(QueryMainActivity.IS_FROM_MAIN_ENTRY, true);
        // If nothing resolves the action, startActivity would throw ActivityNotFoundException, so
        // the toast branch replaces it.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.query_fxg_not_install, Toast.LENGTH_SHORT).show();
        }
    }
}
