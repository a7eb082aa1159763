/*
 * Lists HelpAndFeedbackModel entries by name and, when a listener is given, reports each tap as
 * the tapped entry's id.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.HelpAndFeedbackModel;

import java.util.List;

public class HelpAndFeedbackAdapter extends BaseQuickAdapter<HelpAndFeedbackModel, BaseViewHolder> {

    public HelpAndFeedbackAdapter(List<HelpAndFeedbackModel> models, HelpFeedbackItemClickListener listener) {
        super(R.layout.item_help_and_feedback, models);
        // With a null listener no click handler is installed, so rows only display.
        if (null != listener) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id is read from the current data at the tapped position rather than
                    // captured when the row is bound.
                    listener.itemClick(getData().get(position).getId());
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpAndFeedbackModel item) {
        // Only the name is shown; the id is used solely for reporting clicks.
        helper.setText(R.id.help_feedback_tvName, item.getName());
    }

    public interface HelpFeedbackItemClickListener {
        void itemClick(String id);
    }
}
