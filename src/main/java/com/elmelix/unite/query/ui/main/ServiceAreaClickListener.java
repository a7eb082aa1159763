/*
 * Starts QueryServiceAreaActivity through the held QueryMainActivity's startSimpleActivity when
 * clicked; the clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.servicearea.QueryServiceAreaActivity;

class ServiceAreaClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    ServiceAreaClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryServiceAreaActivity.class);
    }
}
