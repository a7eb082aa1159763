/*
 * Runs an hour-long countdown that keeps the grab-order switch turned off. Each one-second tick
 * posts the remaining time to a shared LiveData, and when the countdown finishes the switch turns
 * back on. GrabTaskMarketManager drives it through action codes and keeps a single timer in a
 * static field. It saves the off state in shared preferences as false_<start millis>_<username>,
 * so ACTION_ON_CREATE can resume the remaining time after a restart. getGrabTaskMarketBean reads
 * that entry back, treating a missing, malformed or expired entry, or one saved by another user,
 * as on.
 */
package com.elmelix.unite.digitalplatform.module.mine.service;

import android.arch.lifecycle.MutableLiveData;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 丰小哥抢单任务
 */
public class GrabTaskMarketTask extends CountDownTimer {


    /**
     * 默认是给予用户最长的倒计时
     *
     * @param millisInFuture 倒计时的总毫秒数
     */
    public GrabTaskMarketTask(long millisInFuture) {
        //参数一：总毫秒数（例如60000就是60秒）
        //参数二：周期（1000毫秒，也就是1秒）
        super(millisInFuture, 1000);
    }

    /**
     * Posts (false, remaining ms) once per tick; postValue hands the value to LiveData observers
     * on the main thread.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        DigitalplatformLogUtils.d("GrabTaskMarketTask-----onTick()-----millisUntilFinished: " + millisUntilFinished);
        // 向LiveData post值
        GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(false, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        DigitalplatformLogUtils.d("GrabTaskMarketTask-----onFinish()");
        // Removes the saved entry before posting on, so a later ACTION_ON_CREATE does not restart
        // the timer.
        GrabTaskMarketTask.GrabTaskMarketManager.setGrabTaskMarketStatus(true, 0);
        GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
    }

    // 获取本地化string状态
    public static String getGrabTaskMarketStatus() {
        // Returns the raw stored string; getGrabTaskMarketBean does all of the parsing.
        return SharePreferencesUtil.getString(AppContext.getAppContext(), "GRAB_TASK_MARKET");
    }

    // 抢单状态管理类
    public static class GrabTaskMarketManager {
        /**
         * The single live timer, which every action either replaces or cancels; the default
         * duration below is 1000 * 3600 = 3,600,000 ms, one hour, and fits in an int before the
         * cast.
         */
        private static GrabTaskMarketTask grabTaskMarketTask;
        // 默认是一小时的倒计时，倒计时结束后恢复抢单状态
        public static long orderTaskDisableNotifyDuration = (long) (1000 * 3600 * 1);

        //打开任务
        public static final int GRAB_TASK_MARKET_ON = 0;
        //关闭任务
        public static final int GRAB_TASK_MARKET_OFF = 1;
        // app进行被回收后重新开启 onCreate()
        public static final int ACTION_ON_CREATE = 2;
        // APP pause
        public static final int ACTION_ON_DESTROY = 3;

        /**
         * 抢单状态 -- 动作执行
         *
         * @param action
         */
        public static void grabTaskMarketManager(int action) {
            // ON cancels any running timer, removes the saved entry and posts on at once.
            if (action == GRAB_TASK_MARKET_ON) {
                // 开启抢单状态
                // 取消定时器(为防止multi-timer设置)
                if (grabTaskMarketTask != null) {
                    grabTaskMarketTask.cancel();
                    grabTaskMarketTask = null;
                }
                // 设置抢单状态
                setGrabTaskMarketStatus(true, 0);
                // 向liveData 发送数据
                GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
            } else if (action == GRAB_TASK_MARKET_OFF) {
                // 关闭抢单状态开始本地化存储
                if (grabTaskMarketTask != null) {
                    // Cancels the old timer before replacing it, so two countdowns never post at
                    // the same time.
                    grabTaskMarketTask.cancel();
                }
                grabTaskMarketTask = new GrabTaskMarketTask(orderTaskDisableNotifyDuration);
                grabTaskMarketTask.start();
                // Saves the start time rather than the end time; getGrabTaskMarketBean later works
                // out the remaining time from it.
                setGrabTaskMarketStatus(false, System.currentTimeMillis());
            } else if (action == ACTION_ON_CREATE) {
                // APP 再次打开，获取本地状态判断
                if (!getGrabTaskMarketBean().granTaskMarketStatus) {
                    // Here pointTime holds the remaining milliseconds, not a timestamp. For
                    // example, if the switch was turned off 20 minutes ago, the timer gets
                    // 3,600,000 − 1,200,000 = 2,400,000 ms.
                    grabTaskMarketTask = new GrabTaskMarketTask(getGrabTaskMarketBean().pointTime);
                    grabTaskMarketTask.start();
                }
            } else if (action == ACTION_ON_DESTROY) {
                // Stops the timer without touching the saved entry, so the off state survives
                // until ACTION_ON_CREATE resumes it; it then posts on.
                if (grabTaskMarketTask != null) {
                    grabTaskMarketTask.cancel();
                    grabTaskMarketTask = null;
                }
                //  加个这个数据更新，防止app回收后于用户再次开启之间有数据不流通的情况(因为如果APP未恢复，这条数据是没有办法灌数据的)
                GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
            }
        }

        // 抢单状态写入
        public static void setGrabTaskMarketStatus(boolean connectStatus, long pointTime) {
            // A true status removes the key, so a missing entry means on. A false status writes
            // the literal "false", the time and the username, joined by "_".
            if (connectStatus) {
                // 开启抢单状态时移除存储的key
                SharePreferencesUtil.removeKey(AppContext.getAppContext(), "GRAB_TASK_MARKET");
            } else {
                SharePreferencesUtil.putString(AppContext.getAppContext(), "GRAB_TASK_MARKET", connectStatus + "_" + pointTime + "_" + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            }
        }

        // 获取抢单状态  默认是打开抢单状态
        public static GrabTaskMarketBean getGrabTaskMarketBean() {
            String grabTaskMarketStatus = getGrabTaskMarketStatus();
            // A missing or empty entry means on, which is the default.
            if (TextUtils.isEmpty(grabTaskMarketStatus)) {
                return new GrabTaskMarketBean(true, 0);
            } else {
                if (!grabTaskMarketStatus.contains("_")) {
                    // 不包含"_"，不是正常的数据格式
                    return new GrabTaskMarketBean(true, 0);
                } else if (grabTaskMarketStatus.split("_").length < 3) {
                    return new GrabTaskMarketBean(true, 0);
                } else {
                    String[] split = grabTaskMarketStatus.split("_");
                    // An entry saved under another username is removed, and the switch counts as
                    // on for the current user.
                    if (!UserInfoManager.getInstance().getCourierUserInfo().getUsername().equals(split[2])) {
                        setGrabTaskMarketStatus(true, 0);
                        return new GrabTaskMarketBean(true, 0);
                    }
                    if ("true".equals(split[0])) {
                        // 为真
                        return new GrabTaskMarketBean(true, 0);
                    } else {
                        // If the second part is not a number, Long.valueOf throws a
                        // NumberFormatException, and this method does not catch it.
                        long pointTime = Long.valueOf(split[1]);
                        long grabTaskMarketTimer = System.currentTimeMillis() - pointTime;
                        // 超过默认设置值，直接取消定时器
                        if (grabTaskMarketTimer > orderTaskDisableNotifyDuration) {
                            setGrabTaskMarketStatus(true, 0);
                            return new GrabTaskMarketBean(true, 0);
                        } else {
                            return new GrabTaskMarketBean(false, orderTaskDisableNotifyDuration - (System.currentTimeMillis() - pointTime));
                        }
                    }
                }
            }
        }
    }

    // 封装一个抢单观察数据
    public static class GrabTaskMarketBean {
        /**
         * true means grabbing is on; pointTime is 0 when on and the remaining milliseconds when
         * off.
         */
        public boolean granTaskMarketStatus;
        public long pointTime;

        public GrabTaskMarketBean(boolean switchStatus, long pointTime) {
            granTaskMarketStatus = switchStatus;
            this.pointTime = pointTime;
        }
    }

    // 封装单例liveData
    public static class GrabTaskMarketObservable extends MutableLiveData<GrabTaskMarketBean> {
        /**
         * volatile, together with the second null check inside the lock, ensures that only one
         * instance is created and that other threads see it fully built.
         */
        private static volatile GrabTaskMarketObservable instance = null;

        public static GrabTaskMarketObservable getInstance() {
            if (instance == null) {
                synchronized (GrabTaskMarketObservable.class) {
                    if (instance == null) {
                        instance = new GrabTaskMarketObservable();
                    }
                }
            }
            return instance;
        }


        /**
         * The private constructor forces every caller to share the instance returned by
         * getInstance.
         */
        private GrabTaskMarketObservable() {

        }
    }
}
