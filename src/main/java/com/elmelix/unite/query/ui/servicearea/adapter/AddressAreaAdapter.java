/*
 * Shows a tree of address entries as nested RecyclerViews, where each row displays its address,
 * optional tag, remark and aging time and can be tapped to unfold its children. The adapter's own
 * state is selectedPosition, which marks one selected row at a time, while the unfolded flag lives
 * on each QueryTreeDetail and so follows the data rather than the view. Unfolding builds a new
 * AddressAreaAdapter for the child list inside the row, so every level behaves the same way.
 * setData does not notify the view, so data set after the adapter is attached shows only on a
 * later notify.
 */
package com.elmelix.unite.query.ui.servicearea.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.bean.QueryTreeDetail;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;

import java.util.List;

/** 地址树形列表*/
public class AddressAreaAdapter extends RecyclerView.Adapter<AddressAreaAdapter.ViewHolder> {

    private List<QueryTreeDetail> data;

    /**
     * Position of the selected row in this adapter, or -1 when none is selected; tapping the same
     * row again clears it.
     */
    private int selectedPosition = -1;

    public void setData(List<QueryTreeDetail> data) {
        this.data = data;
    }

    @Override
    public AddressAreaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View infate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_address_area, parent, false);
        return new AddressAreaAdapter.ViewHolder(infate);
    }

    @Override
    public void onBindViewHolder(AddressAreaAdapter.ViewHolder holder, int position) {
        QueryTreeDetail dataBean = data.get(position);
        boolean tagIsEmpty = BaseN.isEmpty(dataBean.getAddressTag());
        // With address "A" and tag "B" the label reads "A  B"; a row without a tag shows only its
        // address, in red instead of the primary font colour.
        holder.tvAddressName.setText(tagIsEmpty ? dataBean.getAddress() : dataBean.getAddress() + "  " + dataBean.getAddressTag());
        holder.tvAddressName.setTextColor(holder.tvAddressName.getContext().getResources().getColor(tagIsEmpty ? android.R.color.holo_red_light : R.color.colorFontPrimary));

        if (!BaseN.isEmpty(dataBean.getRemark())) {
            holder.tvRemarkTip.setVisibility(View.VISIBLE);
            holder.tvAddressRemark.setText(dataBean.getRemark());
        } else {
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            holder.tvRemarkTip.setVisibility(View.INVISIBLE);
        }

        holder.tvAgingTime.setText(dataBean.getAgingTime());

        // Rebinding restores the selected look from selectedPosition, because a recycled view
        // keeps whatever the last row set on it.
        final boolean selected = selectedPosition == position;

        holder.itemView.setBackgroundColor(holder.tvAddressName.getContext().getResources().getColor(getItemViewBackGroundColor(dataBean.getLevel(), selected)));
        holder.tvAddressRemark.setVisibility(selected && !BaseN.isEmpty(dataBean.getRemark()) ? View.VISIBLE : View.GONE);
        holder.rvSubList.setVisibility(selected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection: with nothing selected, tapping row 2 sets selectedPosition to
                // 2, and tapping row 2 again sets it back to -1.
                selectedPosition = selectedPosition == position ? -1 : position;
                final boolean selected = selectedPosition == position;
                // isUnFold is read before setUnFold below, so selected && !isUnFold equals the new
                // unfold state: a level-1 row tapped open gets comm_color17, and tapped closed
                // gets comm_color2.
                holder.itemView.setBackgroundColor(holder.tvAddressName.getContext().getResources().getColor(getItemViewBackGroundColor(dataBean.getLevel(), selected && !dataBean.isUnFold())));
                holder.tvAddressRemark.setVisibility(selected && !BaseN.isEmpty(dataBean.getRemark()) ? View.VISIBLE : View.GONE);
                // The flag must be stored before the call below, because unfoldAddressList reads
                // it from the bean to decide whether to hide or fill the sublist.
                dataBean.setUnFold(selected && !dataBean.isUnFold());
                unfoldAddressList(holder.rvSubList, dataBean, selected);
            }
        });
    }

    /**
     * Only level-1 rows are coloured by selection; deeper levels are transparent, so whatever lies
     * behind them shows through.
     */
    private int getItemViewBackGroundColor(int level, boolean selected) {

        if (level == 1) {
            return selected ? R.color.comm_color17 : R.color.comm_color2;
        }

        return android.R.color.transparent;
    }

    /**
     * Hides the sublist when the detail is folded. Otherwise it loads the children, from the
     * detail itself for a special group or from the station config, and flips the sublist's
     * visibility. With no children the sublist is left unchanged.
     */
    private void unfoldAddressList(RecyclerView subList, QueryTreeDetail detail, boolean selected) {
        if (!detail.isUnFold()) {
            subList.setVisibility(View.GONE);
            return;
        }

        List<QueryTreeDetail> subItems;
        if (detail.isSpecialGroup()) {
            subItems = detail.getSubAddressList();
        } else {
            subItems = QuerySdkManager.getInstance().getStationConfig().getSubTreeDetailList(detail);
        }

        if (!BaseN.isEmpty(subItems)) {
            // A missing layout manager marks a sublist that is not yet set up. The divider and
            // layout manager are therefore added only once per view.
            if (subList.getLayoutManager() == null) {
                subList.addItemDecoration(new DividerItemDecoration(subList.getContext().getResources().getDrawable(R.drawable.public_divider), false, false));
                subList.setLayoutManager(new LinearLayoutManager(subList.getContext()));
            }
            // A recycled row view may still hold another row's children, so the adapter is set
            // unless it already holds this row's. Children use this same adapter, so they can be
            // expanded in turn.
            if (subList.getAdapter() == null || ((AddressAreaAdapter) subList.getAdapter()).data != subItems) {
                AddressAreaAdapter adapter = new AddressAreaAdapter();
                adapter.setData(subItems);
                subList.setAdapter(adapter);
            }
            subList.setVisibility(subList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return BaseN.isEmpty(data) ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAddressName, tvAddressRemark, tvAgingTime, tvRemarkTip;
        private RecyclerView rvSubList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddressName = itemView.findViewById(R.id.tv_address_name);
            tvAddressRemark = itemView.findViewById(R.id.tv_address_remark);
            tvAgingTime = itemView.findViewById(R.id.tv_aging_time);
            tvRemarkTip = itemView.findViewById(R.id.tv_remark_tip);
            rvSubList = itemView.findViewById(R.id.rv_sub_list);
        }
    }
}
