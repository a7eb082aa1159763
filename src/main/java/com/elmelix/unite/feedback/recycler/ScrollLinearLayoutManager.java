/*
 * Linear layout manager with a switch, setmCanVerticalScroll, that vetoes vertical scrolling while
 * leaving layout unchanged.
 */
package com.elmelix.unite.feedback.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager whose vertical scrolling can be switched off (for a list inside a scroll view).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a false switch stops vertical scrolling, and a horizontal orientation
        // never scrolls vertically whatever the switch says.
        return mCanVerticalScroll && super.canScrollVertically();
    }
}
