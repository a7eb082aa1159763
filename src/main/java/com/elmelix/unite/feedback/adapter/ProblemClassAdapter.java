/*
 * Lists problem categories from the base adapter's list; each row shows its feedback name and an
 * icon chosen by its level and select flag. Level 3 rows show a hollow circle or a checked circle,
 * and other rows show an arrow. notifyDataItem moves the select flag from one row to another and
 * redraws just those two rows, so the caller must keep track of which row was selected before.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.bean.ProblemClassBean;

public class ProblemClassAdapter extends BaseRecyclerViewAdapter<ProblemClassBean> {

    public ProblemClassAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_problem_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProblemClassBean item = getList().get(position);
        // A null entry returns early, leaving the recycled holder's old text and icon in place.
        if (item == null) {
            return;
        }
        String feedbackName = item.getFeedbackName();
        viewHolder.mContent.setText(feedbackName);
        String level = item.getLevel();
        // Only third-level items are selectable; others show a navigation arrow
        if ("3".equals(level)) {
            int select = item.getSelect();
            // Only 0 means unselected; any other value, not just 1, shows the check icon.
            if (select == 0) {
                viewHolder.mSign.setImageResource(R.drawable.ic_baseline_panorama_fish_eye_24);
            } else {
                viewHolder.mSign.setImageResource(R.drawable.ic_baseline_check_circle_24);
            }
        } else {
            viewHolder.mSign.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24);
        }
        // The base class gets the holder and the bound position after the text and icon are set.
        onItemClickListener(viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mContent;
        public ImageView mSign;

        public ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content_item);
            mSign = itemView.findViewById(R.id.sign_mark);
        }
    }

    /**
     * Clears the flag at oldPosition, sets it at newPosition, and refreshes only those two rows. If
     * both indexes are equal, the row ends up selected because the set runs last. Both indexes
     * must be in range.
     */
    public void notifyDataItem(int oldPosition, int newPosition) {
        ProblemClassBean oldItem = getList().get(oldPosition);
        if (oldItem != null) {
            oldItem.setSelect(0);
            notifyItemChanged(oldPosition);
        }
        // If only newPosition is out of range, the throw comes here, after the old row has already
        // been cleared.
        ProblemClassBean newItem = getList().get(newPosition);
        if (newItem != null) {
            newItem.setSelect(1);
            notifyItemChanged(newPosition);
        }
    }
}
