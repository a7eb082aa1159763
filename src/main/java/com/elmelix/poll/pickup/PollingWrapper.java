/*
 * Runs a timer that triggers the incremental task pull and tells other code whether polling is on.
 * startIncrePoll subscribes an RxJava interval that fires first after the given delay and then
 * every 10 seconds. Each tick checks the network, the user and the started flag before calling
 * DataSynByIncrNoPageWrapper.handleBegainGetTaskData. stopIncrePoll unsubscribes and clears the
 * flag, which the batch sync loops read through isStart to abandon pending batches.
 */
package com.elmelix.poll.pickup;

import android.text.TextUtils;

import com.sf.utils.NetworkUtils;
import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 增量数据轮询
 */
public class PollingWrapper {

    private static PollingWrapper instance;
    //subscription
    private Subscription mSubScribePoll;
    //默认停止定时任务
    private boolean isStart = false;

    public static PollingWrapper getInstance() {
        if (instance == null) {
            synchronized (PollingWrapper.class) {
                if (instance == null) {
                    instance = new PollingWrapper();
                }
            }
        }
        return instance;
    }


    public void startIncrePoll(final String userId, final String token, long delayMillions) {
        // Ignored while already started or without a user, so repeated calls never stack a second
        // timer.
        if (TextUtils.isEmpty(userId) || isStart) {
            return;
        }


        OffLineLogUtils.d("startIncrePoll userId=%s", userId);

        if (mSubScribePoll == null || mSubScribePoll.isUnsubscribed()) {

            OffLineLogUtils.d("poll Incre  begain ");
            isStart = true;
            // The first tick comes after delayMillions and then one every 10,000 ms. interval
            // emits on RxJava's computation scheduler by default, so onNext and the pull it starts
            // run there.
            mSubScribePoll = Observable.interval(delayMillions, 10000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                            OffLineLogUtils.d("Subscriber onCompleted poll,thread=" + Thread.currentThread().getName());
                        }

                        @Override
                        public void onError(Throwable e) {

                            OffLineLogUtils.d("Subscriber onError poll,thread=" + Thread.currentThread().getName());
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Exceptions are caught here because one escaping onNext would end the
                            // subscription and stop polling.
                            try {

                                // 1.是否有网络
                                if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                                    OffLineLogUtils.e("cur poll not network");
                                    return;
                                }
                                // 2.绑定userid
                                if (TextUtils.isEmpty(userId)) {
                                    OffLineLogUtils.d("userId is empty");
                                    return;
                                }

                                // 3.检查用户 是否已经登出
                                if (!isStart) {
                                    OffLineLogUtils.e("has unRegister");
                                    return;
                                }
                                // 拉取数据
                                DataSynByIncrNoPageWrapper.getInstance().handleBegainGetTaskData(userId, token);

                            } catch (Exception e) {
                                BusinessLogUtils.e(e, e.getMessage());
                                OffLineLogUtils.e(e, "startOffLineRequestPoll is error");
                            }
                        }
                    });
        } else {
            OffLineLogUtils.d("poll  Incre is already run ");
        }
    }

    /**
     * 暂停轮询
     */
    public void stopIncrePoll() {
        OffLineLogUtils.d(" call stopIncrePoll");

        // Only an active subscription is stopped, and isStart is reset in that case alone.
        if (mSubScribePoll != null && !mSubScribePoll.isUnsubscribed()) {
            OffLineLogUtils.d("stop stopIncrePoll poll");
            mSubScribePoll.unsubscribe();
            isStart = false;
        }
    }

    public boolean isStart() {
        return isStart;
    }

}
