/*
 * Shows a single-selection calendar covering one year before to one year after the current moment,
 * with today preselected, and hands the chosen day back to the caller. initEvent sets up the
 * calendar view and the navigating top bar. eventOccur acts only on the "searchOnClick" key,
 * returning the selected date and closing the screen.
 */
package com.elmelix.unite.datepicker;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.ActivityDatePickerBinding;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class DatePickActivity extends BaseActivity<ActivityDatePickerBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public DatePickerViewModel viewModel;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void bindingViewModel() {
        super.bindingViewModel();
        // Binds the injected view model to the layout so layout expressions can reach it.
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        String key = bundle.getString("event_key");
        // Keys other than "searchOnClick" fall through and are ignored.
        switch (key){
            case "searchOnClick":
                Intent intent = new Intent();
                // The date travels as epoch milliseconds under "pickerDate", so the caller must
                // read it back as a long and rebuild a Date.
                intent.putExtra("pickerDate",binding.calendarView.getSelectedDate().getTime());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void initEvent() {

        Calendar oneYearLater = Calendar.getInstance();
        oneYearLater.add(Calendar.YEAR,1);

        Calendar oneYearAgo = Calendar.getInstance();
        oneYearAgo.add(Calendar.YEAR,-1);

        // Resets the default day view and an empty decorator list before init, so cells render
        // with stock styling.
        binding.calendarView.setCustomDayView(new DefaultDayViewAdapter());
        binding.calendarView.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        // Selecting today up front means getSelectedDate already has a value if the user confirms
        // without tapping a day.
        binding.calendarView.init(oneYearAgo.getTime(), oneYearLater.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(new Date());

        binding.topbar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        binding.topbar.setTitle("日期选择");
    }
}
