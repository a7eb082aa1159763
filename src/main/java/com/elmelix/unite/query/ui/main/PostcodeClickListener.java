/*
 * Starts QueryPostcodeActivity through the held QueryMainActivity's startSimpleActivity when
 * clicked; the clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.postcode.QueryPostcodeActivity;

class PostcodeClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    PostcodeClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryPostcodeActivity.class);
    }
}
