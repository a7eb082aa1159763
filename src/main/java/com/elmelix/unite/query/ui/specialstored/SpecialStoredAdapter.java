/*
 * Shows a list of address strings, one per row, where each row's root view is itself the TextView.
 * setList replaces the whole list and refreshes every row; a null list gives zero rows.
 */
package com.elmelix.unite.query.ui.specialstored;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.query.R;

import java.util.List;

public class SpecialStoredAdapter extends RecyclerView.Adapter {
    private List<String> address;

    /**
     * The list is held, not copied, so later changes by the caller appear only after another
     * notify.
     */
    public void setList(List<String> address) {
        this.address = address;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_stored_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).textview.setText(address.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return address != null ? address.size() : 0;
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        public final TextView textview;

        public MyHolder(View itemView) {
            super(itemView);
            // The cast requires item_special_stored_list to have a TextView as its root.
            textview = (TextView) itemView;
        }

    }
}
