/*
 * Reserves space for and paints a horizontal divider under each list row, spanning the list's
 * padded width; getItemOffsets makes the gaps and onDraw fills them, so both must use the same
 * height and position rules.
 */
package com.elmelix.unite.query.wrapper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a line between the rows of a vertical list, and optionally above the first row
 * and below the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed or not yet bound have NO_POSITION and get no extra space.
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // Drawables without an intrinsic height, such as a ColorDrawable reporting -1, fall back
        // to a 1 pixel line.
        int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        outRect.top = position == 0 && showFirstDivider ? height : 0;
        // Example with three rows and both flags false: row 0 gets top 0 and bottom h, row 1
        // bottom h, row 2 bottom 0.
        boolean last = position == state.getItemCount() - 1;
        outRect.bottom = !last || showLastDivider ? height : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirstDivider) {
                // Drawn into the top offset reserved for row 0, just above its top edge.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(c);
            }
            if (position != state.getItemCount() - 1 || showLastDivider) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(c);
            }
        }
    }
}
