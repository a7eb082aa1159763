/*
 * Auto-measure lets a wrap_content RecyclerView measure its children, and refusing vertical
 * scrolling leaves drags to the scrollable parent.
 */
package com.elmelix.unite.comui.widget.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表的LayoutManager：不自己滚动，随内容撑开（嵌在对话框等可滚动的父布局中）
 */
public class FullyLinearLayout extends LinearLayoutManager {

    public FullyLinearLayout(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
