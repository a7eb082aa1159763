/*
 * Binds an operation history to rows that show a status label, a content text, an operator number
 * and a time. The operation type code picks the label and also a default text, which is shown when
 * the bean's own content is empty. Only the OT30 type shows an appraise button, and its label and
 * enabled state follow the adapter-wide isEvaluate flag. One listener gets both kinds of click: a
 * row click passes the current adapter position, and an appraise click calls onAppraiseClick with
 * no position.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.JobHistoryBean;

import java.util.List;

public class MyReportDetailAdapter extends RecyclerView.Adapter<MyReportDetailAdapter.DetailViewHolder> {

    private List<JobHistoryBean> reportBeanList;
    private Context mContext;
    /**
     * One flag for the whole adapter, so every OT30 row shows the same appraise state; it starts
     * false, which leaves the button enabled until setEvaluate(true).
     */
    private boolean isEvaluate = false;
    private AdapterItemClickListener itemClickListener;

    public MyReportDetailAdapter(Context mContext, List<JobHistoryBean> reportBeanList) {
        this.mContext = mContext;
        this.reportBeanList = reportBeanList;
    }

    /**
     * The listener is read at bind time, so rows already bound keep their old handlers; with no
     * listener, neither the rows nor the appraise buttons get click handlers.
     */
    public void setOnItemsclickListener(AdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AdapterItemClickListener {
        void onItemClick(int position);
        void onAppraiseClick();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_detail, parent, false);
        DetailViewHolder holder = new DetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailViewHolder holder, int position) {
        JobHistoryBean bean = reportBeanList.get(position);
        // The type must not be null, since it is compared with equals.
        String operationType = bean.getOperationType();
        // The button is hidden first so that a holder recycled from an OT30 row does not keep it
        // visible under another type.
        holder.appraiseButton.setVisibility(View.GONE);
        if (operationType.equals("OT00")) {
            holder.textStatus.setText("已提交");
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("已成功提交，等待处理中。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        } else if (operationType.equals("OT10") || operationType.equals("OT11") || operationType.equals("OT20")) {
            holder.textStatus.setText("处理中");
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("反馈跟进中。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        } else if (operationType.equals("OT30")) {
            holder.textStatus.setText("已处理");
            holder.appraiseButton.setVisibility(View.VISIBLE);
            // Both branches set the selected state, the label and the enabled state, so a recycled
            // holder keeps none of its old button state.
            if(isEvaluate) {
                holder.appraiseButton.setSelected(false);
                holder.appraiseButton.setText("已评价");
                holder.appraiseButton.setEnabled(false);
            }else {
                holder.appraiseButton.setSelected(true);
                holder.appraiseButton.setText("评价");
                holder.appraiseButton.setEnabled(true);
            }
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("处理完成。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        } else if (operationType.equals("OT01")) {
            holder.textStatus.setText("已处理");
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("该问题不属于客户声音，请在使用反馈中提交。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        } else if (operationType.equals("OT02")) {
            holder.textStatus.setText("已修改");
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("反馈已成功修改。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        } else {
            holder.textStatus.setText("处理中");
            if (StringUtils.isEmpty(bean.getOperationContent())) {
                holder.textContent.setText("问题正在处理中，请耐心等待。");
            } else {
                holder.textContent.setText(bean.getOperationContent());
            }
        }
        // When StringUtils.isEmpty reports the operator number as empty, the row shows an empty
        // string instead.
        holder.processName.setText(StringUtils.isEmpty(bean.getOperationEmpNo()) ? "" : bean.getOperationEmpNo());
        holder.textTime.setText(bean.getOperationTm());
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
            // The appraise handler is attached to every row's button, including hidden ones, and
            // it passes no position, so the caller cannot tell which row was tapped.
            holder.appraiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onAppraiseClick();
                }
            });
        }
    }

    /**
     * This does not notify the adapter, so the new state appears only when rows are bound again,
     * for example after setnotify.
     */
    public void setEvaluate(boolean isEvaluate){
        this.isEvaluate = isEvaluate;
    }

    public void setnotify(List<JobHistoryBean> reportBeanList) {
        this.reportBeanList = reportBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reportBeanList.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView textStatus;
        private TextView textContent;
        private TextView textTime;
        private TextView processName;
        private TextView appraiseButton;

        public DetailViewHolder(View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.text_status);
            textContent = itemView.findViewById(R.id.text_content);
            textTime = itemView.findViewById(R.id.text_time);
            processName = itemView.findViewById(R.id.process_name);
            appraiseButton = itemView.findViewById(R.id.appraise_button);
        }
    }
}
