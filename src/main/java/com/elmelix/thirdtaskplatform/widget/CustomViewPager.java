/*
 * Returning false from both touch hooks means the pager never takes a gesture from its children
 * and never consumes one itself, so swipes never turn the page while setCurrentItem still does.
 */
package com.elmelix.thirdtaskplatform.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of ThirdTaskActivity's task lists. Pages change only through the tab bar: nothing moves the
 * tabs along with a swipe, so swiping is off.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
