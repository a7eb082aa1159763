/*
 * Draws five text rows centred on the selected item and turns vertical drags into a new selected
 * index. setItems, setInitPosition and resetCurrentSelect change the shared state mItems and
 * mSelected, then redraw. onDraw asks positionAt which item each row shows. onTouchEvent saves the
 * index at finger-down, moves by whole rows through moveTo while dragging, and reports the final
 * index on lift. Indexes wrap past either end until setNotLoop makes them stop at the first and
 * last item.
 */
package com.elmelix.unite.comui.widget.dialog.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直拖动切换选中项，松手时回调选中的位置。默认首尾相接循环滚动。
 */
public class LoopView extends View {
    /**
     * Rows drawn, and the default height in rows; it is odd, so VISIBLE_ITEMS / 2 = 2 rows sit on
     * each side of the selected one.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private boolean mLoop = true;
    /**
     * Index into mItems of the centred row; setItems and moveTo keep it within range.
     */
    private int mSelected;
    /**
     * Finger-down y and selection, so each move is computed from the drag start instead of adding
     * up step by step.
     */
    private float mDownY;
    private int mDownSelected;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        // A null list becomes empty, and any other list is kept by reference. The selection drops
        // to the last index when it no longer fits, or to 0 for an empty list.
        mItems = items == null ? new ArrayList<String>() : items;
        if (mSelected >= mItems.size()) {
            mSelected = Math.max(0, mItems.size() - 1);
        }
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setNotLoop() {
        mLoop = false;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setInitPosition(int position) {
        mSelected = position;
        invalidate();
    }

    /** Selects the first item again, e.g. after the items changed. */
    public void resetCurrentSelect() {
        mSelected = 0;
        invalidate();
    }

    private int itemHeight() {
        // Each row is twice the text size, e.g. 32 px text gives 64 px rows.
        return (int) (mPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is five rows (320 px for 64 px rows); an AT_MOST spec can lower it and an
        // EXACTLY spec replaces it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    private int positionAt(int offset) {
        int size = mItems.size();
        int position = mSelected + offset;
        if (mLoop) {
            // The double modulo keeps the result non-negative: with 5 items, selected 0 and offset
            // -2, ((-2 % 5) + 5) % 5 = 3. Callers must ensure the list isn't empty, since size 0
            // would divide by zero.
            return ((position % size) + size) % size;
        }
        // Without looping, rows past either end get -1, and onDraw leaves them blank.
        return position < 0 || position >= size ? -1 : position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int position = positionAt(offset);
            if (position < 0) {
                continue;
            }
            // Only the centred row is black; the others are grey.
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent + ascent (ascent is negative) moves the baseline so the
            // glyphs are centred on the row's centre line.
            canvas.drawText(mItems.get(position), getWidth() / 2f,
                    centerY + offset * h - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            // Declining the gesture for an empty list also keeps moveTo from taking a modulo by
            // zero.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up raises the index. With 64 px rows, moving from y 300 to y 172 gives
                // round(128 / 64) = 2, two items past the one selected at finger-down.
                moveTo(mDownSelected + Math.round((mDownY - event.getY()) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(mDownSelected + Math.round((mDownY - event.getY()) / itemHeight()));
                if (mListener != null) {
                    // Fires on every lift, even when the drag was under half a row and the
                    // selection did not change.
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int position) {
        int size = mItems.size();
        // Looping wraps the index the same way positionAt does; otherwise it is clamped to
        // 0..size-1.
        mSelected = mLoop ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
        invalidate();
    }
}
