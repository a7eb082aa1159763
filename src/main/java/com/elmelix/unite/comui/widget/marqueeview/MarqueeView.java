/*
 * Builds one single-line, end-ellipsized TextView per item and lets ViewFlipper rotate them every
 * three seconds. The chained setters only configure the view. The expiry filter and the empty
 * listener are read during startWithList, while the click listener is read at click time.
 * startWithList rebuilds all children from the given list each time.
 */
package com.elmelix.unite.comui.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向轮播的跑马灯: 每条一行, 定时切换; 可点击; 不允许过期消息时跳过已过期的条目, 没有可显示的条目时通知监听者
 */
public class MarqueeView extends ViewFlipper {

    public interface MarqueeItemEmptyListener {
        void onMarqueeItemEmpty();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Flip interval in milliseconds.
     */
    private static final int INTERVAL = 3000;

    private boolean disallowTimeoutMsg;
    private MarqueeItemEmptyListener emptyListener;
    private OnItemClickListener itemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public MarqueeView disallowTimeoutMsg(boolean disallow) {
        this.disallowTimeoutMsg = disallow;
        return this;
    }

    public MarqueeView addMarqueeItemEmptyListener(MarqueeItemEmptyListener listener) {
        this.emptyListener = listener;
        return this;
    }

    public MarqueeView addOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * 以 items 的顺序显示; 点击回调的 position 是该条在 items 里的位置
     */
    public void startWithList(List<? extends MarqueeItem> items) {
        // Stopping and clearing first makes each call replace the previous list, so repeated calls
        // never stack views.
        stopFlipping();
        removeAllViews();
        List<TextView> views = new ArrayList<>();
        // One timestamp for the whole pass, so every item is judged against the same instant.
        long now = System.currentTimeMillis();
        for (int i = 0; items != null && i < items.size(); i++) {
            MarqueeItem item = items.get(i);
            // An expireTime of 0 or less never expires. For example, with now at 5000, an
            // expireTime of 4000 is skipped and 6000 is kept. With the flag off, nothing is
            // skipped.
            if (disallowTimeoutMsg && item.expireTime() > 0 && item.expireTime() < now) {
                continue;
            }
            // Captured per item, so a click reports the index in items, not among the shown views:
            // if item 0 expired, the first visible row reports 1.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(item.marqueeMessage());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when clicked, so a listener added after startWithList still receives
                    // clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, textView);
                    }
                }
            });
            views.add(textView);
        }
        // Old views were already removed, so the view stays blank in this case.
        if (views.isEmpty()) {
            if (emptyListener != null) {
                emptyListener.onMarqueeItemEmpty();
            }
            return;
        }
        for (TextView view : views) {
            addView(view);
        }
        // A single view is shown without starting the flip timer.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
