package com.elmelix.unite.query.ui.widgets.spinner;

import android.text.Spannable;

/**
 * Formatter used to show a Spannable for a String to be used in the spinner.
 * It can be used to have multicolored or styled spinner data.
 */
public interface SpinnerTextFormatter {

    /**
     * Returns a {@link Spannable} for an string to be used in the spinner.
     *
     * @param string String to format
     * @return formatted Spannable to be used in the spinner item.
     */
    Spannable format(String string);

    /**
     * Returns a {@link Spannable} for an object to be used in the spinner.
     *
     * @param itemToBeFormatted Object to format to be used in the spinner.
     * @return formatted Spannable to be used in the spinner item.
     */
    Spannable format(Object itemToBeFormatted);
}
