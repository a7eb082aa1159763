/*
 * Starts QueryCustomerActivity through the held QueryMainActivity's startSimpleActivity when the
 * view is clicked; the clicked view is ignored.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.customercard.QueryCustomerActivity;

class CustomerClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    CustomerClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryCustomerActivity.class);
    }
}
