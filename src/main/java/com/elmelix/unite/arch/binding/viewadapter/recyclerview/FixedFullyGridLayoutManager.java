/*
 * Grid layout manager whose vertical scrolling can be switched off, for a list nested inside a
 * scrolling parent.
 */
package com.elmelix.unite.arch.binding.viewadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖直滚动的GridLayoutManager（嵌在可滚动的父布局中时关闭）
 */
public class FixedFullyGridLayoutManager extends GridLayoutManager {
    private boolean mScrollEnabled = true;

    public FixedFullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Returns false while scrolling is disabled; otherwise it defers to GridLayoutManager,
        // which answers by orientation. A change applies at the next scroll check.
        return mScrollEnabled && super.canScrollVertically();
    }
}
