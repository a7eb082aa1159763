/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and puts an empty-hint TextView over it.
 * It calls back the listener for a pull-to-refresh or when a downward scroll reaches the bottom.
 * isRefresh and isLoadMore mark a request in flight, and hasMore allows or stops load-more. Only
 * setPullLoadMoreCompleted clears the in-flight flags and stops the spinner, so the caller must
 * call it after every refresh or load. Otherwise loadMore stays blocked. The empty hint follows
 * the adapter's item count through a data observer and on completion.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的列表; 列表为空时显示"暂无消息"
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private PullLoadMoreListener listener;
    /**
     * True from refresh() until setPullLoadMoreCompleted; while set, loadMore does nothing.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Only the caller changes this; refresh() does not set it back to true, so a list that ran out
     * needs setHasMore(true) again.
     */
    private boolean hasMore = true;

    /**
     * Watches only changes that can change the item count; range changes and moves keep the count
     * and are not handled.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无消息");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // Added after the refresh layout, so the FrameLayout draws the hint above the list.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) false means the list
                // is at its end. A list too short to scroll produces no such event.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            // The observer leaves the old adapter so its later changes cannot switch the hint of
            // this view.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Checks at once, so a new empty adapter shows the hint before any change event arrives.
        checkIfEmpty();
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setCanPullToRefresh(boolean canPullToRefresh) {
        swipeRefreshLayout.setEnabled(canPullToRefresh);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void refresh() {
        // Does not look at isLoadMore or turn on the spinner itself; the swipe gesture shows the
        // spinner, and a direct call does not.
        isRefresh = true;
        if (listener != null) {
            listener.onRefresh();
        } else {
            // With no listener there is nothing to wait for, so the refresh ends at once and the
            // flag is cleared.
            setPullLoadMoreCompleted();
        }
    }

    public void loadMore() {
        // Only one request at a time: a running refresh or load, an exhausted list or a missing
        // listener all skip the call.
        if (isRefresh || isLoadMore || !hasMore || listener == null) {
            return;
        }
        isLoadMore = true;
        listener.onLoadMore();
    }

    /**
     * 刷新或加载更多结束
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
        // Rechecks the hint, which matters when the caller changed the data without a change
        // notification.
        checkIfEmpty();
    }

    /**
     * 适配器没有数据时显示空提示
     */
    public void checkIfEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A null adapter counts as empty, so the hint shows until an adapter with items is set.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
