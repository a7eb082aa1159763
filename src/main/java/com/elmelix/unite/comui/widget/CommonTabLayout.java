/*
 * Lays out a horizontal row of equal-width text tabs and tracks which one is selected. setTabData
 * rebuilds all tabs and keeps a copy of each title, and setTabPointView works from that copy.
 * Clicks update the selection colour first, then tell the listener whether the tab was newly
 * selected or selected again.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横排的标签栏: 每个标签一格, 选中的标签为橙色; 标签可显示红点; 点击时通知 OnTabSelectListener
 */
public class CommonTabLayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final List<TextView> tabs = new ArrayList<>();
    /**
     * The plain titles are kept apart from the displayed text, so the dot can be added and removed
     * without building up on repeated calls.
     */
    private final List<String> titles = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * The selected index. setTabData keeps it within the new tab range.
     */
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<String> data) {
        removeAllViews();
        tabs.clear();
        titles.clear();
        // data must be non-null; each tab captures its own position for its click handler.
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(data.get(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reselect test must run before setCurrentTab, because that call
                    // overwrites current.
                    boolean reselect = position == current;
                    setCurrentTab(position);
                    if (listener != null) {
                        if (reselect) {
                            listener.onTabReselect(position);
                        } else {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            tabs.add(tab);
            titles.add(data.get(i));
            // Width 0 with weight 1 splits the row evenly, so three tabs each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection when it still fits. If current is 3 and two tabs come in, tab 1
        // is selected; with no tabs it becomes 0.
        setCurrentTab(Math.min(current, Math.max(0, tabs.size() - 1)));
    }

    public void setCurrentTab(int position) {
        // Does not bound-check or notify the listener. A position outside the range leaves every
        // tab gray.
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
        }
    }

    /**
     * 标签标题后显示或去掉红点
     */
    public void setTabPointView(int position, boolean show) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Rebuilds the text from the stored title, so calling with show true twice still shows one
        // dot.
        tabs.get(position).setText(show ? titles.get(position) + " ●" : titles.get(position));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
