/*
 * Shows one month as a single-select day grid and returns the tapped day to the hosting Activity.
 * initView inflates the layout, writes the year-and-month label, and binds a
 * CalendarGridViewAdapter with this year, month, selected day and day list. A tap turns the day
 * white on a blue circle. startForResult then sets the result and finishes, so the context passed
 * to the constructor must be an Activity.
 */
package com.elmelix.taskhistory.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.taskhistory.R;

import java.util.List;

/**
 * 单选日历
 */

public class MyCalenderNew extends LinearLayout {

    /**
     * Intent extra key for the chosen day, stored as year-month-day without zero padding, the same
     * form the adapter matches the saved selection against.
     */
    public static final String KEY_SELECTED_DAY = "KEY_SELECTED_DAY";
    private List<String> mList;
    private Context context;
    private int year;
    private int month;
    private String mSelectDay;
    private CalendarGridViewAdapter calendarGridViewAdapter;

    public MyCalenderNew(Context context, int year, int month, String selectDay, List<String> list){
        super(context);
        this.context = context;
        this.year = year;
        this.month = month;
        this.mList = list;
        this.mSelectDay = selectDay;
        initView();
    }



    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.courier_mycalendar_new, this, true);
        TextView tvYearMonth = (TextView)view.findViewById(R.id.tv_year_month);
        // courier_year_and_month is formatted with year and month as its two arguments.
        tvYearMonth.setText(context.getResources().getString(R.string.courier_year_and_month, year, month));

        MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_calendar);
        calendarGridViewAdapter = new CalendarGridViewAdapter(mList,context,year,month,mSelectDay);

        gridView.setAdapter(calendarGridViewAdapter);
        calendarGridViewAdapter.setOnItemSelectedListener(new CalendarGridViewAdapter.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(int selectday, TextView textviewday) {
                textviewday.setTextColor(context.getResources().getColor(R.color.colorWhite));
                textviewday.setBackgroundResource(R.drawable.shape_bg_circle_blue);
                startForResult(selectday);
            }

            @Override
            public void OnItemDoubleSelect(TextView dayView, TextView labelView) {

            }
        });
    }

    private void startForResult(int day) {
        Intent intent = new Intent();
        // No zero padding: month 5 and day 7 give "...-5-7".
        String selectDay = year + "-" + month + "-" + day;
        intent.putExtra(KEY_SELECTED_DAY, selectDay);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }

    public void setData(List<String> list){
        // A null list is ignored and the current list is kept.
        if(list == null){
            return;
        }
        mList = list;
        calendarGridViewAdapter.notifyDataSetChanged();
    }

    public List<String> getList(){
        return mList;
    }
}
