/*
 * Shows a query result screen for a date range: the start and end days come from the "inDay" and
 * "outDay" intent extras and are shown formatted on one line, above a vertical list backed by
 * TaskQueryResultAdapter.
 */
package com.elmelix.taskhistory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elmelix.taskhistory.adapter.TaskQueryResultAdapter;
import com.elmelix.taskhistory.databinding.ActivityTaskHistoryCountBinding;
import com.elmelix.taskhistory.vm.TaskHistoryCountVM;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DateUtils;

public class TaskHistoryCountActivity extends BaseActivity<ActivityTaskHistoryCountBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public TaskHistoryCountVM viewModel;

    private String inDay = null;
    private String outDay = null;
    private TaskQueryResultAdapter mAdapter;

    @Override
    protected void bindingViewModel() {
        this.binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_history_count;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {

        binding.toolbar.setTitle(R.string.query_result);
        binding.toolbar.setUpMode(3);
        binding.recyclerViewInfo.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskQueryResultAdapter();
        binding.recyclerViewInfo.setAdapter(mAdapter);

        // Either extra may be null when the caller leaves it out; both go straight into the date
        // formatting below.
        inDay = getIntent().getStringExtra("inDay");
        outDay = getIntent().getStringExtra("outDay");
        // Both days are passed through DateUtils.changeDateFormat3 and joined with a dash to form
        // the range label.
        binding.tvResultData.setText(DateUtils.changeDateFormat3(inDay) + "-" + DateUtils.changeDateFormat3(outDay));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void eventOccur(Bundle eventBundle) {
    }
}
