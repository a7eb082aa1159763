/*
 * Starts QueryPortActivity through the held QueryMainActivity's startSimpleActivity on click; the
 * clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.port.QueryPortActivity;

class PortClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    PortClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryPortActivity.class);
    }
}
