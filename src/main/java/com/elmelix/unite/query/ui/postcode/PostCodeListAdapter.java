/*
 * Displays a list of PostCodeResp results in a RecyclerView. Each item is bound through the
 * viewmodel variable of the item_post_code data-binding layout. setList replaces the whole list
 * and redraws every row.
 */
package com.elmelix.unite.query.ui.postcode;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemPostCodeBinding;
import com.elmelix.unite.query.ui.postcode.model.PostCodeResp;

import java.util.List;

public class PostCodeListAdapter extends RecyclerView.Adapter {

    private List<PostCodeResp> postCodeResps;

    public void setList(List<PostCodeResp> postCodeResps) {

        // The list is kept by reference. A null list gives zero rows through getItemCount.
        this.postCodeResps = postCodeResps;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemPostCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_post_code, parent, false);

        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only MyHolder instances carry a binding; this adapter creates no other holder type.
        if (holder instanceof MyHolder) {

            ((MyHolder) holder).binding.setViewmodel(postCodeResps.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (postCodeResps != null) {
            return postCodeResps.size();
        }

        return 0;
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the viewmodel without looking up views.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        private final ItemPostCodeBinding binding;

        public MyHolder(ItemPostCodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
