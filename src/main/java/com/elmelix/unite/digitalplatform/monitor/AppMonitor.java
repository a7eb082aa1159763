/*
 * Keeps one app-wide exception status and turns a non-zero status into a user-facing toast or a
 * blocking dialog that logs the user out. The statuses set in this class are 1 for a token error,
 * 2 for a phone clock found running behind the recorded time, and 3 for a check made before init()
 * was called. Detection comes from setTokenError, checkAppStatus and the public clock check. All
 * of them end in checkThreadAndShow, which moves display to the main thread. Handling a status
 * resets it to 0 and clears isShow so later checks can report again. init() has to run before
 * checkAppStatus, or every check reports status 3.
 */
package com.elmelix.unite.digitalplatform.monitor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DeliveryEventUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.PickupEventUtils;

import java.util.HashMap;
import java.util.Map;

public class AppMonitor {
    /**
     * Set only by init() and never cleared.
     */
    private static volatile boolean isInit        = false;
    /**
     * True while the blocking dialog is up; checkThreadAndShow does nothing while it is set, so
     * only one dialog is shown at a time.
     */
    private static volatile boolean isShow        = false;
    /**
     * 5 × 60 × 1000 = 300000 ms, so the clock must lag the recorded time by five minutes or more
     * to count as abnormal.
     */
    private static final    long    interval      = 5 * 60 * 1000L;
    private static volatile int     exceptionStatus;

    /**
     * firstCheck only skips restarting the alarm process. The class lock keeps this from
     * interleaving with setTokenError.
     */
    public static void checkAppStatus(boolean firstCheck) {

        synchronized (AppMonitor.class) {
            // Evaluated on every call, so before init() even a status just reset to 0 becomes 3
            // again.
            if (!isInit) {
                exceptionStatus = 3;
            }
            // A pending status is reported again instead of running the clock check, which runs
            // only with no pending status and a logged-in user.
            if (exceptionStatus != 0) {
                checkThreadAndShow();
            } else if (UserInfoManager.getInstance().isLogin()) {
                if (!firstCheck) {
                    AlarmProcessManager.checkAndRestartAlarmProcess();
                }
                DigitalplatformLogUtils.d("get save time %d", NetworkTime.getRecordTime());
                checkPhoneTime(NetworkTime.getRecordTime());
            }
        }
    }

    /**
     * Only moves the recorded time forward. With 1000 recorded, a reading of 900 is dropped and
     * 1200 is stored, so the record holds the latest clock value seen.
     */
    public static void recordCurrentTime() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > NetworkTime.getRecordTime()) {
            NetworkTime.recordTime(String.valueOf(currentTime));
        }
    }

    /**
     * Sets status 1 before clearing login data, sending the logout events and cancelling the alarm
     * process, then tries to show the notice, all under the class lock.
     */
    public static void setTokenError() {
        synchronized (AppMonitor.class) {
            DigitalplatformLogUtils.d("setTokenError");
            exceptionStatus = 1;
            LoginHandle.getInstance().clearData();
            PickupEventUtils.sendLogoutEvent();
            DeliveryEventUtils.sendLogoutEvent();
            AlarmProcessManager.cancelAlarmProcess();
            checkThreadAndShow();
        }
    }

    public static void init() {
        isInit = true;
    }

    /**
     * Returns false when the clock lags standTime by at least the interval. For standTime
     * 1600000400000 and a clock of 1600000000000, the lag of 400000 is at least 300000, so status
     * becomes 2. A clock at or ahead of standTime leaves intervalTime at 0 and always passes, as
     * does any standTime at or below the fixed threshold.
     */
    private static boolean checkPhoneTime(long standTime) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = 0;
        if (currentTime < standTime && standTime > Long.valueOf("1571366567000")) {
            intervalTime = Math.abs(currentTime - standTime);
        }
        DigitalplatformLogUtils.d("checkPhoneTime.stand time : %d, phone time : %d, interval : %d", standTime, currentTime, intervalTime);
        if (intervalTime >= interval) {
            DigitalplatformLogUtils.d("phone time is not stand! exit app!");
            // Status 1 is never downgraded, so a token error keeps its toast-and-logout handling.
            if (exceptionStatus != 1) {
                exceptionStatus = 2;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phonetime", String.valueOf(currentTime));
            map.put("standtime", String.valueOf(standTime));
            map.put("intervalTime", String.valueOf(intervalTime));
            // This "type" value tells the gathered event apart from the public overload, which
            // sends a different one.
            map.put("type", "前后台切换侦测");
            map.put("system", "next");
            map.put("eventname", "时间异常埋点");
            map.put("eventtype", "10010");
            SfGatherHelper.trackEvent("10010", "时间异常埋点", SfGatherBiz.class.getSimpleName(), map);
            checkThreadAndShow();
            return false;
        }
        return true;
    }

    /**
     * Same test as the private overload, but it reads the stored time itself and runs without the
     * class lock or the init and login checks of checkAppStatus.
     */
    public static boolean checkPhoneTime() {
        long standTime = NetworkTime.getRecordTime();
        DigitalplatformLogUtils.d("checkPhoneTime get save time %d", standTime);
        long currentTime = System.currentTimeMillis();
        long intervalTime = 0;
        if (currentTime < standTime && standTime > Long.valueOf("1571366567000")) {
            intervalTime = Math.abs(currentTime - standTime);
        }
        DigitalplatformLogUtils.d("qq checkPhoneTime.stand time : %d, phone time : %d, interval : %d", standTime, currentTime, intervalTime);
        if (intervalTime >= interval) {
            DigitalplatformLogUtils.d("qq phone time is not stand! exit app!");
            if (exceptionStatus != 1) {
                exceptionStatus = 2;
            }
            Map<String, String> map = new HashMap<>();
            map.put("phonetime", String.valueOf(currentTime));
            map.put("standtime", String.valueOf(standTime));
            map.put("intervalTime", String.valueOf(intervalTime));
            map.put("type", "轮询");
            map.put("system", "next");
            map.put("eventname", "时间异常埋点");
            map.put("eventtype", "10010");
            SfGatherHelper.trackEvent("10010", "时间异常埋点", SfGatherBiz.class.getSimpleName(), map);
            checkThreadAndShow();
            return false;
        }
        return true;
    }

    /**
     * When the app is in the background or a dialog is already up, the status stays set, so the
     * next checkAppStatus reports it again.
     */
    private static void checkThreadAndShow() {
        DigitalplatformLogUtils.d("checkThreadAndShow");
        boolean isAppFront = ActivityLifeManager.getInstance().isAppFront();
        if (isAppFront && !isShow) {
            // Calls from other threads are posted to the main looper, because the toast and dialog
            // have to be shown on the UI thread.
            if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
                DigitalplatformLogUtils.e("main thread id : " + Looper.getMainLooper().getThread().getId() +
                        " current thread id : " + Thread.currentThread().getId());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog();
                    }
                });
            } else {
                showErrorDialog();
            }
        } else {
            DigitalplatformLogUtils.d("!isAppFront || isShow" + isAppFront);
        }
    }

    private static void showErrorDialog() {
        // While the login screen is current, every status except 4 is discarded without a message,
        // since the user is already at login.
        Activity activity = ActivityLifeManager.getInstance().currentActivity();
        if (activity instanceof LoginRegisterActivity && exceptionStatus != 4) {
            exceptionStatus = 0;
            isShow = false;
            return;
        }

        String title = "提示";
        String message;
        String buttonText;

        switch (exceptionStatus) {
            case 1:
                message = "您的账号在其它设备登录,请重新登录";
                buttonText = "重新登录";
                break;
            case 3:
                title = "警告";
                message = "侦测到您的账号存在异常情况（如运行期间，强制关闭必要权限！)。";
                buttonText = "退出登录";
                break;
            case 2:
                title = "手机时间异常";
                message = "检查到您的手机时间与标准时间不同，系统已记录您的数据已核查收、派件时效！！";
                buttonText = "退出登录，修正手机时间";
                break;
            default:
                message = "欢迎回到示例应用";
                buttonText = "确定";
        }

        // Status 1 gets only a toast. The finally block resets the state even if logout throws.
        if (exceptionStatus == 1) {
            DigitalplatformLogUtils.d("showLong");
            ToastUtils.showLong(activity, message);
            try {
                LoginHandle.getInstance().logout(false);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exceptionStatus = 0;
                isShow = false;
            }
        } else if (exceptionStatus == 2 || exceptionStatus == 3) {

            try {
                // The dialog cannot be cancelled or dismissed by touching outside, so the button,
                // which logs out and resets the state, is the only way out.
                CustomDialogNew cdn = new CustomDialogNew.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    LoginHandle.getInstance().logout(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    exceptionStatus = 0;
                                    isShow = false;
                                }
                            }
                        })
                        .create();
                cdn.setCanceledOnTouchOutside(false);
                cdn.setCancelable(false);
                cdn.show();
                // Set only after show() succeeds. If building or showing throws, isShow stays
                // false and the status stays set, so a later check retries.
                isShow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other status is cleared without showing anything.
            exceptionStatus = 0;
            isShow = false;
        }
    }
}
