/*
 * Shows the system message list: initData and each pull-to-refresh call the view model's
 * querySysMessageList, and the observed list either fills the adapter or shows the empty layout.
 * The toolbar lookup and top-bar setup happen inside initViewObservable, right after the observer
 * is registered, so the toolbar field stays null until that method has run. The list is marked as
 * having no more pages, and load-more does nothing.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMessageListAdapter;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.SystemMsgListViewModel;

import java.util.List;

public class SystemMessageListActivity extends BaseActivity<ActivitySystemMessageListBinding> {

    @VMInject(lifecycle = true)
    public SystemMsgListViewModel viewModel;

    /**
     * Assigned in initViewObservable, since this class has no initView override.
     */
    private ComTopBarNew toolbar;

    @Override
    public void initViewObservable() {
        viewModel.getSysMsgObservable().observe(this, new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SystemMessageBean> list) {
                // Null or empty results show the empty layout, stop any pull-to-refresh
                // indicator and return early.
                if (list == null || list.isEmpty()) {
                    setEmptyLayoutVisible(true);
                    if (binding.listview.isRefresh()) {
                        binding.listview.setPullLoadMoreCompleted();
                    }
                    return;
                }

                // A non-empty list hides the empty layout before the adapter is touched.
                setEmptyLayoutVisible(false);
                PullLoadMoreRecyclerView listview = binding.listview;
                // The adapter and layout manager are built once, on the first non-empty list;
                // later lists replace the adapter's data through setNewData.
                if (listview.getRecyclerView().getAdapter() == null) {
                    listview.getRecyclerView().setLayoutManager(new LinearLayoutManager(SystemMessageListActivity.this));

                    SystemMessageListAdapter adapter = new SystemMessageListAdapter(list);
                    listview.setAdapter(adapter);
                    // Paging is off, which matches the empty onLoadMore.
                    listview.setHasMore(false);

                } else {
                    SystemMessageListAdapter adapter = (SystemMessageListAdapter) listview.getRecyclerView().getAdapter();
                    adapter.setNewData(list);
                }

                // The spinner is stopped only after the new data is applied.
                if (listview.isRefresh()) {
                    listview.setPullLoadMoreCompleted();
                }
            }
        });

        toolbar = findViewById(R.id.toolBar);
        // The empty layout starts hidden until the first result arrives.
        binding.setEmptyLayoutVisible(false);
        initTopbar();
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void initData() {
        viewModel.querySysMessageList();
    }

    @Override
    public void initEvent() {
        binding.listview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh re-queries the full list.
                viewModel.querySysMessageList();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void eventOccur(Bundle customBundle) {

    }

    /**
     * When showing the empty layout, this also clears the existing adapter's list in place and
     * redraws, so stale rows disappear; with no adapter yet, only the flag changes.
     */
    private void setEmptyLayoutVisible(boolean visible) {
        binding.setEmptyLayoutVisible(visible);
        if (visible) {
            SystemMessageListAdapter adapter = (SystemMessageListAdapter) binding.listview.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initTopbar() {
        toolbar.setTitle(R.string.system_message);
        toolbar.setUpNavigate();
    }
}
