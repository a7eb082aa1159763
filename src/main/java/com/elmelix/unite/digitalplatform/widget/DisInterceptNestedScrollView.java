/*
 * Overrides one method so that the scroll view never takes a touch sequence away from its
 * children.
 */
package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView that leaves touches to its children instead of taking them over; it still
 * takes part in nested scrolling (FoldBehavior accepts it as a nested-scroll target).
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        super(context);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means a drag that starts on a child that consumes touches stays with
        // that child. The view scrolls from its own onTouchEvent only when events reach it, and it
        // still receives nested-scroll callbacks from nested children.
        return false;
    }
}
