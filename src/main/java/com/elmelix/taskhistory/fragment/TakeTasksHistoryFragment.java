/*
 * Shows pick-up task history in a list backed by the injected view model. initData sets up the
 * adapter and triggers a first load with no day or customer filter. The observer on the view
 * model's LiveData taskList pushes each result into the adapter and shows the empty-state layout
 * when nothing comes back. External reloads reach the view model through loadTaskList.
 */
package com.elmelix.taskhistory.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.adapter.TakeTaskAdapter;
import com.elmelix.taskhistory.databinding.FragmentTakeHistoryTasksBinding;
import com.elmelix.taskhistory.vm.TakeTasksVM;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class TakeTasksHistoryFragment extends BaseTaskHistoryFragment<FragmentTakeHistoryTasksBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public TakeTasksVM viewModel;

    private TakeTaskAdapter mAdapter;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Pull-to-refresh is disabled, so only view-model loads change the list.
        binding.recyclerview.setCanPullToRefresh(false);
        mAdapter = new TakeTaskAdapter(getActivity());
        binding.recyclerview.setAdapter(mAdapter);
        // The first load passes null for both the day and the customer code.
        viewModel.loadTaskList(null, null);
    }

    @Override
    public void initViewObservable() {
        // Results arrive here rather than from loadTaskList, and only while this fragment's
        // lifecycle is active.
        viewModel.taskList.observe(this, new Observer<List<Map<String, Object>>>() {
            @Override
            public void onChanged(@Nullable List<Map<String, Object>> data) {
                mAdapter.setData(data);
                binding.llEmpty.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_take_history_tasks;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadTaskList(String dayStr, String customerCode) {
        // Unlike the delivery fragment, there is no null check, so viewModel must already be
        // injected or this call throws a NullPointerException.
        viewModel.loadTaskList(dayStr,customerCode);
    }
}
