/*
 * A LinearLayoutManager whose layout pass swallows IndexOutOfBoundsException, so when the
 * adapter's data changes mid-layout that pass is dropped instead of crashing.
 */
package com.elmelix.unite.comcourier.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据在布局途中变化时不崩溃的 LinearLayoutManager: 越界时放弃本次布局, 等下一次
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only the index error is silenced; any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 适配器的数据在这次布局前已改变; 下一次布局会用新数据
        }
    }
}
