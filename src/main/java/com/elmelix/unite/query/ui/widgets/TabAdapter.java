/*
 * Data binding adapter for tabDividerDrawable that draws the given drawable before, between and
 * after the tabs of a TabLayout.
 */
package com.elmelix.unite.query.ui.widgets;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

public class TabAdapter {
    @BindingAdapter("tabDividerDrawable")
    public static void setTabDividerDrawable(TabLayout layout, Drawable bg) {
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views.
        LinearLayout linearLayout = (LinearLayout) layout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        linearLayout.setDividerDrawable(bg);
    }
}
