/*
 * Records the timing of network requests as analytics events. setEndTime passes a request's
 * enqueue, start and end times to recordRequest. recordRequest builds a string map of timestamps,
 * derived durations, error details and current network status, then hands it to SfGatherManager as
 * event "8000". setSfGather must be called before any recording, because recordRequest reads the
 * employee number and common segmentation from that instance. recordBadNetworkError is a separate
 * path: it uses the shared pingTime to allow at most one probe per 3000 ms window, then connects
 * to two fixed HTTPS addresses and logs the outcomes.
 */
package com.elmelix.unite.business.base;

import android.text.TextUtils;

import com.elmelix.unite.business.analytics.ISfGather;
import com.elmelix.unite.business.analytics.SfGatherManager;
import com.elmelix.unite.business.base.net.badnet.NetworkStatusEmitter;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;
import com.elmelix.unite.comui.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class NetworkTimeRecord {
    /**
     * Wall-clock ms of the last probe that was let through, read and written only under the class
     * lock. It starts at 0, so the first probe always passes the window check.
     */
    private static long pingTime;
    private static ISfGather sfGather;
    /**
     * Serves both as the minimum gap between probes and, cast to int, as the connect timeout in
     * test.
     */
    private static final long INTERAL_TIME = 3000;
    public static final String MSG_ID="msgid";


    public static void setSfGather(ISfGather sfgather){
        sfGather = sfgather;
    }

    /**
     * endTime is in ms. Success and failure are recorded the same way.
     */
    public static void setEndTime(String url, int taskId,String msgId, long enqueueTime, long startTime, long endTime, String result, int errorCode, String errorMsg) {
        // The match against "success" is exact and case-sensitive, and a null result simply fails
        // it. Both branches pass msgId before taskId, which is the reverse of this method's
        // parameter order.
        if (TextUtils.equals("success", result)) {
            recordRequest(url,msgId, taskId, enqueueTime, startTime, endTime, result, errorCode, errorMsg);
        } else {
            recordRequest(url,msgId, taskId, enqueueTime, startTime, endTime, result, errorCode, errorMsg);
        }
    }

    private static void recordBadNetworkError(String url, String msgId, int taskId, int errorCode, String errorMsg) {
        // Reading and updating pingTime happen in one locked block, so two callers in the same
        // window cannot both start a probe. Example: pingTime 10000 and now 12500 gives dis 2500,
        // which is below 3000, so the call only logs and returns. At now 13000, dis is 3000, the
        // call proceeds and pingTime becomes 13000.
        synchronized (NetworkTimeRecord.class) {
            long dis = System.currentTimeMillis() - pingTime;
            if (dis < INTERAL_TIME) {
                BusinessLogUtils.d("NetworkTimeRecord---小于3秒-----\n  url: %s\n  msgId: %s\n  taskId: %d\n  networkStatus: %s\n  Response Error code: %d  ErrorMsg: %s", url, msgId, taskId, NetworkInfo.getNetworkInfo().getNetworkStatus(), errorCode, errorMsg);
                return;
            }
            pingTime = System.currentTimeMillis();
        }

        // The body runs once subscribe() is called at the end of the chain. It emits no value, and
        // the probe results only go to the log.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                long startTime = System.currentTimeMillis();
                // The two probes run one after the other, each allowed up to 3000 ms to connect,
                // so the logged dis covers both.
                String baiduResult = test("https://www.baidu.com");
                String sfResult = test("https://www.courier-check.example");
                BusinessLogUtils.d("NetworkTimeRecord---recordBadNetworkError---ping-----\n  url: %s\n  msgId: %s\n  taskId: %d\n  startTime: %s\n  endTime: %s\n  dis: %s\n  networkStatus: %s\n  pingResult: %s\n  Response Error code: %d  ErrorMsg: %s\n  ", url, msgId, taskId, DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"), DateUtil.getDateAndTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), (System.currentTimeMillis() - startTime) + "ms", NetworkInfo.getNetworkInfo().getNetworkStatus(), "ping baidu: " + baiduResult + ", ping www.courier-check.example " + sfResult, errorCode, errorMsg);
            }
        }).compose(SchedulerHelper.applyObservableScheduler()).subscribe();
    }

    private static void recordRequest(String url, String msgId, int taskId, long enqueueTime, long startTime, long endTime, String result, int errorCode, String errorMsg) {
        // A null or empty msgId is stored as "", so the map never holds a null for this key.
        String mMsgId = TextUtils.isEmpty(msgId) ? "" :  msgId;
        Map<String, String> map = new HashMap<>();
        map.put("eventname", "接口调用时长");
        map.put("eventtype", "8000");
        map.put("request_result", result);
        map.put("request_url", url);
        map.put("request_msgid", mMsgId);
        map.put("request_taskId", taskId + "");
        map.put("request_username", sfGather.getEmpNum());
        map.put("request_enqueueTime", DateUtil.getDateAndTime(enqueueTime));
        map.put("request_startTime", DateUtil.getDateAndTime(startTime));
        map.put("request_endTime", DateUtil.getDateAndTime(endTime));
        // The durations are plain differences. Example: enqueue 1000, start 1200, end 1700 give
        // "200ms", "500ms" and "700ms". Times passed out of order produce negative values.
        map.put("request_enqueueTime2startTime", (startTime - enqueueTime) + "ms");
        map.put("request_startTime2endTime", (endTime - startTime) + "ms");
        map.put("request_enqueueTime2EndTime", (endTime - enqueueTime) + "ms");
        map.put("request_errorCode", errorCode + "");
        map.put("request_errorInfo", errorMsg);
        map.put("request_isNetAvailable", NetworkStatusEmitter.getInstance().isAvailable() + "");
        map.put("request_networkStatusInfo", NetworkStatusEmitter.getInstance().networkInfo());
        try {
            // The common attributes are added after the request keys, so any key they share
            // overwrites the value set above.
            map.putAll(sfGather.generateSimpleSegmentation());
        } catch (Exception e) {
            BusinessLogUtils.d("NetworkTimeRecord---添加通用属性---exception = %s", e.getMessage());
        } finally {
            // Running in finally sends the event even when gathering the common attributes throws.
            SfGatherManager.getInstance().trackEvent("8000", NetworkTimeRecord.class, map);
        }
    }

    /**
     * Only checks that a connection can be opened within 3000 ms, with no request sent or response
     * read. Returns "success" when connect completes, otherwise the exception message, which can
     * be null.
     */
    private static String test(String ip) {
        try {
            URL url = new URL(ip);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout((int) INTERAL_TIME);
            conn.connect();
            return "success";
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
