/*
 * Screen for uploading log files over a date range, driven by UploadLogVM. The view model fires
 * showDatePickDialog with true for the start date or false for the end date. The activity shows
 * one shared DatePickerDialog and remembers the flag. When a date is picked, it writes a label and
 * the raw year, month and day back into the view model, which later validates them and uploads.
 * Toast requests from the view model are shown through ToastUtils. mToolBar and mDialog are
 * created in initView and used later by initData and the observers.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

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
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityUploadingLogBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM;

import java.util.Calendar;

public class UploadLogActivity extends BaseActivity<ActivityUploadingLogBinding> {

    private static final String TAG = UploadLogActivity.class.getSimpleName();
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UploadLogVM viewModel;

    private DatePickerDialog mDialog;

    private ComTopBarNew mToolBar;

    /**
     * Tells which date the shared dialog is currently editing; it is set each time
     * showDatePickDialog emits and read in onDateSet.
     */
    private boolean isStartTime;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uploading_log;
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView() {
        mToolBar = findViewById(R.id.toolBar);
        //初始化DatePickerDialog
        mDialog = new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Log.debug_d(TAG, "year: " + year + "\nmonth: " + month + "\nday: " + dayOfMonth);
                if (isStartTime) {
                    // DatePicker months are zero-based, so month 2 is shown as 3 in the label,
                    // while the raw zero-based value is stored, because UploadLogVM.checkDate adds
                    // 1 itself.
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
        }, Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void initData() {

        mToolBar.setTitle("上传日志");

        mToolBar.setUpNavigate();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

        viewModel.showDatePickDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isStartTime) {
                // A null value is ignored, so no dialog opens without knowing which date to set.
                if (isStartTime != null) {
                    mDialog.show();
                    // Setting the flag after show() still works, because onDateSet only runs
                    // later, when the user confirms a date.
                    UploadLogActivity.this.isStartTime = isStartTime;
                }
            }
        });

        // Only the message text is passed on; display goes through showToast below.
        viewModel.showToast.observe(this, msg -> showToast(msg));
    }

    private void showToast(String message){
        ToastUtils.showShort(this, message);
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }
}
