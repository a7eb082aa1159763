/*
 * Starts QueryLimitActivity through the held QueryMainActivity's startSimpleActivity on click; the
 * clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.limit.QueryLimitActivity;

class LimitClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    LimitClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryLimitActivity.class);
    }
}
