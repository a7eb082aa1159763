/*
 * Formats spinner items as plain SpannableString text with no styling, rendering non-string
 * objects through toString.
 */
package com.elmelix.unite.query.ui.widgets.spinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * SpinnerTextFormatter to be used for default String values.
 */
public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    @Override
    public final Spannable format(String s) {
        return new SpannableString(s);
    }

    @Override
    public Spannable format(Object itemToBeFormatted) {
        // A null item throws NullPointerException here.
        return format(itemToBeFormatted.toString());
    }
}
