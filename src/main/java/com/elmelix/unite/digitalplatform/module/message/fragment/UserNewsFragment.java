/*
 * Shows the user's own message list with pull-to-refresh and paged loading. The view model's list
 * observable either appends a page or replaces the whole list, chosen by getLoadAction, and the
 * adapter is created on the first replace. A refresh runs in initData, on pull-down and whenever
 * the fragment is shown again; tapping an item updates its status through the view model and opens
 * its detail screen.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentUserNewsBinding;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.UserNewsAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.UserNewsViewModel;

import java.util.List;

/**
 * 个人跟新
 */
public class UserNewsFragment extends BaseFragment<FragmentUserNewsBinding> {

    @VMInject(registerCommonEvent = CommonEventEnum.all, lifecycle = true)
    public UserNewsViewModel viewModel;

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        viewModel.getUserMsgsObservable().observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageBean> data) {
                // Action 2 means a load-more page; any other value is handled as a full refresh.
                if (viewModel.getLoadAction() == 2) {//加载
                    UserNewsAdapter adapter = (UserNewsAdapter) binding.prvTaskList.getRecyclerView().getAdapter();
                    // Without an adapter or with a null page, nothing is appended and the
                    // load-more state is left as it is.
                    if (null != adapter && null != data) {
                        adapter.addData(data);
                        // Each appended page re-enables further paging.
                        binding.prvTaskList.setHasMore(true);
                        binding.prvTaskList.setPullLoadMoreCompleted();
                    }
                } else {
                    PullLoadMoreRecyclerView prv = binding.prvTaskList;

                    UserNewsAdapter adapter = (UserNewsAdapter) prv.getRecyclerView().getAdapter();
                    // The first result creates the adapter around the list; later refreshes swap
                    // its rows through setNewData.
                    if (null == adapter) {
                        prv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
                        prv.setAdapter(new UserNewsAdapter(data, userNewsItemClick));
                    } else {
                        adapter.setNewData(data);
                    }

                    // Ends the spinner only when a pull-down started this load; the empty view is
                    // then checked against the new rows.
                    if (prv.isRefresh()) {
                        prv.setPullLoadMoreCompleted();
                    }

                    prv.checkIfEmpty();
                }
            }
        });
    }

    @Override
    public void initData() {
        viewModel.refreshUserNews();
    }

    private BaseQuickAdapter.OnItemClickListener userNewsItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads from the adapter's current data, so the position indexes the rows as shown.
            MessageBean data = (MessageBean) adapter.getData().get(position);
            // The status update is requested before navigating; the detail screen receives the
            // message id and creation time as extras.
            viewModel.updateUserNewStatus(data);
            Intent intent = new Intent();
            intent.putExtra("platform_message_id", data.getMsgId());
            intent.putExtra("platform_message_time", data.getCreateTime());
            FengXiaoGeMessageDetailActivity.start(getActivity(), intent);
        }
    };

    @Override
    public void initEvent() {
        binding.prvTaskList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshUserNews();
            }

            @Override
            public void onLoadMore() {
                // Scrolling to the end asks the view model for the next page, which arrives
                // through the observer with load action 2.
                viewModel.loadMoreUserNews();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user_news;
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the list each time the fragment becomes visible again.
        if (!hidden) {//否执行执行刷新
            viewModel.refreshUserNews();
        }
    }
}
