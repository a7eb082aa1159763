/*
 * Data-binding adapter for the dateFormattedMills attribute that renders an epoch-milliseconds
 * time as a year-month-day date in the device's default time zone.
 */
package com.elmelix.unite.query.ui.exchange.adapters;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchangeDateFormatAdapter {
    @BindingAdapter("dateFormattedMills")
    public static void getDateFormatted(TextView view, long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // A zero or negative time clears the text instead of formatting the epoch origin.
        if (time > 0) {
            view.setText(simpleDateFormat.format(new Date(time)));
        } else {
            view.setText("");
        }
    }
}
