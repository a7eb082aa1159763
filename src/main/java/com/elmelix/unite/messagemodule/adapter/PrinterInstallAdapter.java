/*
 * RecyclerView adapter listing scanned printers with name, address and an install button,
 * reporting button taps to an OnClickBtnListener by position. It keeps the caller's list rather
 * than a copy, so the caller changes that list and then calls notifyDataSetChanged.
 */
package com.elmelix.unite.messagemodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;

import java.util.List;

public class PrinterInstallAdapter extends RecyclerView.Adapter<PrinterInstallAdapter.InstallViewHolder> {
    private Context context;
    /**
     * Same list object the owner passes in; getItemCount and binding read it live.
     */
    private List<PrinterInfo> data;
    private LayoutInflater inflater;
    private OnClickBtnListener onClickBtnListener;

    public PrinterInstallAdapter(Context context, List<PrinterInfo> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public InstallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_thirdpart_printer_install,parent,false);
        InstallViewHolder holder = new InstallViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InstallViewHolder holder, int position) {
        PrinterInfo info = data.get(position);
        holder.mNameTv.setText(info.getName());
        holder.mAddressTv.setText(info.getAddr());
        // Only labels 0 and 2 set the button; any other label leaves the enabled state and text
        // from the view's previous binding, since holders are recycled.
        switch (info.getLabel()) {
            case 0:
                holder.mInstallBtn.setEnabled(true);
                holder.mInstallBtn.setText("安装");
                break;
            case 2:
                holder.mInstallBtn.setEnabled(false);
                holder.mInstallBtn.setText("已安装");
                break;
            default:break;
        }
        holder.mInstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBtnListener != null) {
                    // The position is read at click time, not bind time, so it tracks removals; it
                    // can be -1 for a row already removed, which the listener must reject.
                    onClickBtnListener.onClickBtn(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    /**
     * Holds the name, address and install button views looked up once per inflated row.
     */
    class InstallViewHolder extends RecyclerView.ViewHolder{
        TextView mNameTv;
        TextView mAddressTv;
        Button mInstallBtn;
        public InstallViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.tv_aipi_name);
            mAddressTv = itemView.findViewById(R.id.tv_aipi_addr);
            mInstallBtn = itemView.findViewById(R.id.btn_aipi_install);
        }
    }

    /**
     * Callback for install taps, given the row's current adapter position.
     */
    public interface OnClickBtnListener{
        void onClickBtn(int position);
    }
}
