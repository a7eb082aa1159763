/*
 * Shows delivery-history rows in a RecyclerView, where each row is a string-keyed map rather than
 * a typed bean. setData swaps in a list and forces a full rebind. The RecyclerView then calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to copy map values into that row's
 * cached views. Tapping a row opens DeliveryTaskDetailHistoryActivity for that row's task id.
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
import com.elmelix.taskhistory.DeliveryTaskDetailHistoryActivity;
import com.elmelix.taskhistory.R;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class DeliveryTaskAdapter extends RecyclerView.Adapter<DeliveryTaskAdapter.TaskHistoryListViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list reference itself and is null until setData runs; getItemCount
     * reports zero rows for null.
     */
    private List<Map<String, Object>> mHistoryListBeanList;

    public DeliveryTaskAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind from the new list, so setting null or an
     * empty list clears the screen.
     */
    public void setData(List<Map<String, Object>> historyListBeanList) {
        this.mHistoryListBeanList = historyListBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskHistoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the item layout's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_task_history, parent, false);
        return new TaskHistoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskHistoryListViewHolder holder, final int position) {
        Map<String, Object> historyListBean = mHistoryListBeanList.get(position);
        holder.tvFlagTaskType.setText(R.string.courier_send);
        // The short recipient address is preferred, and the full address is used only when
        // StringUtils.isEmpty reports the short one empty.
        String address = "";
        address = (String)historyListBean.get("recSimpleAddress");
        if(StringUtils.isEmpty(address)) {
            address = (String)historyListBean.get("recAddress");
        }
        holder.tvAddress.setText(address);
        holder.tvWaybillNo.setText((String)historyListBean.get("waybillNo"));
        holder.tvName.setText((String)historyListBean.get("recName"));
        // completeTime is unboxed from a Long; only a positive value is formatted, so 0 or -1
        // leaves the time label as "".
        long lastTime = -1;
        lastTime = (Long)historyListBean.get("completeTime");
        String time = "";
        if (lastTime > 0) {
            time = DateUtils.formatTime(lastTime);
        }
        holder.tvTipsTime.setText(time);
        // The id is read at bind time; every rebind of a recycled holder installs a new listener
        // holding that row's id.
        final String taskId = (String)historyListBean.get("taskId");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one fixed at bind time, so the launch is skipped if a later
                // setData has shrunk the list below it.
                if (position < mHistoryListBeanList.size()) {
                    Intent intent = new Intent(mContext, DeliveryTaskDetailHistoryActivity.class);
                    intent.putExtra("taskId", taskId);
                    // The detail screen always receives the literal task type "D" alongside the
                    // id.
                    intent.putExtra("taskType", "D");
                    mContext.startActivity(intent);
                }

            }
        });

        // Both branches set visibility because holders are recycled; without the else, a row would
        // keep the previous row's visible state. Only the exact string "2" shows the view.
        if("2".equals((String)historyListBean.get("storetype"))){
            holder.tvFCGView.setVisibility(View.VISIBLE);
        }else{
            holder.tvFCGView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mHistoryListBeanList) ? 0 : mHistoryListBeanList.size();
    }


    /**
     * Looks up the child views once per inflated row so that binding avoids repeated findViewById
     * calls.
     */
    class TaskHistoryListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFlagTaskType, tvTipsTime, tvAddress, tvWaybillNo, tvName;

        private View tvFCGView;

        public TaskHistoryListViewHolder(View rootView) {
            super(rootView);
            tvFlagTaskType = (TextView)rootView.findViewById(R.id.tv_flag_task_type);
            tvTipsTime = (TextView)rootView.findViewById(R.id.tv_tips_time);
            tvAddress = (TextView)rootView.findViewById(R.id.tv_address);
            tvWaybillNo = (TextView)rootView.findViewById(R.id.tv_waybill_no);
            tvName = (TextView)rootView.findViewById(R.id.tv_name);

            tvFCGView = rootView.findViewById(R.id.tv_fcg_view);

        }
    }

}
