/*
 * Turns off all touch handling of the ViewPager it extends, so only code that sets the current
 * item changes the page.
 */
package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the feedback tabs: pages change through the tabs only, not by swiping.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False never lets the pager take gestures away from the views inside its pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False leaves every touch unconsumed, so ViewPager's swipe paging never runs.
        return false;
    }
}
