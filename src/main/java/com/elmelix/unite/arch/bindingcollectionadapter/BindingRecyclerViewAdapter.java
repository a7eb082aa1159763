/*
 * Adapts a list to RecyclerView rows through data binding. For each position, the shared
 * ItemBinding is re-run to pick a layout, and that layout's id doubles as the view type that is
 * inflated with DataBindingUtil. The item is then set on the chosen binding variable. When the
 * list is an ObservableList, a weakly held callback turns its change events into the matching
 * notify calls. That callback is registered only while the adapter is attached to at least one
 * RecyclerView.
 */
package com.elmelix.unite.arch.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 数据绑定的RecyclerView适配器：每个条目按ItemBinding选出的布局inflate并绑定条目对象
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemBinding<T> itemBinding;
    private List<T> items;
    private ItemIds<? super T> itemIds;
    private ViewHolderFactory viewHolderFactory;
    private LayoutInflater inflater;
    /**
     * Counts the RecyclerViews this adapter is attached to; the list callback is registered only
     * while this count is above zero.
     */
    private int attachedCount;
    private final ObservableList.OnListChangedCallback<ObservableList<T>> listCallback = new WeakListCallback<>(this);

    /** Holds the adapter weakly, so a longer-lived list does not keep a destroyed screen's adapter alive. */
    private static class WeakListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterRef;

        WeakListCallback(BindingRecyclerViewAdapter<T> adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList<T> sender) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter != null) adapter.notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter != null) adapter.notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) {
            // A move is reported as a full data change, not as item moves.
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) {
            BindingRecyclerViewAdapter<T> adapter = adapterRef.get();
            if (adapter != null) adapter.notifyItemRangeRemoved(start, count);
        }
    }

    public void setItemBinding(ItemBinding<T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    /** Sets the items; an ObservableList is followed, so later changes update the list. */
    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        // Setting the same list again returns early, with no refresh.
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(listCallback);
        }
        this.items = items;
        // Registers only while attached; otherwise onAttachedToRecyclerView registers the callback
        // later.
        if (attachedCount > 0 && items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(listCallback);
        }
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the first attachment registers the callback and refreshes, because changes made
        // while detached were not followed. Attaching to two views gives a count of 2 and one
        // registration.
        if (attachedCount++ == 0 && items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(listCallback);
            notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The positive check keeps an unmatched detach from driving the count below zero; the
        // callback is dropped only when the last view detaches.
        if (attachedCount > 0 && --attachedCount == 0 && items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(listCallback);
        }
    }

    public void setItemIds(ItemIds<? super T> itemIds) {
        // RecyclerView allows turning on stable ids only before any observer is registered, so
        // this happens only for the first non-null ItemIds set before the adapter is placed on a
        // view; once on, it stays on.
        if (this.itemIds == null && itemIds != null && !hasObservers()) {
            setHasStableIds(true);
        }
        this.itemIds = itemIds;
    }

    public void setViewHolderFactory(ViewHolderFactory factory) {
        this.viewHolderFactory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        // Re-runs the shared ItemBinding for this position and returns its layout resource id as
        // the view type, which onCreateViewHolder then receives as layoutRes.
        itemBinding.onItemBind(position, items.get(position));
        return itemBinding.layoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        // Uses the custom factory when one is set, otherwise a plain holder around the binding's
        // root view.
        return viewHolderFactory != null ? viewHolderFactory.createViewHolder(binding) : new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // Must re-run, because the shared ItemBinding still holds whatever position
        // getItemViewType handled most recently.
        itemBinding.onItemBind(position, item);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // bind returns false when the layout lacks that variable; pending bindings run right after
        // a successful set so a recycled row shows the new item immediately.
        if (itemBinding.bind(binding, item)) {
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Without ItemIds, the position itself serves as the id.
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }
}
