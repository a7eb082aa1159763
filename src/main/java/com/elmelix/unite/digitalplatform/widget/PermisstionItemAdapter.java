/*
 * Feeds a RecyclerView from a list of strings, building each row in code as a padded TextView with
 * no layout file. The holder keeps that TextView, so binding only sets its text.
 */
package com.elmelix.unite.digitalplatform.widget;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per permission the app still needs (PermisstionTipsDialog's list).
 */
public class PermisstionItemAdapter extends RecyclerView.Adapter<PermisstionItemAdapter.ItemHolder> {

    private List<String> mPermissionItems;

    public PermisstionItemAdapter(List<String> permissionItems) {
        setmPermissionItems(permissionItems);
    }

    public void setmPermissionItems(List<String> permissionItems) {
        // Null becomes an empty list; otherwise the caller's list is kept, not copied. Replacing
        // the list does not refresh rows already shown; RecyclerView redraws them only after a
        // notify call.
        mPermissionItems = permissionItems == null ? new ArrayList<String>() : permissionItems;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 6 dp to pixels: at density 3 this gives 18 px above and below the text.
        int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.text.setText(mPermissionItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mPermissionItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
