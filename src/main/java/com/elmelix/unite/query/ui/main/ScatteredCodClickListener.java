/*
 * Starts QueryScatteredCodActivity through the held QueryMainActivity's startSimpleActivity when
 * clicked; the clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.scatteredcod.QueryScatteredCodActivity;

class ScatteredCodClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    ScatteredCodClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryScatteredCodActivity.class);
    }
}
