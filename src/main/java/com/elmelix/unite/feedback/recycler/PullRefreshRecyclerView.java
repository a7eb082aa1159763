/*
 * A LinearLayout that inflates a SwipeRefreshLayout, a SwipeMenuRecyclerView and a footer, and
 * routes pull-to-refresh and load-more to one PullLoadMoreListener. The swipe gesture is handed to
 * a SwipeRefreshLayoutOnRefresh built with this view. Scrolling to the last item goes through the
 * inner RecyclerViewOnScroll, which sets isLoadMore before calling loadMore. The flags isRefresh,
 * isLoadMore and hasMore are read by the scroll and touch listeners and set by the owner. The
 * owner must call setPullLoadMoreCompleted after each load and setHasMore(false) to stop paging.
 * An adapter observer shows or hides an optional empty view whenever the data changes.
 */
package com.elmelix.unite.feedback.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelix.unite.comcourier.view.WrapContentLinearLayoutManager;
import com.elmelix.unite.comui.widget.swip.SwipeMenuRecyclerView;
import com.elmelix.unite.feedback.R;

public class PullRefreshRecyclerView extends LinearLayout {

    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout mFooterView;
    private Context mContext;
    private RecyclerViewOnScroll mRecyclerViewOnScroll;

    private LinearLayout layoutRoot;

    // 数据加载监听
    private PullLoadMoreListener mPullLoadMoreListener;

    // 是否正在刷新，刷新时拦截列表触摸
    private boolean isRefresh = false;

    // 标识是否正在加载更多
    private boolean isLoadMore = false;

    // 在RecyclerView的适配器返回为空数据的时候显示
    private View emptyView;
    // 是否还有更多数据
    private boolean hasMore = true;

    public PullRefreshRecyclerView(Context context) {
        super(context);
        initView(context, null);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflated without a parent, so the root's own layout_ attributes are not applied. The
        // view is attached with addView at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pull_refresh_recycler, null);
        layoutRoot = (LinearLayout) view.findViewById(R.id.layoutRoot);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccentUnite,
                R.color.colorRedSolidTag,
                R.color.colorEmptyTag);
        // The refresh gesture is handed to a SwipeRefreshLayoutOnRefresh holding this view.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayoutOnRefresh(this));

        mRecyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        if (attrs != null) {
            // Read only when the view comes from XML. The swip attribute defaults to false, and
            // the code constructor never reads it.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PullLoadMoreSwipRecyclerView, 0, 0);
            boolean swip = typedArray.getBoolean(R.styleable.PullLoadMoreSwipRecyclerView_swip, false);
            mRecyclerView.setOpenSwipFun(swip);
        }

        // A vertical, non-reversed list by default. setLinearLayout or the layoutManagerp binding
        // can replace it.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewOnScroll = new RecyclerViewOnScroll(this);
        mRecyclerView.addOnScrollListener(mRecyclerViewOnScroll);
        // While isRefresh is true, every touch on the list is consumed, so it cannot be scrolled
        // or tapped until setPullLoadMoreCompleted clears the flag.
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefresh) {
                    return true;
                }
                return false;
            }
        });

        mFooterView = (LinearLayout) view.findViewById(R.id.footer_linearlayout);
        // The footer stays hidden until loadMore shows it and setPullLoadMoreCompleted hides it
        // again.
        mFooterView.setVisibility(View.GONE);

        this.addView(view);
    }

    /**
     * 设置整个组件的背景色
     *
     * @param color
     */
    public void setRecyclerViewBackgroundColor(int color) {
        layoutRoot.setBackgroundColor(color);
    }

    public void setLinearLayout(LinearLayoutManager linearLayout) {
        mRecyclerView.setLayoutManager(linearLayout);
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public boolean getPullRefreshEnable() {
        return mSwipeRefreshLayout.isEnabled();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // With no listener, or once hasMore is false, nothing happens and the footer stays hidden.
        if (mPullLoadMoreListener != null && hasMore) {
            mFooterView.setVisibility(View.VISIBLE);
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 数据加载完毕，结束刷新和加载更多状态
     */
    public void setPullLoadMoreCompleted() {
        // Must follow every onRefresh and onLoadMore. Otherwise isLoadMore stays true, the scroll
        // listener never requests another page, and pull-to-refresh stays off while scrolled down.
        isRefresh = false;
        mSwipeRefreshLayout.setRefreshing(false);

        isLoadMore = false;
        mFooterView.setVisibility(View.GONE);
    }

    public void setRefreshing(final boolean isRefreshing) {
        // The call is queued with post, so the spinner changes after work already queued on the
        // view. It does not touch isRefresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Swipe的下拉刷新
     */
    public void refresh() {
        // The list is made visible before the listener is told, so a refresh can start from a
        // hidden list.
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        // Skipped when no rows are laid out yet.
        if (mRecyclerView.getChildCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            RecyclerView.Adapter oldAdapter = mRecyclerView.getAdapter();
            if(oldAdapter != null) {
                // Unregistering first keeps the old adapter's changes from toggling the empty view
                // after it is replaced.
                oldAdapter.unregisterAdapterDataObserver(observer);
            }
            mRecyclerView.setAdapter(adapter);
            // The empty view is not updated here. It changes on the adapter's first data
            // notification.
            adapter.registerAdapterDataObserver(observer);
        }
    }

    /**
     * Every change that can alter the item count re-checks emptiness. Moves are not handled
     * because they leave the count as it was.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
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

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void checkIfEmpty(){
        if(emptyView != null && mRecyclerView.getAdapter() != null){
            // Example: an adapter reporting 0 items shows the empty view, and 5 items hide it.
            // Nothing happens until setEmptyView has been called.
            boolean emptyViewVisible = mRecyclerView.getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Implemented by the owner. onRefresh comes from refresh(), and onLoadMore from loadMore()
     * once the scroll listener decides to page.
     */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {

        // 控件
        PullRefreshRecyclerView mPullLoadMoreRecyclerView;

        public RecyclerViewOnScroll(PullRefreshRecyclerView pullLoadMoreRecyclerView) {
            mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = getLastVisibleItem(recyclerView);
            int firstVisibleItem = getFirstVisibleItem(recyclerView);
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // This is the top edge of the first attached child, which is negative when that row is
            // partly scrolled off.
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                    0 : recyclerView.getChildAt(0).getTop();

            // Example: first fully visible item 3 and a top of -20 means the list is scrolled
            // down, so pull-to-refresh is turned off. It is turned back on only when no load-more
            // is running, so the two cannot overlap.
            if (firstVisibleItem != 0 && topRowVerticalPosition < 0) {
                mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
            } else if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
            }
            // 是否在刷新
            if (!mPullLoadMoreRecyclerView.isRefresh()
                    && mPullLoadMoreRecyclerView.isHasMore()
                    && (lastVisibleItem >= totalItemCount - 1)) {
                // 未在加载
                if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                    // 上拉
                    if (dx > 0 || dy > 0) {
                        // The flag is set before loadMore so that further scroll events during the
                        // load do not request the same page again. Example: with 20 items, last
                        // visible 19 >= 19 and dy > 0 triggers one load.
                        mPullLoadMoreRecyclerView.setIsLoadMore(true);
                        mPullLoadMoreRecyclerView.loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        //得到第一个可见item
        public int getFirstVisibleItem(RecyclerView recyclerView) {
            int firstItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                firstItemPosition = ((LinearLayoutManager) layoutManager)
                        .findFirstCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                firstItemPosition = ((GridLayoutManager) layoutManager)
                        .findFirstCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager svlm = (StaggeredGridLayoutManager) recyclerView
                        .getLayoutManager();
                int[] lastPositions = new int[svlm.getSpanCount()];
                svlm.findLastVisibleItemPositions(lastPositions);
                int[] firstPositions = svlm.findFirstVisibleItemPositions(lastPositions);
                // For a staggered grid, the first span's first visible position is used, not the
                // smallest across all spans.
                firstItemPosition = firstPositions[0];
            }
            return firstItemPosition;
        }

        //得到最后一个可见item
        public int getLastVisibleItem(RecyclerView recyclerView) {
            int lastVisiblePosition = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearLayoutManager
                        .findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisiblePosition = gridLayoutManager
                        .findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // StaggeredGridLayoutManager最后显示的item可能有多个，取其中position最大的
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = new int[staggeredGridLayoutManager
                        .getSpanCount()];
                staggeredGridLayoutManager
                        .findLastVisibleItemPositions(lastPositions);
                // A staggered grid can end on several rows. The largest position is taken, so {17,
                // 19} gives 19.
                lastVisiblePosition = findMax(lastPositions);
            }
            return lastVisiblePosition;
        }

        // 得到数组里最大的值
        private int findMax(int[] lastPositions) {
            // Starts from the first span. A staggered grid always has at least one span, so the
            // array is never empty.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    }
}
