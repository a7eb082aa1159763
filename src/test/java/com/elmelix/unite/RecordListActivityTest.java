/*
 * Builds a signed-in user and a recordings folder holding two files, one stamped now and one three
 * days earlier, then opens the list screen on that folder. The first test checks that only today's
 * file is listed, and that a search text with no match empties the list and shows the empty-state
 * text. The second clicks the date row, which starts the date picker for a result. It then builds
 * the picker from that intent itself and checks that confirming without a change returns midnight
 * of today.
 */
package com.elmelix.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.datepicker.DatePickActivity;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.recorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * The call-recording list shows the day's recordings of the recordings folder, filtered by the search text;
 * Its date row opens the date picker, whose confirmation returns the picked day.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {
    /**
     * Rebuilt by setUp for each test, after the folder has been refilled, so every test starts
     * from the same two files.
     */
    private RecordListActivity screen;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the screen is created with the user already signed
        // in.
        AppBoot.signedIn("01369001", "755A");
        File dir = new File(RecorderConstants.RECORD_FILE_DIR);
        dir.mkdirs();
        // Removes files left by an earlier run, so the count of 1 in the first test comes only
        // from the two files written below.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // The timestamp is one underscore-separated field of each file name; the second file uses
        // now minus 3 × 86400000 = 259200000 ms, three days back, which keeps it out of today's
        // list.
        long now = System.currentTimeMillis();
        write(new File(dir, "a_张三_13800000000_SF1234567890_" + now + "_去电.amr"));
        write(new File(dir, "a_李四_13900000000_SF1111111111_" + (now - 3 * 86400000L) + "_来电.amr"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.elmelix.unite.RecordListActivity");
        screen = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        // Called after setup, and again after typing in the search box, before any assertion reads
        // the list.
        Screens.idle();
    }

    /**
     * Gives each file 64 bytes so that none is empty; the tests never read the content.
     */
    private static void write(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[64]);
        out.close();
    }

    /**
     * Measures and lays out the list by hand at 480 × 800, because a RecyclerView creates its item
     * views only during layout. Without this, find() would see no rows to search. It is called
     * again after the search so that the filtered rows are laid out too.
     */
    private RecyclerView list() {
        RecyclerView list = UiWait.find(screen.getWindow().getDecorView(), RecyclerView.class, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void todaysRecordingIsListedAndTheSearchFiltersIt() {
        RecyclerView list = list();
        assertEquals(1, list.getAdapter().getItemCount());
        // The waybill field of today's file has to appear as its own text in a row.
        assertTrue(UiWait.find(list, TextView.class, "SF1234567890") != null);

        EditText search = UiWait.find(screen.getWindow().getDecorView(), EditText.class, null);
        search.setText("999");
        Screens.idle();
        // The list is fetched again through list(), so the re-layout reflects the filtered
        // adapter.
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(UiWait.find(screen.getWindow().getDecorView(), TextView.class, screen.getString(R.string.recorder_no_list)) != null);
    }

    @Test
    public void datePickerReturnsThePickedDay() {
        // The label is found by its text, and its grandparent is the clickable date row, so the
        // click goes to that row and not to the label.
        TextView dateLabel = UiWait.find(screen.getWindow().getDecorView(), TextView.class, screen.getString(R.string.recorder_date));
        ((View) dateLabel.getParent().getParent()).performClick();
        // Robolectric records startActivityForResult instead of launching anything, so the picker
        // is built from the recorded intent.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<DatePickActivity> picker = Robolectric.buildActivity(DatePickActivity.class, pick).setup();
        UiWait.find(picker.get().getWindow().getDecorView(), Button.class, picker.get().getString(R.string.recorder_date_confirm)).performClick();

        // The expected value is today at 00:00:00.000 in the default time zone.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(today.getTimeInMillis(), shadowOf(picker.get()).getResultIntent().getLongExtra("pickerDate", 0));
        assertTrue(picker.get().isFinishing());
    }
}
