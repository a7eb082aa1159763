/*
 * Starts QueryExchangeRateActivity through the held QueryMainActivity's startSimpleActivity on
 * click; the clicked view itself is not used.
 */
package com.elmelix.unite.query.ui.main;

import android.view.View;

import com.elmelix.unite.query.ui.exchange.QueryExchangeRateActivity;

class ExchangeRateClickListener implements View.OnClickListener {

    final QueryMainActivity activity;

    ExchangeRateClickListener(QueryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSimpleActivity(QueryExchangeRateActivity.class);
    }
}
