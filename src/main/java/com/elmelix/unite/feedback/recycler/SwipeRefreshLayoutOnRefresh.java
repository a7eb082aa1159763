/*
 * Refresh listener that forwards a swipe pull to its PullRefreshRecyclerView, using that view's
 * refresh flag as a guard.
 */
package com.elmelix.unite.feedback.recycler;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A pull on the swipe layout refreshes the list: touches are held while it runs, until setPullLoadMoreCompleted.
 */
public class SwipeRefreshLayoutOnRefresh implements SwipeRefreshLayout.OnRefreshListener {
    private final PullRefreshRecyclerView mPullLoadMoreRecyclerView;

    public SwipeRefreshLayoutOnRefresh(PullRefreshRecyclerView pullLoadMoreRecyclerView) {
        this.mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onRefresh() {
        // The flag is set before refresh() starts, so a pull arriving while it is still true
        // starts no second refresh.
        if (!mPullLoadMoreRecyclerView.isRefresh()) {
            mPullLoadMoreRecyclerView.setIsRefresh(true);
            mPullLoadMoreRecyclerView.refresh();
        }
    }
}
