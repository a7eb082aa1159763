/*
 * Horizontal scroller that holds the content and a menu side by side. Swiping scrolls the menu
 * into view, and smoothCloseMenu returns to scroll x 0 while keeping the current y.
 */
package com.elmelix.unite.comui.widget.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出右侧菜单的条目布局: 内容与菜单横向排列, 滑动露出菜单, smoothCloseMenu 滑回内容
 */
public class SwipeHorizontalMenuLayout extends HorizontalScrollView {

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 收起菜单
     *
     * @param duration 动画时长(毫秒); 0 为立即收起
     */
    public void smoothCloseMenu(int duration) {
        // Zero or a negative value jumps at once. smoothScrollTo takes no duration, so only the
        // sign of duration matters.
        if (duration <= 0) {
            scrollTo(0, getScrollY());
        } else {
            smoothScrollTo(0, getScrollY());
        }
    }
}
