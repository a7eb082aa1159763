/*
 * Reacts to request failures whose message looks like a connection failure, and logs them with a
 * cause that depends on the current network. With no network nothing is logged. On WIFI or with no
 * usable connection, the failure is logged at once. Otherwise a three-packet ping is run through
 * an Observable to see whether an outside host is reachable. These pings are throttled through the
 * shared static pingTime to one per three seconds. The throttle is only reached on a thread named
 * "main" or through a Runnable posted to AppContext's handler.
 */
package com.elmelix.unite.business.utils.monitor;

import com.elmelix.unite.business.BaseProvider;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.net.badnet.NetUtils;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NetworkMonitor {
    private static long pingTime;
    private static final long INTERAL_TIME=3000;//时间间隔

    public static void networkMonitor(String url ,int taskId,int errorCode,String errorMsg){
        // Captured as a final local so the posted Runnable and the ping body can both use it.
        final String empNum = BaseProvider.getInstance().getUserInfo().getEmpNum();

        // The matching is case-sensitive, which is why both spellings of "connect to" are listed;
        // any other message is dropped without a log.
        if (errorMsg.contains("UnknownHostException") || errorMsg.contains("timeout")
                || errorMsg.contains("Failed to connect to") || errorMsg.contains("failed to connect to")){
            String type = NetworkInfo.getNetworkInfo().getNetworkType();
            if ("NONE".equalsIgnoreCase(type)){
                //无网
                return;
            }else if ("WIFI".equalsIgnoreCase(type)){
                // Start and end are both taken now, so the logged duration is about 0 ms.
                recordBadNetworkTime(empNum,url,taskId,DateUtil.getCurrentTime(),DateUtil.getCurrentTime(),errorCode,errorMsg,"当前网络是WIFI");
            }else if(!NetUtils.isNetworkConnected()) {
                recordBadNetworkTime(empNum,url,taskId,DateUtil.getCurrentTime(),DateUtil.getCurrentTime(),errorCode,errorMsg,"网络不可用");
            }else {
                // Callers off the main thread hand the work to AppContext's handler, so the
                // throttle check below runs in one place.
                if ("main".equalsIgnoreCase(Thread.currentThread().getName())){
                    networkMonitorInner(empNum, url, taskId, errorCode, errorMsg);
                }else {
                    AppContext.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            networkMonitorInner(empNum, url,taskId,errorCode, errorMsg);
                        }
                    });
                }
            }
        }
    }

    private static void networkMonitorInner(final String empNum, final String url,
                                            final int taskId, final int errorCode, final String errorMsg) {
        // pingTime starts at 0, so the first call passes; if the last ping was at 10,000 ms, a
        // call at 12,500 gives 2,500 < 3,000 and is dropped, and one at 13,000 passes.
        if ((System.currentTimeMillis() - pingTime)<INTERAL_TIME){
            //如果距离上次ping时间小于3秒过滤该请求
            return;
        }
        // The stamp is set before the ping starts, so the three-second window counts from the
        // start and not from the end.
        pingTime = System.currentTimeMillis();
        // The emitter is never used; the Observable only carries the ping body to the scheduler
        // from SchedulerHelper, and the bare subscribe() starts it.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                long startTime = System.currentTimeMillis();
                try {
                    Process process = Runtime.getRuntime().exec("ping -c 3 www.baidu.com");
                    // waitFor blocks until the ping process exits, which takes at least as long as
                    // its three echo requests.
                    int exitCode = process.waitFor();
                    String exception = "";
                    // Exit codes 0, 1 and 2 get labels; any other code logs an empty label.
                    if (exitCode == 0) {
                        exception = "success";
                    }else if (exitCode == 1) {
                        exception = "wifi-但是未认证";
                    }else if (exitCode == 2) {
                        exception = "没有网络";
                    }
                    recordBadNetworkTime(empNum, url, taskId, startTime, System.currentTimeMillis(), errorCode, errorMsg, exception);
                } catch (Exception exception) {
                    // A failure in exec or waitFor logs the exception's message as the label
                    // instead.
                    recordBadNetworkTime(empNum, url, taskId, startTime, System.currentTimeMillis(), errorCode, errorMsg, exception.getMessage());
                }
            }
        }).compose(SchedulerHelper.<Long>applyObservableScheduler())
                .subscribe();
    }

    private static void recordBadNetworkTime(String empNum, String url, int taskId, long startTime,
                                             long endTime, int errorCode, String errorMsg, String exception) {
        // For example, start 1,000 and end 4,200 give 3200, which is logged as "3200ms".
        long disTime = endTime - startTime;
        BusinessLogUtils.d("网络异常时访问百度接口进行测试-----\n url: %s\n taskId: %d\n startTime: %s\n endTime: %s\n disTime: %s\n " +
                        "empNum: %s\n errorCode: %d\n errorMsg: %s\n " +
                        "exception: %s\n ",
                url, taskId,
                DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                disTime + "ms",
                empNum, errorCode, errorMsg, exception);
    }

}
