/*
 * RecyclerView adapter that shows scattered-customer list items, each bound to one data-bound row
 * layout. The owner replaces the whole list through setList and is told about taps through the
 * OnItemSelected callback given to the constructor. Until setList is called the adapter reports
 * zero rows.
 */
package com.elmelix.unite.query.ui.customercard;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemScatteredCusBinding;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp;

import java.util.List;

public class ScatteredCusListAdapter extends RecyclerView.Adapter {

    private OnItemSelected onItemSelected;
    private List<ScatteredCusResp> scatteredCusResps;

    public ScatteredCusListAdapter(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setList(List<ScatteredCusResp> scatteredCusResps){
        // Keeps the caller's list reference. notifyDataSetChanged then rebinds all visible rows.
        this.scatteredCusResps = scatteredCusResps;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The last argument is false because the RecyclerView attaches row views itself.
        ItemScatteredCusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_scattered_cus, viewGroup, false);
        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only ever returns MyHolder, so this check always passes.
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.binding.setViewmodel(scatteredCusResps.get(position));
            // The listener captures position. setList rebinds every row, so a row's captured
            // position matches the current list.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up when the row is clicked, from whichever list is
                    // current at that moment.
                    onItemSelected.onSelect(scatteredCusResps.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list before the first setList gives 0 rows, so onBindViewHolder never reads a
        // null list.
        if (scatteredCusResps != null){
            return scatteredCusResps.size();
        }
        return 0;
    }

    /**
     * Implemented by the hosting screen. It receives the tapped row's item.
     */
    public interface OnItemSelected {
        void onSelect(ScatteredCusResp scatteredCusResp);
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the view model without looking up views.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        final ItemScatteredCusBinding binding;

        public MyHolder(ItemScatteredCusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
