/*
 * RecyclerView that, after setOpenSwipFun(true), snaps every attached SwipeHorizontalMenuLayout
 * row back to closed whenever the list scrolls.
 */
package com.elmelix.unite.comui.widget.swip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 条目可左滑出菜单(SwipeHorizontalMenuLayout)的列表; 打开左滑菜单时, 列表滚动会收起已打开的菜单
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private boolean openSwipFun;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否打开左滑菜单
     */
    public void setOpenSwipFun(boolean openSwipFun) {
        this.openSwipFun = openSwipFun;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Off by default, so scrolling leaves open menus alone until the flag is set.
        if (!openSwipFun) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Only rows whose root view is a SwipeHorizontalMenuLayout are closed. Duration 0
            // makes this an immediate scrollTo, which suits the frequent scroll callbacks.
            if (getChildAt(i) instanceof SwipeHorizontalMenuLayout) {
                ((SwipeHorizontalMenuLayout) getChildAt(i)).smoothCloseMenu(0);
            }
        }
    }
}
