/*
 * setUp initializes AppMonitor, marks a courier login for 01369001 in UserInfoManager, and builds
 * an activity. Each test then sends a broadcast and idles the main looper so the app's receivers
 * react. The clock test records a time ahead of now, which makes the phone look behind, and
 * expects a logout dialog on the next poll alarm. The kick test registers message handlers afresh
 * and sends a 501 push twice: a stale one must start nothing, and a fresh one must toast and start
 * the login screen. Results are read through the application's next started intent, which is
 * compared by its action.
 */
package com.elmelix.unite.digitalplatform.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.message.MessageRegisterTask;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.facebook.soloader.SoLoader;
import com.sf.db.push.PushBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app is logged out when the phone clock runs more than 5 minutes behind the last time it
 * recorded (checked on every poll alarm), and when the account is signed in elsewhere (a fresh kick
 * push); both end on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMonitorTest {

    /**
     * The login screen is started by this action, so assertions compare getAction() rather than a
     * component.
     */
    private static final String LOGIN = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        // AppMonitor is initialized before the login state is set up, and each test needs it
        // running to react to the broadcasts.
        AppMonitor.init();
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        UserBean user = new UserBean();
        user.setRes(courier);
        // The user bean's res carries the courier info, giving the logged-in state a username.
        users.updateUserBean(user);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The logout's own requests (the login prompt) end within the test. */
    @After
    public void settle() throws InterruptedException {
        Screens.settle();
    }

    /**
     * Returns and consumes the next intent the application started, or null when nothing was
     * started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void clockBehindTheRecordedTimeAsksToLogOutOnTheNextPoll() {
        // Records a time 400000 ms (6 min 40 s) ahead of now, so the phone clock is more than 5
        // minutes behind it.
        NetworkTime.recordTime(String.valueOf(System.currentTimeMillis() + 400000));
        // A pull alarm with id OrderPull, restricted to this package, triggers the check.
        app.sendBroadcast(new Intent("com.elmelix.unite.action.alarm.pull").setPackage(app.getPackageName())
                .putExtra("alarmId", "OrderPull"));
        ShadowLooper.idleMainLooper();

        CustomDialogNew dialog = (CustomDialogNew) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so the only way on is its positive button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getBtnPositive().performClick();
        assertEquals(LOGIN, nextStarted().getAction());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void freshKickPushLogsOutAndAStaleOneIsIgnored() throws Exception {
        // MsgHandlerManager is a singleton, so its handler list is emptied first; otherwise
        // handlers registered by earlier tests would also receive the pushes.
        ReflectionHelpers.setField(MsgHandlerManager.getInstance(), "msgHandlerList", new ArrayList<MessagerHandle>());
        new MessageRegisterTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }
        });
        // createTime has one-second resolution and a fixed locale, in the form yyyy-MM-dd
        // HH:mm:ss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        PushBean stale = new PushBean();
        stale.content = "{\"pushMessageType\":\"501\"}";
        // A push created 120000 ms (2 minutes) ago counts as stale, so nothing is started.
        stale.createTime = format.format(new Date(System.currentTimeMillis() - 120000));
        app.sendBroadcast(new Intent("com_sf_tcp_push_action").putExtra("result", stale));
        ShadowLooper.idleMainLooper();
        assertEquals(null, nextStarted());

        PushBean kick = new PushBean();
        kick.content = "{\"pushMessageType\":\"501\"}";
        // A push created now is fresh, so it logs out: a toast first, then the login screen.
        kick.createTime = format.format(new Date());
        app.sendBroadcast(new Intent("com_sf_tcp_push_action").putExtra("result", kick));
        ShadowLooper.idleMainLooper();
        assertEquals("您的账号在其它设备登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LOGIN, nextStarted().getAction());
    }
}
