package com.elmelix.taskhistory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.elmelix.taskhistory.calendar.MyCalenderNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The single-date picker returns the tapped day; the range picker opens the counts screen, which
 * shows the two tapped days. Both accept only days from 30 days back to today.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseDateActivityTest {

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Taps the calendar cell of a "yyyy-MM-dd" day; false when no calendar shows it. */
    static boolean tap(View view, String day) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            String cell = day.substring(0, 7) + "," + Integer.parseInt(day.substring(8));
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (cell.equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void singleDateReturnsTheTappedDay() {
        Activity picker = Robolectric.buildActivity(ChooseDateActivity.class,
                new Intent().putExtra("chooseDate", "")).setup().get();
        assertTrue(tap(picker.getWindow().getDecorView(), day(0)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(day(0), shadowOf(picker).getResultIntent().getStringExtra("inDay"));
    }

    @Test
    public void singleDateIgnoresDaysOutsideTheLast30() {
        Activity picker = Robolectric.buildActivity(ChooseDateActivity.class,
                new Intent().putExtra("chooseDate", "")).setup().get();
        // tomorrow, or (on a month's last day) a day 40 back in the previous month
        boolean shown = tap(picker.getWindow().getDecorView(), day(1)) || tap(picker.getWindow().getDecorView(), day(-40));
        assertTrue(shown);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void rangeOpensTheCountsForStartAndEnd() {
        Activity picker = Robolectric.buildActivity(ChooseTwoDateActivity.class).setup().get();
        View calendars = picker.getWindow().getDecorView();
        assertTrue(tap(calendars, day(-1)));
        assertTrue(tap(calendars, day(-2)));
        assertEquals(picker.getString(R.string.courier_date_not_smaller), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        assertTrue(tap(calendars, day(0)));
        Intent counts = shadowOf(picker).getNextStartedActivity();
        assertEquals(TaskHistoryCountActivity.class.getName(), counts.getComponent().getClassName());
        assertEquals(day(-1), counts.getStringExtra("inDay"));
        assertEquals(day(0), counts.getStringExtra("outDay"));
        Activity range = Robolectric.buildActivity(TaskHistoryCountActivity.class, counts).setup().get();
        assertEquals(shown(day(-1)) + "-" + shown(day(0)), ((TextView) range.findViewById(R.id.tv_result_data)).getText().toString());
    }

    @Test
    public void monthsUpToThisYearShowNoYear() {
        Activity picker = Robolectric.buildActivity(ChooseDateActivity.class,
                new Intent().putExtra("chooseDate", "")).setup().get();
        // this month and the one before it: none is after this year
        ViewGroup calendars = picker.findViewById(R.id.ll);
        for (int i = 0; i < calendars.getChildCount(); i++) {
            assertEquals(View.GONE, calendars.getChildAt(i).findViewById(R.id.tv_year).getVisibility());
        }
    }

    @Test
    public void pickingTheStartKeepsOneLayoutPerCalendar() {
        Activity picker = Robolectric.buildActivity(ChooseTwoDateActivity.class).setup().get();
        assertTrue(tap(picker.getWindow().getDecorView(), day(-1)));
        ViewGroup calendars = picker.findViewById(R.id.ll);
        for (int i = 0; i < calendars.getChildCount(); i++) {
            assertEquals(1, ((ViewGroup) calendars.getChildAt(i)).getChildCount());
        }
    }

    @Test
    public void singleSelectDayGridReturnsTheTappedDay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= yesterday.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(String.valueOf(d));
        }
        int year = yesterday.get(Calendar.YEAR);
        int month = yesterday.get(Calendar.MONTH) + 1;
        int day = yesterday.get(Calendar.DAY_OF_MONTH);
        GridView grid = new MyCalenderNew(host, year, month, "", days).findViewById(R.id.gv_calendar);
        grid.getAdapter().getView(day - 1, null, grid).findViewById(R.id.tv_calendar_day).performClick();
        assertTrue(host.isFinishing());
        assertEquals(year + "-" + month + "-" + day, shadowOf(host).getResultIntent().getStringExtra(MyCalenderNew.KEY_SELECTED_DAY));
    }

    private static String shown(String day) {
        return day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8) + "日";
    }
}
