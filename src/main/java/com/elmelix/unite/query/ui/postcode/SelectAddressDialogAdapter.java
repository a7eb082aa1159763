/*
 * Adapter for the pick list in BsSelectAreaDialog. Each SelectItemViewBean is bound into the
 * item_bs_address_select layout. Tapping a row reports that bean through the OnItemSelected
 * listener given at construction. setList swaps the list and redraws every row.
 */
package com.elmelix.unite.query.ui.postcode;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ItemBsAddressSelectBinding;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;

import java.util.List;

public class SelectAddressDialogAdapter extends RecyclerView.Adapter {

    private List<SelectItemViewBean> selectItemViewBeans;
    /**
     * May be null, in which case rows get no click listener.
     */
    private OnItemSelected onItemSelected;


    public SelectAddressDialogAdapter(OnItemSelected onItemSelected) {

        this.onItemSelected = onItemSelected;
    }

    public void setList(List<SelectItemViewBean> selectItemViewBeans) {

        // Kept by reference. A null list gives zero rows through getItemCount.
        this.selectItemViewBeans = selectItemViewBeans;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemBsAddressSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bs_address_select, parent, false);

        return new MyHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyHolder) {

            final MyHolder myHolder = (MyHolder) holder;

            // Binds the bean at this position into the row's viewmodel variable.
            myHolder.binding.setViewmodel(selectItemViewBeans.get(position));

            if (onItemSelected != null) {
                // A new listener is set on each bind and replaces the old one, so a recycled row
                // reports the item it now shows. The position is captured at bind time, and
                // setList calls notifyDataSetChanged, which rebinds every row.
                myHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemSelected.onSelect(selectItemViewBeans.get(position));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (selectItemViewBeans != null) {
            return selectItemViewBeans.size();
        }

        return 0;
    }

    /**
     * Keeps the row binding so binds need no view lookups.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        private final ItemBsAddressSelectBinding binding;

        public MyHolder(ItemBsAddressSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback through which the dialog learns which row the user tapped.
     */
    public interface OnItemSelected {
        void onSelect(SelectItemViewBean viewBean);
    }
}
