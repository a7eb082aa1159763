/*
 * Lists pushed express messages in a pull-to-refresh list. The first data comes from LiveData
 * supplied by PDMessageBiz and observed for this fragment's lifetime. A pull refresh fetches a
 * list directly and sends it through the same refreshData path. refreshData creates the adapter on
 * its first call and only replaces the adapter's data afterwards, then ends any running refresh
 * and updates the empty view.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentPdSystemMessageBinding;
import com.elmelix.unite.digitalplatform.module.message.adapter.PDMessageAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.PDMessageBiz;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快件推送
 */
public class PDMessageFragment extends BaseFragment<FragmentPdSystemMessageBinding> {

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // With this fragment as lifecycle owner, emissions stop once it is destroyed; each
        // emission redraws the whole list.
        PDMessageBiz.queryPDMessageBeans().observe(this, new Observer<List<MainSystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<MainSystemMessageBean> mainSystemMessageBeans) {
                refreshData(mainSystemMessageBeans);
            }
        });
    }

    private void refreshData(List<MainSystemMessageBean> list) {
        // Null becomes an empty list so the adapter is never given null and the empty view can
        // show.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A missing adapter marks the first call: the layout manager and adapter are set once, and
        // later calls only swap in the new data.
        if (binding.pdSystemMessages.getRecyclerView().getAdapter() == null) {
            binding.pdSystemMessages.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            PDMessageAdapter adapter = new PDMessageAdapter(list, getActivity());
            binding.pdSystemMessages.setAdapter(adapter);
        } else {
            PDMessageAdapter adapter = (PDMessageAdapter) binding.pdSystemMessages.getRecyclerView().getAdapter();
            adapter.setNewData(list);
        }

        // Ends the spinner only when a pull refresh is running, since the LiveData path can
        // deliver data when none is running.
        if (binding.pdSystemMessages.isRefresh()) {
            binding.pdSystemMessages.setPullLoadMoreCompleted();
        }
        binding.pdSystemMessages.checkIfEmpty();
    }

    @SuppressWarnings("all")
    @Override
    public void initEvent() {
        binding.pdSystemMessages.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The refreshed list is returned directly by refreshPDMessageBeans and shown at
                // once through the same path as the observed data.
                refreshData(PDMessageBiz.refreshPDMessageBeans());
            }

            // Load more does nothing here.
            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return R.layout.fragment_pd_system_message;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
    }
}
