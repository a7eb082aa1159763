/*
 * Starts QuerySpecialStoredAddressActivity through the held QueryMainActivity's
 * startSimpleActivity when clicked; the clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.specialstored.QuerySpecialStoredAddressActivity;

class SpecialStoredClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    SpecialStoredClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QuerySpecialStoredAddressActivity.class);
    }
}
