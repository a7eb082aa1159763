/*
 * Shows pickup-history rows from string-keyed maps in a RecyclerView. setData replaces the list
 * and rebinds everything. Each bind fills sender address, waybill number, sender name and
 * completion time. A tap opens TakeTaskDetailHistoryActivity with the row's task id.
 */
package com.elmelix.taskhistory.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sf.utils.StringUtils;
import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.TakeTaskDetailHistoryActivity;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class TakeTaskAdapter extends RecyclerView.Adapter<TakeTaskAdapter.TaskHistoryListViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller and null until setData; getItemCount treats null as no rows.
     */
    private List<Map<String, Object>> mHistoryListBeanList;

    public TakeTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Map<String, Object>> historyListBeanList) {
        this.mHistoryListBeanList = historyListBeanList;
        // Triggers a full rebind, so callers need no separate notify call after replacing the
        // list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_take_task_history, parent, false);
        return new TaskHistoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskHistoryListViewHolder holder, final int position) {
        // final so the click listener can read taskId from this same map when tapped, rather than
        // copying it at bind time.
        final Map<String, Object> historyListBean = mHistoryListBeanList.get(position);
        holder.tvFlagTaskType.setText(R.string.courier_receive);
        // Uses the short sender address first, falling back to the full address when
        // StringUtils.isEmpty reports the short one empty.
        String address = (String)historyListBean.get("sdrSimpleAddress");
        if(StringUtils.isEmpty(address)) {
            address = (String)historyListBean.get("sdrAddress");
        }
        holder.tvAddress.setText(address);
        holder.tvWaybillNo.setText((String)historyListBean.get("waybillNo"));
        holder.tvName.setText((String)historyListBean.get("sdrName"));
        String time = "";
        long lastTime = -1;
        // Only a positive completeTime is formatted through DateUtils.formatTime; 0 or negative
        // leaves an empty label.
        lastTime = (Long)historyListBean.get("completeTime");
        if (lastTime > 0) {
            time = DateUtils.formatTime(lastTime);
        }
        holder.tvTipsTime.setText(time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the bind-time position with the current list size, skipping the launch
                // when setData has since shortened the list.
                if (position < mHistoryListBeanList.size()) {
                    Intent intent = new Intent(mContext, TakeTaskDetailHistoryActivity.class);
                    // Reads taskId at click time, so it reflects the map's contents when the user
                    // taps, not when the row was bound.
                    intent.putExtra("taskId", (String)historyListBean.get("taskId"));
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mHistoryListBeanList) ? 0 : mHistoryListBeanList.size();
    }


    /**
     * Caches the five text views of a pickup row; unlike the delivery row there is no extra
     * indicator view.
     */
    class TaskHistoryListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFlagTaskType, tvTipsTime, tvAddress, tvWaybillNo, tvName;

        public TaskHistoryListViewHolder(View rootView) {
            super(rootView);
            tvFlagTaskType = (TextView)rootView.findViewById(R.id.tv_flag_task_type);
            tvTipsTime = (TextView)rootView.findViewById(R.id.tv_tips_time);
            tvAddress = (TextView)rootView.findViewById(R.id.tv_address);
            tvWaybillNo = (TextView)rootView.findViewById(R.id.tv_waybill_no);
            tvName = (TextView)rootView.findViewById(R.id.tv_name);
        }
    }

}
