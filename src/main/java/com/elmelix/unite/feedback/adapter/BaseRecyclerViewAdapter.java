/*
 * Shared adapter base that owns the row list and the click routing. Subclasses bind rows and call
 * onItemClickListener for each holder they bind. Tapping a row then asks the listener set through
 * setItemClickListener for the row's current position.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feedback list adapters: holds the rows and reports a tapped row to the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Never null: it starts empty and setData swaps a null argument for a new empty list.
     */
    private List<T> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy; edits made through it need a notify call before the rows
     * change on screen.
     */
    public List<T> getList() {
        return mList;
    }

    public void setData(List<T> list) {
        // The list passed in is kept as is, not copied, so later changes to it by the caller show
        // up here.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Makes the row of the given holder report taps to the item click listener.
     */
    protected void onItemClickListener(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each tap, so setting it after the rows are bound
                // still works, and a null listener just ignores taps.
                if (mOnItemClickListener != null) {
                    // The position is read at tap time rather than when the row was bound, so rows
                    // moved since then report where they are now; it can be
                    // RecyclerView.NO_POSITION (-1) while a layout change is pending.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
