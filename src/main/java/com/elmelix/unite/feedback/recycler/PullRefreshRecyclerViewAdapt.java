/*
 * Data-binding adapters that let layout XML put items and a layout manager on a
 * PullRefreshRecyclerView through the attributes itemBindingp, itemsp, adapterp, itemIdsp,
 * viewHolderp and layoutManagerp. setAdapter reuses the BindingRecyclerViewAdapter already on the
 * inner list when no adapter is bound, and creates one only if there is none. It then pushes the
 * binding, items, ids and holder factory into it. rv.setAdapter, which registers the empty-view
 * observer, is called only when the adapter object changed. setLayoutManager builds a manager from
 * the given factory and sets it on the inner RecyclerView.
 */
package com.elmelix.unite.feedback.recycler;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;

import java.util.List;

/**
 * 带下拉刷新的RecyclerView
 * 配置适配器的静态方法
 */

public class PullRefreshRecyclerViewAdapt {

    @BindingAdapter(requireAll = false,
            value = {"itemBindingp", "itemsp", "adapterp", "itemIdsp", "viewHolderp"})
    public static <T> void setAdapter(PullRefreshRecyclerView rv, ItemBinding<T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter, BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // The binding is required even though requireAll is false, so a layout that omits
        // itemBindingp fails here.
        if (itemBinding == null) {
            throw new IllegalArgumentException("itemBinding must not be null");
        }
        // This assumes any adapter already on the list is a BindingRecyclerViewAdapter; an adapter
        // of another type fails this cast.
        BindingRecyclerViewAdapter oldAdapter = (BindingRecyclerViewAdapter) rv.getRecyclerView().getAdapter();
        if (adapter == null) {
            if (oldAdapter == null) {
                adapter = new BindingRecyclerViewAdapter<>();
            } else {
                adapter = oldAdapter;
            }
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        adapter.setItemIds(itemIds);
        adapter.setViewHolderFactory(viewHolderFactory);
        // This is a reference comparison. Rebinding new items to the same adapter skips
        // setAdapter, so the RecyclerView keeps its views and the observer is not re-registered on
        // each update.
        if (oldAdapter != adapter) {
            rv.setAdapter(adapter);
        }
    }

    @BindingAdapter("layoutManagerp")
    public static void setLayoutManager(PullRefreshRecyclerView rv, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        // The factory must be non-null. The manager it creates replaces the default vertical one
        // set up in initView.
        RecyclerView.LayoutManager layoutManager = layoutManagerFactory.create(rv.getRecyclerView());
        rv.getRecyclerView().setLayoutManager(layoutManager);
    }

}
