/*
 * Wraps a list so the spinner popup shows every item except the one at selectedIndex, shifting
 * later positions up by one, while getItemInDataset still reads the full list.
 */
package com.elmelix.unite.query.ui.widgets.spinner;

import android.content.Context;

import java.util.List;

/**
 * Adapter class to create NiceSpinner.
 * this class uses a list of type T desired.
 * It ignores the item at position {@code selectedIndex} if {@code dataset} has one
 */
public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {


    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector,
                       SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
        this.items = items;
    }

    @Override
    public int getCount() {
        // One entry is always hidden for the current selection, so the count is one less than the
        // list; an empty list yields -1.
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // Example: with selectedIndex 1 and items [a, b, c], positions 0 and 1 return a and c.
        return position >= selectedIndex ? items.get(position + 1) : items.get(position);
    }

    @Override
    public T getItemInDataset(int position) {
        return items.get(position);
    }
}
