/*
 * Displays one tab's task list and keeps it current: initParam picks the tab from the argument
 * ordinal, initViewObservable attaches a StoreObserver per store, and each TaskEvent becomes an
 * update, append, removal or clear on the view model's list. User input flows the other way: the
 * order toolbar, the normal/resident buttons and pull-to-refresh call into the view model, whose
 * replies come back through eventOccur. tabType is read by every later step, so initParam has to
 * have run before them.
 */
package com.elmelix.thirdtaskplatform;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.data.TaskEvent;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.databinding.FragmentThirdTaskListBinding;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.thirdtaskplatform.widget.OrderToolBar;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;

/**
 * One page of ThirdTaskActivity: the task list of one tab, kept in step with that tab's store in
 * TaskStorage. The unaccepted tab also offers the normal/resident switch and the order and filter
 * pickers.
 */
public class TTaskListFragment extends BaseFragment<FragmentThirdTaskListBinding> {

    public static final String TAB_TYPE = "tabType";

    private TaskConstant.TabType tabType = TaskConstant.TabType.TAB_DEFAULT;

    /**
     * Every callback below reads viewModel; refresh alone checks it for null, being called from
     * outside the fragment's own callbacks.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public TTaskListViewModel viewModel;

    /**
     * @param type TabType 的序号
     */
    public static TTaskListFragment newInstance(int type) {
        TTaskListFragment fragment = new TTaskListFragment();
        Bundle args = new Bundle();
        // Arguments survive the system re-creating the fragment, so the tab is restored from the
        // ordinal.
        args.putInt(TAB_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParam() {
        if (null != getArguments()) {
            // An ordinal outside TabType's range throws ArrayIndexOutOfBoundsException; with no
            // arguments the tab stays TAB_DEFAULT.
            tabType = TaskConstant.TabType.values()[getArguments().getInt(TAB_TYPE)];
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_third_task_list;
    }

    @Override
    protected void bindingViewModel() {
        binding.setFragViewModel(viewModel);
        // Each binding gets its own adapter, later fetched back for notifyDataSetChanged in
        // refresh.
        binding.setAdapter(new BindingRecyclerViewAdapter<MultiRecycleItemModel>());
    }

    @Override
    public void initViewObservable() {
        // observe(this, …) ties each subscription to the fragment's lifecycle, so events arrive
        // only while it is started and stop when it is destroyed.
        TaskStorage.getInstance().getStoreLiveData(tabType).observe(this, new StoreObserver(TaskConstant.TaskFirstType.TASK_NORMAL));
        if (tabType == TaskConstant.TabType.TAB_UNACCEPTASK) {
            TaskStorage.getInstance().getStoreLiveDataForResident().observe(this, new StoreObserver(TaskConstant.TaskFirstType.TASK_RESIDENT));
        }
    }

    /**
     * Applies a store's changes to the list. The unaccepted tab shows the normal or the resident
     * store, so it follows only the one it shows.
     */
    private class StoreObserver implements Observer<TaskEvent> {
        private final TaskConstant.TaskFirstType firstType;

        StoreObserver(TaskConstant.TaskFirstType firstType) {
            this.firstType = firstType;
        }

        @Override
        public void onChanged(@Nullable TaskEvent taskEvent) {
            // For the unaccepted tab both observers fire, so the one whose firstType differs from
            // the shown type returns; for example, while TASK_NORMAL is shown, a resident store
            // event is dropped. Other tabs have a single observer and take every event.
            if (taskEvent == null || (tabType == TaskConstant.TabType.TAB_UNACCEPTASK && tabType.getTaskType() != firstType)) {
                return;
            }
            // Event codes other than these four are ignored.
            switch (taskEvent.getEvent()) {
                case TaskEvent.UPDATE:
                    // UPDATE carries no task list; the other events hand theirs over.
                    viewModel.updateRecycleItem();
                    break;
                case TaskEvent.LOAD_MORE:
                    viewModel.loadMoreRecycleItem(taskEvent.getTaskList());
                    break;
                case TaskEvent.REMOVE:
                    viewModel.removeRecycleItem(taskEvent.getTaskList());
                    break;
                case TaskEvent.CLEAR_ALL:
                    viewModel.clearRecycleItem();
                    break;
            }
        }
    }

    @Override
    public void initData() {
        viewModel.init(tabType);
    }

    @Override
    public void initEvent() {
        // One toolbar per fragment, built over this fragment's root view.
        final OrderToolBar orderToolBar = new OrderToolBar(this, binding.getRoot());
        orderToolBar.setOnOrderToolBarClick(new OrderToolBar.OnOrderToolBarClick() {
            @Override
            public void onLeftListClick(int pos) {
                // Left list positions choose the task type, right list positions the order.
                viewModel.setTaskType(pos);
            }

            @Override
            public void onRightListClick(int pos) {
                viewModel.setOrderType(pos);
            }
        });
        // Touches reach the toolbar only through the host's listener list; under another activity
        // none are forwarded.
        if (getActivity() instanceof ThirdTaskActivity) {
            ((ThirdTaskActivity) getActivity()).addFragmentDispatchTouchEventListener(
                    new ThirdTaskActivity.FragmentDispatchTouchEventListener() {
                        @Override
                        public boolean onTouchEvent(MotionEvent event) {
                            return orderToolBar.dispatchTouchEvent(event);
                        }
                    });
        }
        binding.btnPlatformThirdNormalTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFirstType(orderToolBar, TaskConstant.TaskFirstType.TASK_NORMAL);
            }
        });
        binding.btnPlatformThirdResidentTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFirstType(orderToolBar, TaskConstant.TaskFirstType.TASK_RESIDENT);
            }
        });
        // A pull's indicator is closed when eventOccur receives REFRESH_LOADING.
        binding.thirdTaskList.setOnPullLoadMoreListener(new PullRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshTaskList();
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMoreTaskList();
            }
        });
    }

    /**
     * Shows the normal or the resident unaccepted list: the stored one at once, then a fresh page.
     */
    private void switchFirstType(OrderToolBar orderToolBar, TaskConstant.TaskFirstType firstType) {
        // The type is set first so updateRecycleItem and StoreObserver's filter already see it;
        // tabType is an enum constant, so this changes state shared by every holder of that
        // constant.
        tabType.setTaskType(firstType);
        orderToolBar.setResident(firstType == TaskConstant.TaskFirstType.TASK_RESIDENT);
        viewModel.updateRecycleItem();
        viewModel.refreshTaskList();
    }

    /**
     * Called every second from ThirdTaskActivity's timer thread: recomputes the rows' time texts on
     * the main thread.
     */
    public void refresh() {
        // Drops the tick when the fragment has no activity or its binding or view model is not
        // there.
        if (getActivity() == null || binding == null || viewModel == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where LiveData also delivers StoreObserver's events, so
                // those events cannot change the list mid-loop.
                for (MultiRecycleItemModel model : viewModel.observableList) {
                    model.refreshView();
                }
                if (binding.getAdapter() != null) {
                    // Every row is redrawn, since refreshView may have changed any row's time
                    // text.
                    binding.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {
        String evtName = bundle.getString(TTaskListViewModel.EVENT_NAME);
        if (TTaskListViewModel.REFRESH_LOADING.equals(evtName)) {
            // Ends the pull indicator started by onRefresh or onLoadMore.
            binding.thirdTaskList.setPullLoadMoreCompleted();
        } else if (TTaskListViewModel.GET_BILL_RESULT.equals(evtName)) {
            // The claimed task has already moved to the doing tab in TaskStorage.
            boolean success = bundle.getBoolean(TTaskListViewModel.GET_BILL_STATUS);
            // Toast text chosen by GET_BILL_STATUS.
            ToastUtils.showShort(getContext(), success ? "接单成功" : "接单失败");
        }
    }
}
