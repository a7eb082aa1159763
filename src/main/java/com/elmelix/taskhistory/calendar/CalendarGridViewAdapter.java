/*
 * Renders one month of a day-picker grid from a list of day-number strings, one cell per entry.
 * For each position, getView parses the day and builds its Calendar through DateUtils. It then
 * asks DateUtils whether that day lies in the span between a start calendar and today, both fixed
 * at construction. With that result it fills the cell, applies single-select styling and attaches
 * a click listener. These steps share the holder field, so each helper works on the cell that
 * initViewHolder bound last. Taps go to an OnItemSelectedListener with the day number and its
 * TextView.
 */
package com.elmelix.taskhistory.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.utils.NumberParseUtils;

import java.util.Calendar;
import java.util.List;

class CalendarGridViewAdapter extends BaseAdapter {

    /**
     * Each string is both the cell text and, after NumberParseUtils.parseInt, the day of month
     * used for the date checks and the click callback.
     */
    private List<String> mList;
    private Context mContext;
    private OnItemSelectedListener onItemSelectedListener = null;
    private int mCurrentYear;//当前年
    private int mCurrentMonth;//当前月
    /**
     * Compared with year + "-" + month + "-" + item text, which has no zero padding, so the
     * selection must use that form (month 5 and item "7" give "...-5-7") for a cell to match.
     */
    private String mSelectDay;//选中的天
    private LayoutInflater mLayoutInflater = null;
    private Calendar startday = null;
    private Calendar today = null;
    /**
     * Holder of the cell currently being bound; initViewHolder sets it and the later steps of
     * getView read it, so they must run after it within the same call.
     */
    private GrideViewHolder holder = null;
    private boolean isSingleSelectView = true;


    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        onItemSelectedListener = l;
    }

    /**
     * today and startday are taken once here, so the clickable span does not move while this
     * adapter lives.
     */
    public CalendarGridViewAdapter(List<String> mList, Context mContext,int currentYear,int currentMonth,  String selectDay) {
        this.mList = mList;
        this.mContext = mContext;
        this.mCurrentYear = currentYear;
        this.mCurrentMonth = currentMonth;
        this.mSelectDay = selectDay;
        //获取当前时间
        today = DateUtils.getTodayCalendar();
        //获取开始的时间
        startday = DateUtils.getIntervalTwoMonthCalendar();
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //当前位置item
        String itemDay = getItem(position);
        // This one number feeds the Calendar, the selected-day check and the click listener.
        int selectedDay = NumberParseUtils.parseInt(itemDay);
        //当前item日期
        Calendar cal = DateUtils.getdayCalendar(mCurrentYear, mCurrentMonth, selectedDay);
        //选中日期是否在规定时间内可点击
        boolean isclick = DateUtils.isInselectRange(startday, cal, today);
        //初始化数据
        convertView = initViewHolder(convertView, itemDay, isclick);
        //是否是单选
        if(isSingleSelectView) {
            initSingleSelctView(itemDay, selectedDay, isclick);
        }
        //点击事件监听器
        initItemSelectListener(selectedDay);
        return convertView;
    }

    /**
     *  初始化holder并设置日期文字，返回item的view
     */
    private View initViewHolder(View convertView, String itemDay ,boolean isClick){
        // A recycled view carries its holder in the tag, so the two TextViews are looked up only
        // when a view is first inflated.
        if(convertView == null){
            holder = new GrideViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_comm_calendar_gridview,null);
            holder.tv = (TextView)convertView.findViewById(R.id.tv_calendar);
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            convertView.setTag(holder);
        }else{
            holder = (GrideViewHolder)convertView.getTag();
        }
        holder.tvDay.setText(itemDay);
        // setEnabled(false) also keeps tvDay from performing clicks, so days outside the span do
        // not reach the listener even though one is attached below.
        holder.tvDay.setEnabled(isClick);
        return convertView;
    }


    /**
     * 初始化单选界面
     */
    private void initSingleSelctView(String itemDay, int selectedday, boolean isClick){
        // Built without zero padding, the same way MyCalenderNew builds the day it returns.
        String selectday = mCurrentYear +"-"+ mCurrentMonth + "-" + itemDay;
        boolean isSelected = selectday.equals(mSelectDay);
        // Enabled days use comm_color5 and others comm_color7; this runs on every bind, so a
        // recycled cell's text color is reset.
        holder.tvDay.setTextColor(mContext.getResources().getColor(isClick ? R.color.comm_color5 : R.color.comm_color7));
        if (isClick) {
            // The blue circle needs an enabled day and a true result from DateUtils.isSelectDay,
            // which gets today, whether the string matched, and this month and day.
            if(DateUtils.isSelectDay(today, isSelected, mCurrentMonth, selectedday)){
               holder.tvDay.setBackgroundResource(R.drawable.shape_bg_circle_blue);
            }
        }
    }

    /**
     * 设置点击事件
     * @param selectday 当前item的天
     */
    private void initItemSelectListener(final int selectday){
        // Copies the current holder so the click acts on this cell's views; by the time the user
        // taps, the field points at whatever cell was bound last.
        final GrideViewHolder cellHolder = holder;
        holder.tvDay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null){
                    // The flag is read at click time: single mode passes the day number and day
                    // view, and range mode passes the day and label views.
                    if(isSingleSelectView){
                        onItemSelectedListener.OnItemSelected(selectday,cellHolder.tvDay);
                    }else{
                        // 范围选择
                        onItemSelectedListener.OnItemDoubleSelect(cellHolder.tvDay,cellHolder.tv);
                    }
                }
            }
        });
    }

    /**
     * 设置开始 ；最后一天 背景和字
     * @param isStartDate 是否为开始日期
     * @param isEndDate 是否为结束日期
     */
    private void setDoubleViewBackground(boolean isStartDate, boolean isEndDate) {
        if (isStartDate) {
            holder.tvDay.setBackgroundResource(R.drawable.shape_bg_circle_blue);
            holder.tv.setText(mContext.getResources().getString(R.string.courier_start));
        }
        if (isEndDate) {
            holder.tvDay.setBackgroundResource(R.drawable.shape_bg_circle_red);
            holder.tv.setText(mContext.getResources().getString(R.string.courier_end));
        }
    }

    class GrideViewHolder {
        TextView tv;
        TextView tvDay;
    }

    /**
     * OnItemSelected gets the tapped day number and its day TextView; OnItemDoubleSelect gets the
     * day and label TextViews.
     */
    public interface OnItemSelectedListener {
        void OnItemSelected(int selectday, TextView textviewday);
        void OnItemDoubleSelect(TextView dayView ,TextView labelView);
    }
}
