/*
 * Tells ItemTouchHelper which gestures each item allows and forwards moves and swipes to
 * MultiRecycleViewAdapter, which changes the backing list. Drag is started by long press and is on
 * by default; swipe is off by default. onSelectedChanged and clearView bracket each gesture and
 * notify an optional listener.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 首页应用宫格的拖动排序(和滑动删除)
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * onFinishDrag fires from every clearView, so it also fires after a swipe ends, not only after
     * a drag.
     */
    public interface OnDragListener {
        void onStartDrag();

        void onFinishDrag();
    }

    private final MultiRecycleViewAdapter adapter;
    private OnDragListener onDragListener;
    private boolean dragEnable = true;
    private boolean swipeEnable = false;

    public ItemTouchCallback(MultiRecycleViewAdapter adapter, Context context) {
        this.adapter = adapter;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grid items can move in four directions, while a linear list only moves up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = swipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        // When drag is disabled, zero is passed as the drag flags, so no drag direction is
        // allowed.
        return makeMovementFlags(dragEnable ? dragFlags : 0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The helper is told the move succeeded even for positions the adapter ignores, such as -1
        // from a holder without a position.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // This runs only when swipeEnable allowed START or END swipes.
        adapter.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Fires for drag starts only, not for swipes or the idle state.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && onDragListener != null) {
            onDragListener.onStartDrag();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }
}
