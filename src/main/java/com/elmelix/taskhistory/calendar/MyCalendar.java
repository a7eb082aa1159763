/*
 * Builds a one-month calendar view from a reference date, marks today, a start day and an end day,
 * and reports taps as yyyy-MM-dd strings. init turns theInDay into "yyyy-MM,d" entries, placing "
 * , " blanks first for the weekdays before the 1st. It then inflates the layout and binds an inner
 * adapter that captures inday and outday. So setInDay and setOutday must come before setTheDay or
 * notifyDataChanged, which both rebuild everything through init. Each cell compares its padded
 * date string with nowday, inday and outday. In type 1, days strictly between the start and end
 * days are also recolored.
 */
package com.elmelix.taskhistory.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.taskhistory.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyCalendar extends LinearLayout {



    private Context context;
    /**
     * 显示类型，为1时显示区间选择
     */
    public int type=0;
    /**
     * 选中的开始的那一天
     */
    private String inday = "";
    /**
     * 最后选中的那一天
     */
    private String outday = "";

    /**
     * Day-of-month text of the start and end cells, written when those cells are bound, so they
     * stay unset until the grid has drawn them.
     */
    public String positionIn;
    public String positionOut;

    /**
     * 当前年月的所有天数
     */
    private List<String> gvList;

    public int i=0;
    public calendarGridViewAdapter gridViewAdapter;

    private OnDaySelectListener callBack;
    //一天的毫秒数
    private long millisPerDay = 24 * 3600 * 1000;
    /**
     * Today's date, fixed when this view is created; used to mark today and to measure the 30-day
     * window.
     */
    private String nowday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date theInDay;

    /*刷新
    */
    public void notifyDataChanged(){
        // init builds a new list and assigns a new adapter to gridViewAdapter, so the notify goes
        // to the adapter just attached.
        init();
        gridViewAdapter.notifyDataSetChanged();
    }

    public MyCalendar(Context context, int type) {
        super(context);
        this.context = context;
        this.type=type;
    }

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setInDay(String inday) {
        this.inday = inday;
    }

    public void setOutday(String outday) {
        this.outday = outday;
    }

    /**
     * theInDay must be non-null before init runs, because Calendar.setTime throws on null.
     */
    public void setTheDay(Date theInDay) {
        this.theInDay = theInDay;
        init();
    }

    private void init() {

        gvList = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(theInDay);
        // Moving to the 1st lets DAY_OF_WEEK give the leading blanks while YEAR and MONTH stay on
        // this month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Entries carry the year and zero-padded month, a comma, and the unpadded day, so day 7
        // gives "yyyy-MM,7".
        setGvListData(countNeedHowMuchEmpety(calendar),
                getDayNumInMonth(calendar), calendar.get(Calendar.YEAR) + "-"
                        + getMonth(calendar.get(Calendar.MONTH) + 1));

        // A refresh replaces the layout of the last init instead of adding another below it.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_comm_calendar, this, true);
        TextView tvYear = (TextView) view.findViewById(R.id.tv_year);
        // getYear() counts from 1900, so adding 1900 gives the current year; the year label shows
        // only for months in a later year.
        if (calendar.get(Calendar.YEAR) > new Date().getYear() + 1900) {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(calendar.get(Calendar.YEAR) + getResources().getString(R.string.courier_year));
        }
        ((TextView) view.findViewById(R.id.tv_month)).setText(theInDay.getMonth() + 1 + "");

        MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_calendar);
        // The adapter keeps the inday and outday values of this moment, so later setter calls show
        // only after init runs again.
        gridViewAdapter = new calendarGridViewAdapter(gvList, inday, outday);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                String selectDay = (String) parent.getAdapter().getItem(position);
                // Blank cells split into two spaces, so dayList[1] is " " and the tap is ignored;
                // real cells split into year-month and day.
                String[] dayList = selectDay.split(",");
                if (!" ".equals(dayList[1])) {
                    String day = dayList[1];
                    // Pads the day to two digits so the callback gets yyyy-MM-dd, e.g. "7" becomes
                    // "07".
                    if (Integer.parseInt(dayList[1]) < 10) {
                        day = "0" + dayList[1];
                    }
                    selectDay = dayList[0] + "-" + day;
                    if (callBack != null) {
                        callBack.onDaySelectListener(view, selectDay);
                    }
                }
            }
        });
    }

    /**
     * Fills gvList with emptyNum blanks, then days entries; a month whose 1st is a Wednesday gets
     * 3 blanks before day 1.
     */
    private void setGvListData(int emptyNum, int days, String year_month) {
        gvList.clear();
        for (int k = 0; k < emptyNum; k++) {
            gvList.add(" , ");
        }
        for (int j = 1; j <= days; j++) {
            gvList.add(year_month + "," + String.valueOf(j));
        }
    }

    /**
     * 设置gridview 中每个item的信息类
     */
    class calendarGridViewAdapter extends BaseAdapter {
        /**
         * References to the list and to the start and end strings as they were when init built
         * this adapter.
         */
        List<String> gvList;
        String inday;
        String outday;

        public calendarGridViewAdapter(List<String> gvList, String inday, String outday) {
            this.gvList = gvList;
            this.inday = inday;
            this.outday = outday;
        }

        @Override
        public int getCount() {
            return gvList.size();
        }

        @Override
        public String getItem(int position) {
            return gvList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GrideViewHolder holder;
            if (convertView == null) {
                holder = new GrideViewHolder();
                convertView = View.inflate(context, R.layout.item_comm_calendar_gridview, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_calendar);
                holder.tvDay = (TextView) convertView.findViewById(R.id.tv_calendar_day);
                convertView.setTag(holder);
            } else {
                holder = (GrideViewHolder) convertView.getTag();
            }
            String dayn = getItem(position);
            String[] dayList = dayn.split(",");
            holder.tvDay.setText(dayList[1]);


            String day = "";
            // Only real days go through the date checks; blank cells just show a space.
            if (!" ".equals(dayList[1])) {
                day = dayList[1];
                if (Integer.parseInt(dayList[1]) < 10) {
                    day = "0" + dayList[1];
                }
                // Padding makes the cell string comparable with nowday, inday and outday, all in
                // yyyy-MM-dd.
                if ((dayList[0] + "-" + day).equals(nowday)) {
                    holder.tvDay.setTextColor(getResources().getColor(R.color.comm_color10));
                    holder.tvDay.getPaint().setFakeBoldText(true);
                }

                // An empty inday matches nothing; the matching cell gets a blue circle, and the
                // start label only in type 1.
                if (!"".equals(inday) && (dayList[0] + "-" + day).equals(inday)) {

                    holder.tvDay.setBackgroundResource(R.drawable.shape_bg_circle_blue);
                    holder.tvDay.setTextColor(Color.WHITE);
                    holder.tvDay.setText(dayList[1]);
                    if (type == 1) {
                        holder.tv.setText(getResources().getString(R.string.courier_start));
                        holder.tv.setTextColor(getResources().getColor(R.color.comm_color1_new));
                    }
                    positionIn = dayList[1];
                }
                // The end cell gets the red circle and end label in every type.
                if (!"".equals(outday) && (dayList[0] + "-" + day).equals(outday)) {
                    holder.tvDay.setBackgroundResource(R.drawable.shape_bg_circle_red);
                    holder.tvDay.setTextColor(Color.WHITE);
                    holder.tvDay.setText(dayList[1]);
                    holder.tv.setText(getResources().getString(R.string.courier_end));
                    holder.tv.setTextColor(getResources().getColor(R.color.comm_color10));
                    positionOut = dayList[1];
                }
                try {
                    //当前日期前30天内的日期用主色显示
                    long days = (dateFormat.parse(nowday).getTime() - dateFormat.parse(dayList[0] + "-" + day).getTime()) / millisPerDay;
                    // days counts whole days from the cell back to today: 0 is today, 30 is thirty
                    // days earlier, and later dates are negative and get comm_color7. This runs
                    // after the today, start and end colors, so its color is the one shown.
                    if (days >= 0 && days <= 30) {
                        holder.tvDay.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    } else {
                        holder.tvDay.setTextColor(getResources().getColor(R.color.comm_color7));
                    }
                } catch (ParseException e) {
                    // A parse failure leaves the text color as set above.
                    e.printStackTrace();
                }
            }
            /**
             *   区间范围  颜色不同
             */
            if (type == 1)
                changTextColorInTwodate(dayList[0] + "-" + day, holder.tvDay);

            return convertView;
        }
    }


    static class GrideViewHolder {
        TextView tv;
        TextView tvDay;
    }

    /**
     * 获取两位数的月份
     */
    private String getMonth(int month) {
        // Pads 1 to 9 with a leading zero, so 3 gives "03" and 11 stays "11".
        String months;
        if (month < 10) {
            months = "0" + month;
        } else {
            months = Integer.toString(month);
        }
        return months;
    }

    /**
     * 计算当月有几天
     */
    private int getDayNumInMonth(Calendar calendar) {
        // Uses the calendar's own year, so February counts 29 days in leap years.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 计算这个月的1号是星期几，也就是这个月前方有几个空缺
     */
    private int countNeedHowMuchEmpety(Calendar calendar) {
        // DAY_OF_WEEK is 1 for Sunday, so weeks start on Sunday: a Sunday 1st needs 0 blanks and a
        // Saturday 1st needs 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 在两个指定日期之间的日期字体颜色
     *
     * @param currDay       日期的格式要求 yyyy-MM-dd
     * @param textViewByDay 当前日期的TextView
     */
    public void changTextColorInTwodate(String currDay, TextView textViewByDay) {
        // Blank cells pass " -", and an unset inday or outday is "", so these fail to parse and
        // skip the recolor. Both bounds are exclusive, so the start and end cells keep their own
        // colors.
        try {
            //当前天的凌晨0点与00:00的毫秒值
            long inDayTime = dateFormat.parse(inday).getTime();
            long currDayTime = dateFormat.parse(currDay).getTime();
            long outDayTime = dateFormat.parse(outday).getTime();
            if ((currDayTime > inDayTime) && (currDayTime < outDayTime)) {
                textViewByDay.setTextColor(getResources().getColor(R.color.comm_color1_new));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听器
     */
    public void setOnDaySelectListener(OnDaySelectListener listener) {
        callBack = listener;
    }


    /**
     * Receives the tapped cell view and its date as yyyy-MM-dd.
     */
    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String day);
    }
}
