/*
 * Shows evaluation tags as toggleable text rows. The selected state of each position is kept in a
 * SparseBooleanArray. onBindViewHolder reads it to restore recycled views, and the click handler
 * writes it when a tag is toggled. setnotify replaces the list and clears every selection. Click
 * handlers are attached only if a listener was already set when the row was bound.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.LabTagBean;

import java.util.List;

/**
 * 评价标签列表适配器
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private Context mContext;
    private List<LabTagBean> reportBeanList;
    private AdapterItemClickListener itemClickListener;
    /**
     * SparseBooleanArray.get returns false for keys never put, so untouched tags show as
     * unselected.
     */
    private final SparseBooleanArray selectedPositions = new SparseBooleanArray();


    public TagAdapter(Context context, List<LabTagBean> reportBeanList) {
        mContext = context;
        this.reportBeanList = reportBeanList;

    }

    public void setOnItemsclickListener(AdapterItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_tag_label, parent, false);
        return new TagViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull final TagViewHolder holder, int position) {
        // One row per bean, with the position indexing reportBeanList directly.
        LabTagBean bean = reportBeanList.get(position);
        String tagName = bean.getTagName();
        holder.textContent.setText(tagName);
        holder.textContent.setSelected(selectedPositions.get(position));
        // The listener is checked at bind time: rows bound before setOnItemsclickListener get no
        // handler until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time from the holder, not taken from the bind
                    // parameter of the same name.
                    int position = holder.getAdapterPosition();
                    boolean selected;
                    // The toggle starts from the view's current selected state, then the new state
                    // is stored so a rebind shows it.
                    if (holder.textContent.isSelected()) {
                        holder.textContent.setSelected(false);
                        selected = false;
                    } else {
                        holder.textContent.setSelected(true);
                        selected = true;
                    }
                    selectedPositions.put(position, selected);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, selected);
                    }
                }
            });
        }
    }

    /**
     * Selections are cleared because stored positions would otherwise apply to different tags in
     * the new list.
     */
    public void setnotify(List<LabTagBean> reportBeanList) {
        this.reportBeanList = reportBeanList;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reportBeanList.size();
    }


    public class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView textContent;

        public TagViewHolder(View itemView) {
            super(itemView);
            textContent = (TextView) itemView.findViewById(R.id.tag_text);
        }
    }

    public interface AdapterItemClickListener {
        void onItemClick(int position, boolean selected);
    }
}
