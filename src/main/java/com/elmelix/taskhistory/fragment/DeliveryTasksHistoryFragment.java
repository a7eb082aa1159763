/*
 * Shows delivery task history in a list. initData attaches the adapter and asks the injected view
 * model for the first load. initViewObservable subscribes to the view model's LiveData taskList,
 * so each result refills the adapter and toggles the empty-state view. Later reloads come through
 * loadTaskList, which only forwards to the view model; results always come back through the
 * observer, not as return values.
 */
package com.elmelix.taskhistory.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.adapter.DeliveryTaskAdapter;
import com.elmelix.taskhistory.databinding.FragmentDeliveryHistoryTasksBinding;
import com.elmelix.taskhistory.vm.DeliveryTasksVM;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.CollectionUtils;

import java.util.List;
import java.util.Map;

public class DeliveryTasksHistoryFragment extends BaseTaskHistoryFragment<FragmentDeliveryHistoryTasksBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public DeliveryTasksVM viewModel;

    private String dayStr;
    private DeliveryTaskAdapter mAdapter;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Pull-to-refresh is turned off, so the list changes only when the view model publishes a
        // new taskList.
        binding.recyclerview.setCanPullToRefresh(false);
        mAdapter = new DeliveryTaskAdapter(getActivity());
        binding.recyclerview.setAdapter(mAdapter);
        // The first load passes an empty customer code, while the take-task fragment passes null
        // for both values.
        viewModel.loadTaskList(dayStr, "");
    }

    @Override
    public void initViewObservable() {
        // Because this fragment is the lifecycle owner, LiveData delivers updates only while it is
        // active and drops the observer when it is destroyed.
        viewModel.taskList.observe(this, new Observer<List<Map<String, Object>>>() {
            @Override
            public void onChanged(@Nullable List<Map<String, Object>> data) {
                mAdapter.setData(data);
                // The empty-state layout is shown when the delivered list counts as empty and
                // hidden otherwise, so it tracks every reload.
                binding.llEmpty.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_delivery_history_tasks;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadTaskList(String dayStr, String customerCode) {
        // If viewModel is still null, the reload request is dropped instead of throwing.
        if (null != viewModel) {
            viewModel.loadTaskList(dayStr, customerCode);
        }
    }
}
