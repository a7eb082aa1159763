/*
 * Lets the user pick a start day and then an end day on two month calendars, then opens
 * TaskHistoryCountActivity with that range. onCreate prepares the formats and today's string, and
 * init builds one MyCalendar per entry of getDateList. Each tap within the last 30 days goes
 * through onDaySelectListener. The first tap sets inday, and a second tap on the same day clears
 * it. A tap before the start shows a toast. Any later day becomes outday, closes this screen and
 * starts the count screen with "inDay" and "outDay".
 */
package com.elmelix.taskhistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.taskhistory.calendar.MyCalendar;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日历controller
 *
 */
public class ChooseTwoDateActivity extends Activity implements MyCalendar.OnDaySelectListener{
	
	ComTopBarNew  mToolBar;
	LinearLayout calendarContainer;
	MyCalendar mMyCalendar;
	SimpleDateFormat simpleDateFormat;
	long millisPerDay = 24 * 60 * 60 * 1000;
	SimpleDateFormat yearDate;
	SimpleDateFormat dayDate;
	private String nowDay;
	private String inday;
	private String outday;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_two_date);
		mToolBar = (ComTopBarNew)findViewById(R.id.toolBar);
		mToolBar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
		mToolBar.setTitle(getString(R.string.courier_select_enddate));
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		nowDay = simpleDateFormat.format(new Date());
		yearDate = new SimpleDateFormat("yyyy");
		dayDate = new SimpleDateFormat("dd");
		calendarContainer = (LinearLayout) findViewById(R.id.ll);
		init();
	}
	
	private void init() {
		List<String> dateList = getDateList();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < dateList.size(); i++) {
			// mMyCalendar is overwritten on each pass, so after init it refers to the last
			// calendar built, and the range updates in onDaySelectListener reach only that one.
			mMyCalendar = new MyCalendar(this,1);
			mMyCalendar.setLayoutParams(params);
			Date date = null;
			try {
				date = simpleDateFormat.parse(dateList.get(i));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			mMyCalendar.setTheDay(date);
			mMyCalendar.setOnDaySelectListener(this);
			calendarContainer.addView(mMyCalendar);
		}
	}


	@Override
	public void onDaySelectListener(View view, String theday) {
		try{
			// Same window as the single-day picker: future days, and days more than 30 days before
			// today, return without any change.
			if(simpleDateFormat.parse(theday).getTime()>simpleDateFormat.parse(nowDay).getTime()){
				return ;
			}else{
				long betDays = (simpleDateFormat.parse(nowDay).getTime() - simpleDateFormat.parse(theday).getTime())/millisPerDay;
				if (betDays >30){
					return ;
				}
			}
		}catch (ParseException e) {
			e.printStackTrace();
		}
		// There is no empty check here, so theday must contain at least two "-" separators or the
		// index lookup fails.
		String date = theday.split("-")[2];
		if (Integer.parseInt(date)<10) {
			date=theday.split("-")[2].replace("0", "");
		}
		TextView tv_calendar_day = (TextView) view.findViewById(R.id.tv_calendar_day);
		TextView tv_calendar = (TextView) view.findViewById(R.id.tv_calendar);
		tv_calendar_day.setBackgroundResource(R.drawable.shape_bg_circle_blue);
		tv_calendar_day.setTextColor(Color.WHITE);
		if (inday==null||"".equals(inday)) { //初始化第一个点击事件
			tv_calendar_day.setText(date);
			tv_calendar_day.setTextColor(getResources().getColor(R.color.comm_color2));
			tv_calendar.setText(getString(R.string.courier_start));
			tv_calendar.setTextColor(getResources().getColor(R.color.comm_color1_new));
			inday = theday;
			// The new start is pushed into the calendar with its end cleared, then
			// notifyDataChanged redraws it.
			mMyCalendar.setInDay(inday);
			mMyCalendar.setOutday("");
			mMyCalendar.notifyDataChanged();
		}else {
			// Tapping the start day again resets it to "", so the next tap begins a new range.
			if (inday.equals(theday)) {  //再次点击开始日期时取消选择
				tv_calendar_day.setBackgroundResource(R.color.comm_color2);
				tv_calendar_day.setText(date);
				tv_calendar_day.setTextColor(Color.BLACK); 
				tv_calendar.setText("");
				inday = "";
			}else {    //选择结束日期
				try {
					// An end before the start is refused: the cell is reset, a toast is shown and
					// inday stays set. An equal day never gets here, because equality is handled
					// above.
					if(simpleDateFormat.parse(theday).getTime() < simpleDateFormat.parse(inday).getTime()){
						tv_calendar_day.setBackgroundResource(R.color.comm_color2);
						tv_calendar_day.setTextColor(Color.BLACK); 
						ToastUtils.showShort(ChooseTwoDateActivity.this, getString(R.string.courier_date_not_smaller));
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				tv_calendar_day.setText(date);
				tv_calendar_day.setTextColor(getResources().getColor(R.color.comm_color2));
				tv_calendar.setText(getString(R.string.courier_end));
				tv_calendar.setTextColor(getResources().getColor(R.color.comm_color10));
				tv_calendar_day.setBackgroundResource(R.drawable.shape_bg_circle_red);
				outday = theday;
				mMyCalendar.setInDay(inday);
				mMyCalendar.setOutday(outday);
				mMyCalendar.notifyDataChanged();
				// finish is called before startActivity, so leaving the count screen does not come
				// back to this picker.
				finish();
				Intent mIntent = new Intent(this, TaskHistoryCountActivity.class);
				mIntent.putExtra("inDay", inday);
				mIntent.putExtra("outDay", outday);
				startActivity(mIntent);
			}
		}
	}
	
	/**
	 * Gregorian leap rule: 2024 is leap, 1900 is not (divisible by 100 but not by 400), and 2000
	 * is (divisible by 400).
	 */
	private boolean isRunYear(String year){
	    return (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0) || Integer.parseInt(year) % 400 == 0;    //闰年的计算公式
	}
	
	/**
	 * Caps a day at February's length for the year: "30" gives "29" in a leap year and "28"
	 * otherwise.
	 */
	private String getTwoMonthDay(String day,String year){
		if(isRunYear(year)){
			return String.valueOf(Integer.parseInt(day)>29?29:Integer.parseInt(day));
		}else{
			return String.valueOf(Integer.parseInt(day)>28?28:Integer.parseInt(day));
		}
	}

	/**
	 * Returns two date strings, for the current and the previous month, both using today's day
	 * number. March lists today first, then February with the day capped by getTwoMonthDay.
	 * February lists February, then January. January lists January, then December of the previous
	 * year. Any other month lists the previous month first, with zero-padded months and both days
	 * passed through get30or31Day.
	 */
	@SuppressLint("SimpleDateFormat")
	public List<String> getDateList() {
		List<String> strDate = new ArrayList<String>();
		Date date = new Date();
		int currentMonth = date.getMonth() + 1;
		String currentYear = yearDate.format(date);
		String currentDay = dayDate.format(date);
		// 月份预处理,保证传入月份正确
		if (currentMonth == 3) {
			strDate.add(simpleDateFormat.format(date));
			strDate.add(currentYear + "-2-" + getTwoMonthDay(currentDay, currentYear));
			
			if ("01".equals(currentDay)) {
			}
			
				
		}else{
			if (currentMonth == 2) {
				strDate.add(currentYear + "-2-" + currentDay);
				strDate.add(currentYear + "-" + (currentMonth - 1) + "-" + currentDay);
				
				if ("01".equals(currentDay)) {
				}
				
			}else{
				if (currentMonth == 1) {
					strDate.add(currentYear + "-" + currentMonth + "-" + currentDay);
					strDate.add((Integer.toString(Integer.parseInt(currentYear) - 1)) + "-12" + "-" + currentDay);
					
					if ("01".equals(currentDay)) {
					}
					
				}else{
					// On day 31 of month 5, for example, this gives "yyyy-04-30" and then
					// "yyyy-05-31".
					strDate.add(currentYear + "-" + getMon(currentMonth - 1) + "-" + get30or31Day(currentMonth - 1, currentDay));
					strDate.add(currentYear + "-" + getMon(currentMonth ) + "-" + get30or31Day(currentMonth,currentDay));
				}
			}
		}
		return strDate;

	}
	
	public String getMon(int month){
		if(month<10){
			return "0"+month;
		}else{
			return Integer.toString(month);
		}
	}
	
	/**
	 * Turns day "31" into "30" when month is not one of the seven 31-day months; any other day
	 * comes back unchanged. February never reaches here from getDateList, since months 1 to 3 take
	 * their own branches.
	 */
	private String get30or31Day(int month,String currentDay){
		int[] bigDayNumber = new int[]{1,3,5,7,8,10,12};  //得到31天的大月数组
		boolean isBigDay = false;
		for (int i = 0; i < bigDayNumber.length; i++) {
			isBigDay = isBigDay || (month==bigDayNumber[i]);
		}
		if(currentDay.equals("31")){
			if(isBigDay){
				return currentDay;
			}else{
				return String.valueOf(Integer.valueOf(currentDay)-1);
			}
		}else{
			return currentDay;
		}
	}
}
