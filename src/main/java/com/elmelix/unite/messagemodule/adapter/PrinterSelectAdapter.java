/*
 * RecyclerView adapter for stored printers, showing each one's name, address and a default marker
 * driven by its label, and forwarding row taps to an OnItemClickListener by index. It keeps the
 * caller's list, so the caller must notify it after changing the stored printers.
 */
package com.elmelix.unite.messagemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;

import java.util.List;

public class PrinterSelectAdapter extends RecyclerView.Adapter<PrinterSelectAdapter.SelectViewHolder>{
    private Context context;
    private List<PrinterInfo> data;
    private LayoutInflater inflater;
    /**
     * Read when a row is bound, so it must be set before rows are bound for taps to work on them.
     */
    private OnItemClickListener onItemClickListener;


    public PrinterSelectAdapter(Context context, List<PrinterInfo> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_thirdpart_select_default,parent,false);
        SelectViewHolder holder = new SelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, final int position) {
        PrinterInfo info = data.get(position);
        holder.mNameTv.setText(info.getName());
        holder.mAddressTv.setText(info.getAddr());
        // Label 1 shows the default marker; labels 0 and 2 hide it, and any other label keeps the
        // visibility from the recycled view.
        switch (info.getLabel()) {
            case 0:
                holder.mDefaultImg.setVisibility(View.GONE);
                break;
            case 1:
                holder.mDefaultImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mDefaultImg.setVisibility(View.GONE);
                break;
                default:break;
        }
        // The click handler is attached only when a listener exists; it captures the bind-time
        // position, which stays as is until the row is bound again after a notify call.
        if(onItemClickListener != null) {
            holder.mItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the clickable row container, the two text views and the default marker image for one
     * row.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout mItemRl;
        TextView mNameTv;
        TextView mAddressTv;
        ImageView mDefaultImg;
        public SelectViewHolder(View itemView) {
            super(itemView);
            mItemRl = itemView.findViewById(R.id.rl_aisd_item);
            mNameTv = itemView.findViewById(R.id.tv_aisd_name);
            mAddressTv = itemView.findViewById(R.id.tv_aisd_addr);
            mDefaultImg = itemView.findViewById(R.id.iv_aisd_defualt);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row taps, given the index bound for that row in the data list.
     */
    public interface OnItemClickListener{
        void onItemClick(int index);
    }
}
