/*
 * Lists past pickup and delivery tasks for one day, with two tabs backed by two fragments in one
 * container. HistoryTaskVM supplies the tab counts and drives tab changes through its
 * switchFragment LiveData; each change swaps the visible fragment, clears the search text and
 * reloads that fragment's list. The day starts as today, can be changed through
 * ChooseDateActivity, and is kept in mDateStr along with the search text in mQueryStr, which
 * together are passed to every loadTaskList call.
 */
package com.elmelix.taskhistory;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elmelix.taskhistory.databinding.ActivityTaskHistoryBinding;
import com.elmelix.taskhistory.fragment.BaseTaskHistoryFragment;
import com.elmelix.taskhistory.fragment.DeliveryTasksHistoryFragment;
import com.elmelix.taskhistory.fragment.TakeTasksHistoryFragment;
import com.elmelix.taskhistory.vm.HistoryTaskVM;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.SimpleDelayTextWatcher;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryActivity extends BaseActivity<ActivityTaskHistoryBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    private HistoryTaskVM viewModel;

    /**
     * Request code that links the date picker launch to its result in onActivityResult.
     */
    private static final int CHOOSE_DATE = 2;
    /**
     * Index 0 is the pickup fragment and index 1 the delivery fragment; switchFragment and the
     * hint choice both rely on this order.
     */
    private List<BaseTaskHistoryFragment> mFragments;
    private BaseTaskHistoryFragment mCurrentFragment;
    /**
     * Today as "yyyy-MM-dd", fixed when the screen opens; chosen days are measured against it.
     */
    private String nowDate = "";
    private String mDateStr = "";
    private String mQueryStr = "";

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_history;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        // Runs before anything posts to switchFragment, because the observer uses mFragments and
        // mCurrentFragment.
        initFragment();
        binding.toolbar.setTitle(getString(R.string.courier_history_receive_post));
        binding.toolbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        nowDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        mDateStr = nowDate;
        binding.etDesQuery.addTextChangedListener(mQueryStrWatch);
        viewModel.countTasks(mDateStr);
        // The first emission goes through the observer: switchFragment(0) returns early because
        // the pickup fragment is already current, and then the pickup list loads for today.
        viewModel.switchFragment.postValue(0);
        binding.tvDisplay.setText(getDisplayDate(mDateStr));
    }

    @Override
    public void initEvent() {
        // The shown date opens the date picker, whose answer comes back in onActivityResult.
        binding.llDispaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TaskHistoryActivity.this, ChooseDateActivity.class)
                        .putExtra("chooseDate", mDateStr), CHOOSE_DATE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.tabCount.observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(@Nullable int[] counts) {
                // counts[0] labels the pickup tab and counts[1] the delivery tab.
                binding.tvRcv.setText(getString(R.string.history_pickup_tab, String.valueOf(counts[0])));
                binding.tvDelivery.setText(getString(R.string.history_delivery_tab, String.valueOf(counts[1])));
            }
        });

        viewModel.switchFragment.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                // Clearing the field below also fires the delayed text watcher, which may reload
                // once more on today's date.
                switchFragment(index);
                mQueryStr = "";
                binding.etDesQuery.setText("");
                // An index of 0 gets the pickup hint and any other index the delivery hint.
                binding.etDesQuery.setHint(index == 0 ? R.string.courier_pick_input_addr_to_select : R.string
                        .courier_delivery_input_addr_to_select);
                // 刷新fragment
                mCurrentFragment.loadTaskList(mDateStr, mQueryStr);
            }
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new TakeTasksHistoryFragment());
        mFragments.add(new DeliveryTasksHistoryFragment());
        mCurrentFragment = mFragments.get(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager puts back the old fragment
        // instances; removing them before adding the fresh pickup fragment keeps a single fragment
        // in the container.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BaseTaskHistoryFragment) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.fl_container, mCurrentFragment);
        transaction.commitAllowingStateLoss();
    }

    private void switchFragment(int index) {
        Fragment fragment = mFragments.get(index);
        // Selecting the tab that is already shown does nothing, so the current fragment is neither
        // hidden nor added twice.
        if (fragment == null || fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // Fragments are hidden and shown rather than replaced, so each tab is added once and keeps
        // its state after that.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
        }
        mCurrentFragment = (BaseTaskHistoryFragment) fragment;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Waits 500 ms after typing stops before searching, so a reload does not run on every
     * keystroke.
     */
    private TextWatcher mQueryStrWatch = new SimpleDelayTextWatcher(500) {
        @Override
        public void afterTextChangedDelay(Editable editable) {
            // Searching only applies to today's date; on earlier days the typed text is ignored
            // and mQueryStr is left as it was.
            if (!isToday()) {
                return;
            }
            mQueryStr = binding.etDesQuery.getText().toString();
            mCurrentFragment.loadTaskList(mDateStr, mQueryStr);
        }
    };

    /**
     * A date string that DateUtils cannot handle counts as not today, which turns the search off.
     */
    private boolean isToday() {
        try {
            return DateUtils.isToday(mDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a "yyyy-MM-dd" string and joins the month and day parts, each followed by its
     * localized unit; input without two dashes would break the array indexing.
     */
    private String getDisplayDate(String dateStr) {
        String[] date = dateStr.split("-");
        return date[1] + getString(R.string.courier_calendar_month) + date[2] + getString(R.string
                .courier_calendar_date_day);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_DATE && resultCode == Activity.RESULT_OK && data != null) {
            String inDay = data.getStringExtra("inDay");
            // The difference between today and the chosen day, as reported by DateUtils.
            long diffValue = DateUtils.getDateCompare(nowDate, inDay);
            // Only values from 0 to 30 are accepted; in that case the date is shown, the search is
            // cleared and the current tab reloads. Any other value leaves the date as it was and
            // shows a toast.
            if (diffValue >= 0 && diffValue <= 30) {
                mDateStr = inDay;
                binding.tvDisplay.setText(getDisplayDate(mDateStr));
                mQueryStr = "";
                binding.etDesQuery.setText("");
                mCurrentFragment.loadTaskList(mDateStr, mQueryStr);
            } else {
                ToastUtils.showShort(this, "历史数据查询只支持30天内");
            }
        }
    }

    @Override
    public void eventOccur(Bundle eventBundle) {
    }
}
