/*
 * setTabData rebuilds the row from scratch: each title becomes a FrameLayout holding a centred
 * TextView and a hidden 6dp dot, all with equal weight. mTitles and mDots share the tabs' index
 * order, which setCurrentTab and the red-dot methods rely on. Each click listener compares its
 * captured position with mCurrentTab to tell a select from a reselect.
 */
package com.elmelix.thirdtaskplatform.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal tabs, one per title, each with a red dot that can be shown or cleared. A tap selects
 * the tab and reports it to the listener; a tap on the current tab reports a reselect.
 */
public class TaskTabLayout extends LinearLayout {

    private final List<TextView> mTitles = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    /**
     * Kept across setTabData and not range-checked, so an index past the new tab count leaves no
     * title highlighted.
     */
    private int mCurrentTab = 0;
    private OnTabSelectListener mListener;

    public TaskTabLayout(Context context) {
        this(context, null);
    }

    public TaskTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<String> titles) {
        // All three are cleared together so the views and both lists stay index-aligned.
        removeAllViews();
        mTitles.clear();
        mDots.clear();
        // 6dp in pixels, for example 18px at density 3.
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.shape_bg_circle_red);
            dot.setVisibility(GONE);
            tab.addView(dot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        // Highlighting changes before onTabSelect, so the listener already sees
                        // the new tab as current.
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, 4 tabs in 1080px get 270px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTitles.add(title);
            mDots.add(dot);
        }
        // Re-applies the kept selection to the new titles.
        setCurrentTab(mCurrentTab);
    }

    /**
     * Does not call the listener, so selecting from code is silent.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTitles.size(); i++) {
            // Current tab in comm_color1_new, all others gray.
            mTitles.get(i).setTextColor(i == currentTab ? getResources().getColor(R.color.comm_color1_new) : Color.GRAY);
        }
    }

    /**
     * Positions without a tab are ignored.
     */
    public void showTabRedDot(int position) {
        if (position >= 0 && position < mDots.size()) {
            mDots.get(position).setVisibility(VISIBLE);
        }
    }

    /**
     * Same bounds rule as showTabRedDot.
     */
    public void clearTabRedDot(int position) {
        if (position >= 0 && position < mDots.size()) {
            mDots.get(position).setVisibility(GONE);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectListener {
        /**
         * Called only when a tap changes the tab; onTabReselect is called when the tapped tab is
         * already current.
         */
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
