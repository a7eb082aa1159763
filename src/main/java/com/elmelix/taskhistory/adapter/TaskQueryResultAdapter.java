/*
 * Lists per-date history totals, one row per map, showing the date text, the pickup count and the
 * completed-delivery count. The list starts empty and is package-visible. getItemCount reports its
 * size, and binding reads the three keys timeStr, pickCount and compCount from the map at the
 * row's position.
 */
package com.elmelix.taskhistory.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.unite.comui.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据日期查询历史任务统计信息
 */

public class TaskQueryResultAdapter extends RecyclerView.Adapter<TaskQueryResultAdapter.TaskQueryResultHolder> {

    /**
     * Initialised empty, so the adapter shows zero rows until entries are added; it is
     * package-private, so code in this package can fill it.
     */
    List<Map<String,Object>> mCalMidList = new ArrayList<>();

    @Override
    public TaskQueryResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_query, parent, false);
        return new TaskQueryResultHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskQueryResultHolder holder, int position) {
        // When the map at a position is null, nothing is set, so a recycled holder keeps the text
        // of whatever row it showed before.
        if (!(mCalMidList.isEmpty())) {
            Map<String,Object> taskHis = mCalMidList.get(position);
            if (taskHis != null) {
                holder.mqrDate.setText((String)taskHis.get("timeStr"));
                // Both counts must be stored as Integer objects; for example, a pickCount of 12
                // becomes the text "12".
                holder.mPickupData.setText(String.valueOf(((Integer)taskHis.get("pickCount")).intValue()));
                holder.mDeliveryData.setText(String.valueOf(((Integer)taskHis.get("compCount")).intValue()));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Guards against the list being reassigned to null, which would otherwise throw on size().
        if(CollectionUtils.isEmpty(mCalMidList)){
            return 0;
        }
        return mCalMidList.size();
    }

    /**
     * Declared static so the holder keeps no reference to the adapter instance.
     */
    static class TaskQueryResultHolder extends RecyclerView.ViewHolder {

        TextView mqrDate;
        TextView mPickupData;
        TextView mDeliveryData;

        public TaskQueryResultHolder(View itemView) {
            super(itemView);
            mqrDate = (TextView) itemView.findViewById(R.id.tv_qr_data);
            mPickupData = (TextView) itemView.findViewById(R.id.tv_qr_pickup_data);
            mDeliveryData = (TextView) itemView.findViewById(R.id.tv_qr_delivery_data);
        }
    }
}
