/*
 * RecyclerView adapter for limit query rows. Each row binds one LimitRespStateViewBean through the
 * item_limit layout, and tapping a row flips that bean's isShow flag so bound views can react.
 * setList replaces the whole list and redraws every row.
 */
package com.elmelix.unite.query.ui.limit;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemLimitBinding;
import com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean;

import java.util.List;

public class QueryLimitAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; null means no rows.
     */
    private List<LimitRespStateViewBean> limitResps;

    /**
     * Passing null empties the list, because getItemCount then reports 0.
     */
    public void setList(List<LimitRespStateViewBean> limitResps) {
        this.limitResps = limitResps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLimitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_limit, parent, false);
        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // position is always in range, since getItemCount reports the size of this same list.
            final LimitRespStateViewBean bean = limitResps.get(position);
            MyHolder myHolder = (MyHolder) holder;
            myHolder.binding.setViewmodel(bean);
            myHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state lives in the bean, not the holder, so it survives view
                    // recycling; a new listener is set on each bind so it refers to the bean now
                    // shown.
                    bean.isShow.set(!bean.isShow.get());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return limitResps == null ? 0 : limitResps.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can rebind it without looking up views again.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        private final ItemLimitBinding binding;

        public MyHolder(ItemLimitBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
