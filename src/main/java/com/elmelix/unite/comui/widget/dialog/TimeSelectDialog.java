/*
 * Shows a bottom-anchored picker with four wheels for month, day, hour and minute, starting at the
 * current moment. The selected positions are kept in public fields for the caller to read.
 * showTimeSelectDialog builds and displays the dialog and must run first: it creates the confirm
 * view that setConfirmTVClickListener attaches to and the dialog reference that dismiss() closes.
 * The month wheel lists months starting from the current one. Its listener therefore turns a wheel
 * index into a calendar month and year, then rebuilds the day wheel for that month.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.ExceptionDateUtil;
import com.elmelix.unite.comui.widget.dialog.loopview.LoopView;
import com.elmelix.unite.comui.widget.dialog.loopview.OnItemSelectedListener;

import java.util.Calendar;

public class TimeSelectDialog {

    private TextView confirmTV;
    private AlertDialog dialog;
    /**
     * 当前月
     */
    private int currentMonth;
    /**
     * These are 0-based indices. monthIndex 0 is January and dayIndex 0 is the 1st, while
     * hourIndex and minuteIndex equal the hour and minute themselves. year follows the chosen
     * month.
     */
    public int year = 0;
    public int monthIndex = 0;
    public int dayIndex = 0;
    public int hourIndex = 0;
    public int minuteIndex = 0;

    /**
     * 设置时间对应的时间戳
     */
    public long time;

    /**
     * 自定义时间选择器
     * @param mContext
     */
    public void showTimeSelectDialog(final Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.style_com_courier_dialog_select_time_loop);

        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm_select_time_loop, null);
        // builder.show() displays the dialog first; setContentView then replaces its content with
        // the inflated picker layout.
        dialog = builder.show();
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.style_com_courier_popup_anim_bottom);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.close);
        confirmTV = (TextView) dialogView.findViewById(R.id.confrim);
        final LoopView month = (LoopView) dialogView.findViewById(R.id.loopMonth);
        final LoopView day = (LoopView) dialogView.findViewById(R.id.loopDay);
        final LoopView hour = (LoopView) dialogView.findViewById(R.id.loopHour);
        final LoopView minute = (LoopView) dialogView.findViewById(R.id.loopMinute);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // time holds the moment the dialog was opened; the wheel listeners below update only the
        // index fields.
        time = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        int hourInt = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteInt = calendar.get(Calendar.MINUTE);
        // For example, on the 15th of November at 14:05 this gives monthIndex 10, dayIndex 14,
        // hourIndex 14 and minuteIndex 5.
        monthIndex = currentMonth - 1;
        dayIndex = dayInt - 1;
        hourIndex = hourInt;
        minuteIndex = minuteInt;

        month.setTextSize(20);
        day.setTextSize(20);
        hour.setTextSize(20);
        minute.setTextSize(20);
        month.setItems(ExceptionDateUtil.createMonthListFor2(mContext ,currentMonth));
        month.setNotLoop();
        day.setItems(ExceptionDateUtil.createDayList(year, monthIndex + 1, mContext));
        hour.setItems(ExceptionDateUtil.createHourList(mContext));
        minute.setItems(ExceptionDateUtil.createMinuteList(mContext));

        // The month wheel starts at position 0, which is the current month because its list is
        // built from currentMonth. The other wheels start at today's day, hour and minute.
        month.setInitPosition(0);
        day.setInitPosition(dayIndex);
        hour.setInitPosition(hourIndex);
        minute.setInitPosition(minuteIndex);


        //选中月份回调
        month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Example with currentMonth 11: index 0 gives 11, which is not over 12, so
                // monthIndex is 10 (November) in this year. Index 2 gives 13, which is over 12, so
                // monthIndex is 0 (January) and the year goes up by one. The day list is then
                // rebuilt for that month and year.
                monthIndex = (currentMonth + index) > 12 ? (currentMonth + index - 13) : (currentMonth + index - 1);
                year = calendar.get(Calendar.YEAR) + ((currentMonth + index) > 12 ? 1 : 0);
                day.setItems(ExceptionDateUtil.createDayList(year, monthIndex + 1, mContext));
                day.resetCurrentSelect();

            }
        });

        //选中日期回调
        day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayIndex = index;
            }
        });

        //选中小时回调
        hour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourIndex = index;
            }
        });

        //选中分钟回调
        minute.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteIndex = index;
            }
        });

    }

    /**
     * 点击确定按钮动作
     *
     * @param listener
     */
    public void setConfirmTVClickListener(View.OnClickListener listener) {
        // Does nothing until showTimeSelectDialog has created the confirm view.
        if (confirmTV != null) {
            confirmTV.setOnClickListener(listener);
        }

    }


    public void dismiss() {
        // A no-op when the dialog was never shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
