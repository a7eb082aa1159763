/*
 * Adds and hides a shared top bar by editing the window's content frame directly. addComTopBarNew
 * pushes the page layout down by the toolbar height and appends the bar to the content frame;
 * dimissComTopBarNew hides that bar and removes the offset. Both work on child 0 of the content
 * frame, so they must run after setContentView.
 */
package com.elmelix.unite.business.mvp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elmelix.unite.base.R;
import com.elmelix.unite.comui.widget.ComTopBarNew;

public final class ComTopBarUtil {

    public static ComTopBarNew addComTopBarNew(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        FrameLayout androidContent = (FrameLayout) decorView.findViewById(android.R.id.content);
        View mRootView = androidContent.getChildAt(0);
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        // The margin needs MarginLayoutParams; params of another type are wrapped in a new
        // MarginLayoutParams built from them.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginParams.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.com_toolbar_height);
        mRootView.setLayoutParams(marginParams);

        // Added after the page layout, so the FrameLayout draws it on top in the space left by the
        // margin, and child 0 stays the page layout that dimissComTopBarNew edits. Each call adds
        // another bar.
        View toolBarContainer = View.inflate(activity, R.layout.comm_layout_com_top_bar, null);
        final ComTopBarNew comTopBarNew = (ComTopBarNew) toolBarContainer.findViewById(R.id.toolBar);
        androidContent.addView(toolBarContainer);
        return comTopBarNew;

    }

    /**
     * 隐藏顶栏，并让 包含contentView 的 parent topMargin 为0,使之填充全屏。
     */
    public static void dimissComTopBarNew(final Activity activity, ComTopBarNew comTopBar) {
        // The bar is only set GONE, not removed, and the page layout's top margin returns to 0 so
        // it fills the frame.
        comTopBar.setVisibility(View.GONE);
        View decorView = activity.getWindow().getDecorView();
        FrameLayout androidContent = (FrameLayout) decorView.findViewById(android.R.id.content);
        View mRootView = androidContent.getChildAt(0);
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginParams.topMargin = 0;
        mRootView.setLayoutParams(marginParams);
    }
}
