/*
 * Item decoration that reserves a gap of mSize pixels after each row, and before the first row
 * when the head divider is on, then paints the trailing gaps in the paint's colour. getItemOffsets
 * makes room during layout and onDraw fills it beneath the items. Nothing here invalidates the
 * list when setSize, setColor or setDividerHead change a value.
 */
package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured gaps between the rows of the answer list (and above the first row when the head divider is on).
 */
public class AnswerListAdapterDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mOrientation;
    /**
     * Gap thickness in pixels; 1 until setSize changes it.
     */
    private int mSize = 1;
    private boolean mDividerHead;

    public AnswerListAdapterDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHead(boolean dividerHead) {
        mDividerHead = dividerHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 counts as first.
        boolean first = parent.getChildAdapterPosition(view) == 0;
        // Any orientation other than VERTICAL is laid out as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            // Example: vertical, mSize 4, head divider on: row 0 gets 4 above and 4 below, later
            // rows 0 above and 4 below.
            outRect.set(0, first && mDividerHead ? mSize : 0, 0, mSize);
        } else {
            outRect.set(first && mDividerHead ? mSize : 0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                // Each gap is drawn from the child's bottom edge down mSize pixels, spanning the
                // child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
