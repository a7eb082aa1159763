/*
 * Shows two month calendars and returns one picked day to the caller. onCreate sets up the date
 * formats and today's string. init then builds one MyCalendar per entry of getDateList, handing
 * each the "chooseDate" extra as the preselected day. A tap on a day from today back to 30 days
 * earlier is drawn as selected, stored in inday and returned in the "inDay" result extra before
 * the screen closes. Taps outside that window are ignored.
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
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历controller
 *
 */
public class ChooseDateActivity extends Activity implements MyCalendar.OnDaySelectListener{
	
	ComTopBarNew  mToolBar;
	LinearLayout calendarContainer;
	MyCalendar mMyCalendar;
	SimpleDateFormat simpleDateFormat;
	/**
	 * One day in milliseconds, 86,400,000, used to turn a time difference into whole days.
	 */
	long millisPerDay = 24 * 60 * 60 * 1000;
	SimpleDateFormat yearDate;
	SimpleDateFormat dayDate;
	private String nowDay;
	private String inday;
	private String sp_inday;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_main);
		mToolBar = (ComTopBarNew)findViewById(R.id.toolBar);
		mToolBar.setUpMode(ComTopBarNew.MODE_NAVIGATE);
		mToolBar.setTitle(R.string.courier_choose_date);
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		nowDay = simpleDateFormat.format(new Date());
		yearDate = new SimpleDateFormat("yyyy");
		dayDate = new SimpleDateFormat("dd");
		calendarContainer = (LinearLayout) findViewById(R.id.ll);
		init();
	}
	
	private void init() {
		sp_inday = getIntent().getStringExtra("chooseDate");

		List<String> dateList = getDateList();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < dateList.size(); i++) {
			mMyCalendar = new MyCalendar(this,0);
			mMyCalendar.setLayoutParams(params);
			Date date = null;
			try {
				date = simpleDateFormat.parse(dateList.get(i));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// An empty string is not passed on; any other value of the extra is given to every
			// calendar.
			if (!"".equals(sp_inday)) {
				mMyCalendar.setInDay(sp_inday);
			}
			mMyCalendar.setTheDay(date);
			mMyCalendar.setOnDaySelectListener(this);
			calendarContainer.addView(mMyCalendar);
		}
	}


	@Override
	public void onDaySelectListener(View view, String theday) {
		try{
			// Future days return at once. For past days the millisecond gap is divided by
			// millisPerDay, so a day 31 days back gives 31 and is ignored, while 30 is accepted. A
			// string that fails to parse skips both checks and is still handled.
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
		// When a day was passed in, the tapped cell is first set to the plain look, and the
		// selected style is applied over it below.
		if(!"".equals(sp_inday)){
			((TextView)view.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
			((TextView)view.findViewById(R.id.tv_calendar)).setText("");
			((TextView)view.findViewById(R.id.tv_calendar_day)).setBackgroundResource(R.color.comm_color2);
		}
		String date="";
		// Strips a leading zero from the day: "07" becomes "7", while "10" is kept because only
		// values below 10 are changed.
		if (!StringUtils.isEmpty(theday)) {
			date = theday.split("-")[2];
			if (Integer.parseInt(date)<10) {
				date=theday.split("-")[2].replace("0", "");
			}
		}
		TextView tv_calendar_day = (TextView) view.findViewById(R.id.tv_calendar_day);
		TextView tv_calendar = (TextView) view.findViewById(R.id.tv_calendar);
		tv_calendar_day.setBackgroundResource(R.drawable.shape_bg_circle_blue);
		tv_calendar_day.setTextColor(Color.WHITE);
		tv_calendar.setText("");
		// On the first tap inday is still null, so the tapped day is stored here.
		if (inday==null||"".equals(inday)) { //初始化第一个点击事件
			tv_calendar_day.setText(date);
			tv_calendar.setText("");
			inday = theday;
		}else {
			if (inday.equals(theday)) {  //初始化第二个点击事件
				tv_calendar_day.setBackgroundResource(R.color.comm_color2);
				tv_calendar_day.setText(date);
				tv_calendar_day.setTextColor(Color.BLACK); 
				tv_calendar.setText("");
				inday = theday;
			}
		}
		
		// The tapped day string goes back to the caller under "inDay" with RESULT_OK, and the
		// screen closes.
		Intent mIntent = new Intent();
		mIntent.putExtra("inDay", inday);
		setResult(RESULT_OK, mIntent);
		finish();
	}
	

	@SuppressLint("SimpleDateFormat")
	public List<String> getDateList() {
		// Returns two "yyyy-M-d" strings for the current and previous month, each with today's day
		// number, capped at the previous month's length there. For March, February and January the current month comes first; for other months
		// the previous one does. Month digits are padded only in the last branch.
		List<String> strDate = new ArrayList<String>();
		Date date = new Date();
		int currentMonth = date.getMonth() + 1;
		String currentYear = yearDate.format(date);
		String currentDay = dayDate.format(date);
		// 月份预处理,保证传入月份正确
		if (currentMonth == 3) {
			strDate.add(simpleDateFormat.format(date));
			strDate.add(currentYear + "-2-" + clampDay(Integer.parseInt(currentYear), 2, currentDay));
			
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
					
					if ("01".equals(currentDay)) {
					}
					strDate.add(currentYear + "-" + getMon(currentMonth - 1) + "-" + clampDay(Integer.parseInt(currentYear), currentMonth - 1, currentDay));
					strDate.add(currentYear + "-" + getMon(currentMonth ) + "-" + currentDay);
				}
			}
		}
		return strDate;

	}
	
	/**
	 * Pads months below 10 with a leading zero: 4 gives "04", and 11 stays "11".
	 */
	public String getMon(int month){
		if(month<10){
			return "0"+month;
		}else{
			return Integer.toString(month);
		}
	}

	/**
	 * Caps day at the length of the given month. Calendar months are zero-based, so month 2 is set
	 * as 1. clear() first resets every field, so only year and month decide the maximum. In a
	 * non-leap year, month 2 with day "30" gives "28".
	 */
	private String clampDay(int year, int month, String day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return Integer.toString(Math.min(Integer.parseInt(day), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}
}
