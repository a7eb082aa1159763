/*
 * Checks the app's alarm scheduling against Robolectric's ShadowAlarmManager: the OrderPull poll
 * alarm and its re-run on screen unlock, the exit-app broadcast whose effect depends on the local
 * hour, and the FYOSS upload alarms. setUp signs in a courier through UserInfoManager before every
 * test, because the alarm code reads the logged-in user. scheduled() picks a test's own alarms out
 * of all scheduled ones by the action of the intent saved in each PendingIntent. localHour changes
 * the JVM default time zone, so the test that calls it restores the zone in finally.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.alarm.ScreenBroadcastReceiver;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The poll alarms (OrderPull every 2 minutes) and their restart when the screen is unlocked,
 * and the twice-daily OSS upload alarms that reach AlarmOssUploadReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private Application app;
    /**
     * Shadow of the application's AlarmManager; it holds every alarm set during the test.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Marks a courier login and the last-login flag, then installs a user bean whose courier
        // username matches the last login name.
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().updateUserBean(user);
        UserInfoManager.getInstance().setLastLoginUserName("01369001");
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled(String action) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent is matched by the action of its saved intent; alarms with
            // another action are skipped.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                found.add(alarm);
            }
        }
        return found;
    }

    @Test
    public void pollAlarmIsSetAndRestartedOnUnlockWhenItMissedItsTurn() {
        long before = System.currentTimeMillis();
        // The interval is in minutes: the trigger must fall at least 2 * 60 * 1000 ms after the
        // time read before the call.
        assertTrue(AlarmProcessManager.setAlarmProcess("OrderPull", 2));
        ShadowAlarmManager.ScheduledAlarm next = scheduled("com.elmelix.unite.action.alarm.pull").get(0);
        assertTrue(next.getTriggerAtMs() >= before + 2 * 60 * 1000);
        assertEquals("OrderPull", shadowOf(next.operation).getSavedIntent().getStringExtra("alarmId"));
        // An unknown alarm id is refused with false.
        assertTrue(!AlarmProcessManager.setAlarmProcess("NoSuch", 2));

        // the last run was 10 minutes ago: unlocking the screen runs the poll again and re-arms it
        SharePreferencesUtil.putString(app, "OrderPullProcess", String.valueOf(before - 10 * 60 * 1000));
        // The receiver is registered by hand for ACTION_USER_PRESENT so the broadcast below
        // reaches it.
        app.registerReceiver(new ScreenBroadcastReceiver(), new IntentFilter(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        // The re-run rewrites the stored last-run time, so it is no longer earlier than before.
        assertTrue(Long.parseLong(SharePreferencesUtil.getString(app, "OrderPullProcess")) >= before);
    }

    /** Sets the default time zone so that the local time now is hh:30. */
    private static void localHour(int hour) {
        // Minutes since UTC midnight, 0 to 1439.
        long utcMinutes = (System.currentTimeMillis() / 60000) % (24 * 60);
        // Example: at 02:10 UTC (130) for hour 4, 270 - 130 = 140, (140 % 1440 + 2160) % 1440 =
        // 860, and 860 - 720 = 140 minutes, so UTC+02:20 reads 04:30. Adding 2160 keeps negative
        // differences positive, and subtracting 720 keeps the offset within plus or minus 12
        // hours.
        long offset = ((hour * 60 + 30 - utcMinutes) % (24 * 60) + 36 * 60) % (24 * 60) - 12 * 60;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset * 60000), "T"));
    }

    @Test
    public void dailyAlarmLogsOutOnceAt4AndOtherwiseChecksForUpdatesHourly() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        Intent alarm = new Intent(app, com.elmelix.unite.digitalplatform.alarm.AlarmReceiver.class)
                .setAction("AlarmReceiver.timetask.exitapp");
        try {
            localHour(4);
            // At 04:30 local time the broadcast logs out and opens the login action with
            // loginFromLogout set.
            app.sendBroadcast(alarm);
            ShadowLooper.idleMainLooper();
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity", login.getAction());
            assertTrue(login.getBooleanExtra("loginFromLogout", false));
            Screens.settle(); // the logout's own requests end within this test
            // A second broadcast in the same hour starts nothing, so the logout happens only once.
            app.sendBroadcast(alarm);
            ShadowLooper.idleMainLooper();
            assertEquals(null, shadowOf(app).getNextStartedActivity());

            localHour(10);
            // At 10:30 two broadcasts start only one service, with type 3; the second one is
            // dropped.
            app.sendBroadcast(alarm);
            app.sendBroadcast(alarm);
            ShadowLooper.idleMainLooper();
            assertEquals(3, shadowOf(app).getNextStartedService().getIntExtra("type", -1));
            assertEquals(null, shadowOf(app).getNextStartedService());
        } finally {
            // Restores the zone so the shifted default does not reach other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void ossUploadAlarmsUseTheDefaultWindowsAndStartTheUpload() {
        DispositionMsgDto setting = new DispositionMsgDto();
        setting.empId = "01369001";
        setting.serviceId = app.getPackageName();
        setting.dispositionTitle = "timeIntervalUploadFYOSS";
        // The setting is stored with empty content, so the default windows apply.
        setting.dispositionContent = "";
        OpsConfigStoreHelper.getDB().getOpsConfigDao().insertItem(setting);

        AlarmManagerUtil.startFYOSSUploadAlarm();
        List<ShadowAlarmManager.ScheduledAlarm> uploads = scheduled(AlarmOssUploadReceiver.ACTION_ALARM_FY_OSS_UPLOAD);
        // Two upload alarms, each repeating once a day.
        assertEquals(2, uploads.size());
        assertEquals(AlarmManager.INTERVAL_DAY, uploads.get(0).getIntervalMs());

        // Sending the first alarm's saved intent delivers it as the alarm would, and the upload
        // then sets SyncManager's auto-sync upload flag.
        app.sendBroadcast(shadowOf(uploads.get(0).operation).getSavedIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(SyncManager.getInstance().isAutoSyncUploadFlag());
    }
}
