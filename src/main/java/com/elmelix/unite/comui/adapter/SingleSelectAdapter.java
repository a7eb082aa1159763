/*
 * Shows BaseSelectBean items as checkable text rows in a RecyclerView and keeps at most one
 * selected. A click marks that row selected and clears every other, redraws the whole list, and
 * reports the position to the listener. The items' own selected flags hold the state, so the list
 * given to setData is changed in place.
 */
package com.elmelix.unite.comui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.elmelix.unite.comui.bean.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表：点击条目时只选中该条，并回调其位置
 */
public class SingleSelectAdapter<T extends BaseSelectBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SingleSelectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount and the click loop never meet null.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code: a full-width CheckedTextView with 12dp padding on every side.
        CheckedTextView view = new CheckedTextView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        T item = mData.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(item.getText());
        view.setChecked(item.isSelected());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not the one bound, since rows can shift
                // after binding; if the row is no longer bound it is -1, every item is cleared and
                // -1 is reported.
                int pos = holder.getAdapterPosition();
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelected(i == pos);
                }
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    // The dialog argument is always null here; listeners get only the position.
                    mItemClickListener.onItemClick(null, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DialogInterface dialogInterface, int pos);
    }
}
