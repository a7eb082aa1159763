/*
 * Shows one tab of the feedback list, chosen by the index of a ComConstants.TabType stored in the
 * fragment arguments. initParam decodes the tab and initData passes it to the view model, which
 * does the loading. Pull-to-refresh and load-more are forwarded to the view model. The view model
 * signals completion through a common event with "event_name" "refresh_loading"; eventOccur reacts
 * to it only for this tab's type and then ends the pull state.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.databinding.FragmentFeedbackListBinding;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;

/**
 * 反馈列表fragment
 */
public class FeedBackListFragment extends BaseFragment<FragmentFeedbackListBinding> {
    private ComConstants.TabType listType;
    /**
     * Blocks overlapping load-more requests; cleared only in showRefreshOnComplete.
     */
    private boolean isLoadMore;


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FeedbackListViewModel viewModel;


    public static final String LIST_TYPE = "listType";

    /**
     * @param type TabType 的序号
     */
    public static FeedBackListFragment newInstance(int type) {
        FeedBackListFragment fragment = new FeedBackListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initParam() {
        if (null != getArguments()) {
            // Without arguments listType stays null and is passed to the view model as null.
            listType = ComConstants.TabType.values()[getArguments().getInt(LIST_TYPE)];
        }
    }

    @Override
    public void initData() {
        viewModel.init(listType);

    }

    @Override
    public void initEvent() {
        binding.feedbackList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshFeedbackList();
            }

            @Override
            public void onLoadMore() {
                // A second load-more before completion is dropped.
                if (isLoadMore) return;
                isLoadMore = true;
                viewModel.loadMoreAnnoutList();
            }
        });
    }

    /**
     * Clears the load-more guard and stops the refresh and load-more indicators.
     */
    public void showRefreshOnComplete() {
        isLoadMore = false;
        binding.feedbackList.setPullLoadMoreCompleted();
    }


    @Override
    protected void bindingViewModel() {
        binding.setFragViewModel(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Releases the view model's event registration so it stops delivering events to a
            // destroyed fragment.
            viewModel.unregister();
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_feedback_list;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        String evtName = bundle.getString("event_name");
        String listTypeParam = bundle.getString(LIST_TYPE);
        // Every tab receives these events, so the tab type in the event is compared with this
        // list's type; a "refresh_loading" event for another tab is ignored, and so is any other
        // event name.
        if (null != listTypeParam && listTypeParam.equals(listType.getType())) {//处理回调事件
            switch (evtName) {
                case "refresh_loading":
                    showRefreshOnComplete();
                    break;
            }
        }

    }

}
