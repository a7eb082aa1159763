/*
 * Collects a start date and an end date for the injected UploadLogVM. One DatePickerDialog serves
 * both dates. The view model's showDatePickDialog value says which date is being picked, and the
 * dialog callback writes the chosen year, month and day into the matching start or end fields. The
 * view model's showToast messages are shown as short toasts.
 */
package com.elmelix.unite.feedback.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.DatePicker;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityUploadingLogBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM;

import java.util.Calendar;

public class UploadLogActivity extends BaseActivity<ActivityUploadingLogBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UploadLogVM viewModel;
    private ComTopBarNew mToolBar;

    private DatePickerDialog mDialog;
    /**
     * Set each time showDatePickDialog emits, and read in onDateSet to decide which date the pick
     * updates.
     */
    private boolean isStartTime;

    private static final String TAG = "UploadLogActivity";

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uploading_log;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        // Opens on the current date; the same dialog instance is reused for both the start and end
        // picks.
        mDialog = new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.debug_d(TAG, "year: " + year + "\n" + "month: " + month + "\nday: " + dayOfMonth);
                if (isStartTime) {
                    // DatePicker months are zero-based: the label adds 1 while the stored month
                    // stays raw, so month 2 is shown as 3 but stored as 2.
                    viewModel.startTime.set(String.format("开始日期: %s-%s-%s", year, month + 1, dayOfMonth));
                    viewModel.startYear = year;
                    viewModel.startMonth = month;
                    viewModel.startDay = dayOfMonth;
                } else {
                    viewModel.endTime.set(String.format("结束日期: %s-%s-%s", year, month + 1, dayOfMonth));
                    viewModel.endYear = year;
                    viewModel.endMonth = month;
                    viewModel.endDay = dayOfMonth;
                }
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Uses mToolBar found in initView, so initView must have run before initData.
        mToolBar.setTitle("上传日志");
        mToolBar.setUpNavigate();
    }

    @Override
    public void initViewObservable() {
        viewModel.showDatePickDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isStart) {
                // A null value is ignored. The flag is set right after show, which is still before
                // the user can confirm a date, so onDateSet sees the right target.
                if (isStart != null) {
                    mDialog.show();
                    isStartTime = isStart;
                }
            }
        });

        // Observed with this activity as lifecycle owner, so toasts stop once it is destroyed.
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showToast(s);
            }
        });
    }

    private void showToast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void eventOccur(Bundle args) {

    }

    @Override
    public void initEvent() {

    }
}
