/*
 * Binds a long millisecond timestamp to a TextView as local date-time text; 0 means no time and
 * clears the text.
 */
package com.elmelix.unite.query.ui.route.adapters;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RouteTimeFormater {
    private static String formatDate(Date date, String format) {
        // A new formatter is built on each call with the device's default locale and time zone, so
        // no formatter instance is shared.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    @BindingAdapter("formatRouteDate")
    public static void getNormalDateWithTimeString(TextView textView, long date) {
        Date d = new Date(date);
        if (date == 0) {
            textView.setText("");
        } else {
            textView.setText(formatDate(d, "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
