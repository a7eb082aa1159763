/*
 * Renders AppFuncModel rows for a RecyclerView. An entry with empty content becomes a blank
 * spacer, and any other entry shows its text, plus a red dot and an arrow according to its flags.
 * Taps reach the FuncItemClickListener given at construction as the tapped entry's content text,
 * so callers identify entries by that text alone.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.List;

/**
 * 描  述：应用功能适配器
 *
 */
public class AppFuncAdapter extends BaseQuickAdapter<AppFuncModel, BaseViewHolder> {

    public interface FuncItemClickListener {
        /**
         * 功能点击事件
         */
        void onItemClick(String funcName);
    }

    /**
     * itemClickListener is called without a null check, so callers must pass a non-null one.
     */
    public AppFuncAdapter(FuncItemClickListener itemClickListener, List<AppFuncModel> appFuncModelList) {
        super(R.layout.mine_item_app_func, appFuncModelList);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the current getData() list at tap time, so later
                // data changes are reflected.
                List<AppFuncModel> data = getData();
                itemClickListener.onItemClick(data.get(position).getContent());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AppFuncModel item) {
        // Rows are recycled, so both branches set the visibility of both views; setting only one
        // would leave a reused row showing the spacer or item from its previous binding.
        if (StringUtil.isEmpty(item.getContent())) {
            helper.getView(R.id.rl_comm_item).setVisibility(View.GONE);

            helper.setVisible(R.id.v_blank, true);
            return;
        }

        helper.setVisible(R.id.rl_comm_item, true);
        helper.getView(R.id.v_blank).setVisibility(View.GONE);

        helper.setText(R.id.item_mine_appFunc_tvName, item.getContent());
        helper.setVisible(R.id.message_ivRedDot, item.isUnRead());
        helper.setVisible(R.id.message_arrow, item.isShowArrow());
    }
}
