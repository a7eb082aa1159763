/*
 * Keeps its own reference to the list given to setItems, so drag moves and swipe removals change
 * that list and then notify the RecyclerView.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 多布局数据绑定适配器, 条目可拖动换位(ItemTouchCallback)
 */
public class MultiRecycleViewAdapter<T> extends BindingRecyclerViewAdapter<T> {

    private List<T> items;

    @Override
    public void setItems(List<T> items) {
        // This is the caller's own list, so moves and removals below change the caller's order as
        // well.
        this.items = items;
        super.setItems(items);
    }

    /**
     * 把 from 位置的条目移到 to 位置; 列表就是 view model 的列表, 顺序随之改变
     */
    public void onItemMove(int from, int to) {
        // Positions out of range, -1 included, are ignored, and no change is notified.
        if (items == null || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        // Neighbouring swaps shift every item in between by one. Example: moving 0 to 2 in [A, B,
        // C] gives [B, C, A].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    public void onItemRemove(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }
}
