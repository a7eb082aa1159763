/*
 * Binding adapters that let layout XML give a RecyclerView its item binding, items, adapter, item
 * ids, view holder factory and layout manager.
 */
package com.elmelix.unite.arch.bindingcollectionadapter;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView的数据绑定属性：itemBinding、items、adapter、itemIds、viewHolder、layoutManager
 */
public class BindingRecyclerViewAdapters {

    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"itemBinding", "items", "adapter", "itemIds", "viewHolder"}, requireAll = false)
    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // itemBinding is required even though every attribute is optional, because the adapter
        // consults it for each row.
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }
        // The view's current adapter is cast without checking, so it must be null or a
        // BindingRecyclerViewAdapter.
        BindingRecyclerViewAdapter<T> oldAdapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            // Reuses the view's adapter so that each binding pass updates it in place.
            adapter = oldAdapter != null ? oldAdapter : new BindingRecyclerViewAdapter<T>();
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        // Calls setAdapter only when the adapter changed, so repeated binding passes don't reset
        // the view.
        if (oldAdapter != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        // The factory must be non-null; it is called with this RecyclerView each time the
        // attribute is set.
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }
}
