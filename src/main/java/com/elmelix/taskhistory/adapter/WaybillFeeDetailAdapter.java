/*
 * Lists a waybill's fees as name and amount pairs, taken from a WaybillFeeShowBean list supplied
 * when the adapter is built. The adapter has one view type: onCreateViewHolder always inflates the
 * fee row, and onBindViewHolder copies the bean's already formatted text into it.
 */
package com.elmelix.taskhistory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.bean.pickup.WaybillFeeShowBean;

import java.util.List;

public class WaybillFeeDetailAdapter extends RecyclerView.Adapter {
    /**
     * Set only in the constructor and never replaced here; it must be non-null because
     * getItemCount calls size() on it directly.
     */
    private List<WaybillFeeShowBean> waybillFeeList;
    private Context mContext;

    public WaybillFeeDetailAdapter(List<WaybillFeeShowBean> waybillFeeList, Context context) {
        this.waybillFeeList = waybillFeeList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so that context
        // decides the row's theme.
        return new WaybillFeeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_waybill_fee_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so the holder arrives as the base type; since
        // onCreateViewHolder only creates WaybillFeeViewHolder, this check always passes.
        if (holder instanceof WaybillFeeViewHolder) {
            WaybillFeeViewHolder waybillFeeHolder = (WaybillFeeViewHolder) holder;
            WaybillFeeShowBean feeBean = waybillFeeList.get(position);
            waybillFeeHolder.tv_fee_name.setText(feeBean.getFeeName());
            // The amount arrives as text from the bean, so any number formatting happens there
            // rather than in the adapter.
            waybillFeeHolder.tv_fee_amout.setText(feeBean.getFeeAmoutStr());
        }
    }

    @Override
    public int getItemCount() {
        return waybillFeeList.size();
    }

    class WaybillFeeViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_fee_name;
        public TextView tv_fee_amout;

        public WaybillFeeViewHolder(View itemView) {
            super(itemView);
            tv_fee_name = itemView.findViewById(R.id.tv_fee_name);
            tv_fee_amout = itemView.findViewById(R.id.tv_fee_amout);
        }
    }
}
