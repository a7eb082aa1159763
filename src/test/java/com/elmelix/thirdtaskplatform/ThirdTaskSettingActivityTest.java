/*
 * Opens ThirdTaskSettingActivity against the acceptWills table from StandIns.store() and compares
 * what the screen shows with the stored row. Every step that depends on a network reply polls the
 * main looper for up to 20 seconds. The test first waits for the window to show, then sets a time
 * range and waits for its success toast, then switches off and waits for the second toast.
 */
package com.elmelix.thirdtaskplatform;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auto-accept settings show the courier's accept-will from the backend, upload a chosen time
 * window, and switching off uploads "not acceptable".
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdTaskSettingActivityTest {

    @Before
    public void signIn() {
        AppBoot.signedIn("01369001", "755A");
        H5TokenManager.setToken(StandIns.signIn("01369001"));
        // Emptying acceptWills before the run makes the screen start with no stored will, which it
        // shows as the whole day.
        StandIns.store().table("acceptWills").clear();
    }

    /**
     * Polls until the latest toast equals text or 20 seconds pass; the final assertion then
     * reports whichever toast came last.
     */
    private static void waitForToast(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsUploadsAndSwitchesOffTheAcceptWindow() throws Exception {
        Activity screen = Robolectric.buildActivity(ThirdTaskSettingActivity.class).setup().get();
        TextView window = screen.findViewById(R.id.tv_task_list_setting_allow_time);
        long end = System.currentTimeMillis() + 20000;
        // The window row stays hidden until the will is loaded, so the loop uses its visibility as
        // the signal.
        while (window.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("00:00 至 23:59", window.getText().toString());

        screen.findViewById(R.id.task_list_setting_allow_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.ViewIds.task_list_setting_time_picker_start)).setHour(8);
        ((TimePicker) picker.findViewById(R.ViewIds.task_list_setting_time_picker_start)).setMinute(30);
        ((TimePicker) picker.findViewById(R.ViewIds.task_list_setting_time_picker_end)).setHour(18);
        ((TimePicker) picker.findViewById(R.ViewIds.task_list_setting_time_picker_end)).setMinute(0);
        picker.findViewById(R.ViewIds.task_list_setting_time_picker_sure).performClick();
        waitForToast("设置成功");
        assertEquals("08:30 至 18:00", window.getText().toString());
        // The stored startTime drops the colon: 8:30 becomes "0830", while the screen shows
        // "08:30".
        JsonObject will = StandIns.store().first("acceptWills", "empId", "01369001");
        assertEquals("0830", will.get("startTime").getAsString());

        screen.findViewById(R.ViewIds.tb_switch).performClick();
        // The window hides as soon as the switch is tapped, before the upload's toast arrives.
        assertEquals(View.GONE, window.getVisibility());
        waitForToast("关闭成功");
        assertFalse(StandIns.store().first("acceptWills", "empId", "01369001").get("acceptable").getAsBoolean());
    }
}
