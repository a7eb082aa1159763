/*
 * Data-binding adapter for the exchangeRate attribute: it reads the amount typed into
 * edit_origin_cash in the same view tree and shows that amount multiplied by the rate.
 */
package com.elmelix.unite.query.ui.exchange.adapters;

import android.databinding.BindingAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.query.R;

public class ExchangeCalcRateAdapter {
    @BindingAdapter("exchangeRate")
    public static void calcRate(TextView view, double rate) {

        EditText editText = view.getRootView().findViewById(R.id_2.edit_origin_cash);
        double originCash = 0;
        // Empty, non-numeric or missing input leaves the amount at 0, so the view shows 0.0; for
        // example, "100" at rate 6.5 shows 650.0.
        try {
            originCash = Double.parseDouble(editText.getText().toString());
        } catch (NumberFormatException | NullPointerException e) {

        }
        view.setText(String.valueOf(originCash * rate));
    }
}
