/*
 * Binds a list of reports to rows that show a status label, the feedback content and the modify
 * time. The bean's state flags, checked in order, choose the status label. A click on a row
 * reaches the listener as the row's current adapter position. setnotify swaps in a new list and
 * redraws every row.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.MyReportListBean;

import java.util.List;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ListViewHolder> {

    private List<MyReportListBean> reportBeanList;
    private Context mContext;
    private AdapterItemClickListener itemClickListener;

    public MyReportAdapter(Context mContext, List<MyReportListBean> reportBeanList) {
        this.mContext = mContext;
        this.reportBeanList = reportBeanList;
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener at bind time.
     */
    public void setOnItemsclickListener(AdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AdapterItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_new, parent, false);
        ListViewHolder holder = new ListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ListViewHolder holder, int position) {
        MyReportListBean bean = reportBeanList.get(position);
        // The flags are tested in this order, so a bean with several set takes the first match;
        // when none is set the status text is not written.
        if (bean.isToBeAccepted()) {
            holder.textStatus.setText("待受理");
        } else if (bean.isPendingDisposal() || bean.isFollowUp()) {
            holder.textStatus.setText("处理中");
        } else if (bean.isComplate()) {
            holder.textStatus.setText("已完成");
        }
        holder.textContent.setText(bean.getFeedbackContent());
        holder.textTime.setText(bean.getModifyTm());
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows rows that have moved since binding; it can be
                    // RecyclerView.NO_POSITION if the row was removed.
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    public void setnotify(List<MyReportListBean> reportBeanList) {
        this.reportBeanList = reportBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, whether it comes from the constructor or from setnotify, or
        // this call throws.
        return reportBeanList.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView textStatus;
        private TextView textContent;
        private TextView textTime;

        public ListViewHolder(View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.text_status);
            textContent = itemView.findViewById(R.id.text_content);
            textTime = itemView.findViewById(R.id.text_time);
        }
    }
}
