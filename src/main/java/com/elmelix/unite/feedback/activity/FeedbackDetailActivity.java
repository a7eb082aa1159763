/*
 * Shows the details of one feedback task and lets the user reply to it. The startMe overloads put
 * the task id, status and optional content into the intent, and initParam reads them back.
 * initView creates an empty recycler adapter; bindingViewModel then gives it the view model's item
 * binding and list, and initData attaches it and asks the view model to load the task. A
 * successful reply screen result reloads the task.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityFeedbackDetailBinding;
import com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel;

/**
 * <b>功能描述:</b>：反馈详情界面
 */
public class FeedbackDetailActivity extends BaseActivity<ActivityFeedbackDetailBinding> {

    public static final String PARAM_STATUS = "status";
    public static final String PARAM_TASKID = "taskId";
    public static final String PARAM_CONTENT = "content";

    private final int REQUEST_CODE_REPLY = 1001;

    /**
     * Defaults apply only when there is no intent; otherwise missing string extras become null and
     * a missing status becomes 0, not COMPLETE.
     */
    private String taskId = "";
    private int taskStatusCode = FeedbackItemBean.StatusType.COMPLETE;
    private String content = "";


    public static void startMe(Activity activity, String taskId, int status) {
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        intent.putExtra(PARAM_TASKID, taskId);
        intent.putExtra(PARAM_STATUS, status);
        activity.startActivity(intent);
    }

    /**
     * The extra content lets the caller prefill the view model's content field, which initData
     * sets only when it is non-empty.
     */
    public static void startMe(Activity activity, String taskId, int status, String content) {
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        intent.putExtra(PARAM_TASKID, taskId);
        intent.putExtra(PARAM_STATUS, status);
        intent.putExtra(PARAM_CONTENT, content);
        activity.startActivity(intent);
    }


    @Override
    public void initParam() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        taskId = intent.getStringExtra(PARAM_TASKID);
        taskStatusCode = intent.getIntExtra(PARAM_STATUS, 0);
        content = intent.getStringExtra(PARAM_CONTENT);
    }


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FeedbackDetailViewModel viewModel;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_detail;
    }


    @Override
    public void initViewObservable() {

    }

    @Override
    protected void initView() {
        ComTopBarNew topbar = binding.topbar;
        topbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        topbar.setTitle(R.string.feedback_detail_title);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bindingViewModel relies on this adapter existing, since it calls getAdapter to set the
        // item binding and items.
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
        binding.getAdapter().setItemBinding(viewModel.itemBinding);
        binding.getAdapter().setItems(viewModel.observableList);
    }

    @Override
    public void initData() {
        binding.recyclerView.setAdapter(binding.getAdapter());
        // Loading is delegated to the view model using the id and status read in initParam.
        viewModel.init(taskId, taskStatusCode);
        if (!StringUtils.isEmpty(content)) {
            viewModel.content.set(content);
        }
    }

    @Override
    public void initEvent() {

    }

    public void onModify(View view) {
        // Opened for a result under REQUEST_CODE_REPLY so onActivityResult can tell this reply
        // apart from other results.
        ReplyFeedbackActivity.startMe(FeedbackDetailActivity.this, taskId, REQUEST_CODE_REPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result from the reply screen reloads the task; cancelled or other
        // results leave the current data in place.
        if (requestCode == REQUEST_CODE_REPLY && resultCode == RESULT_OK) {
            viewModel.init(taskId, taskStatusCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }
}
