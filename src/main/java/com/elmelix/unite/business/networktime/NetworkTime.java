/*
 * Obtains a network time by reading the HTTP Date header from several sites, and keeps a recorded
 * time string in shared preferences as a fallback. getNetworkStandardTime zips five one-shot
 * requests, each emitting a single date or -1, and returns the largest. recordTime and
 * getRecordTime write and read the stored value under the key recordtime. No scheduler is applied
 * here, so the blocking connections run on whatever thread subscribes.
 */
package com.elmelix.unite.business.networktime;

import android.text.TextUtils;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function5;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 网络时间的获取，以及记录
 */
public class NetworkTime {

    //网络时间的下限，不晚于该值的网站时间视为无效
    public static final String baseTime =  "1571366567" + "000";

    /**
     * Sites queried for their Date header; only the response header is used, and the page body is
     * never read.
     */
    private static final String webbaidu = "http://www.baidu.com";
    private static final String webtaobao = "http://www.taobao.com";
    private static final String webntsc = "http://www.ntsc.ac.cn";
    private static final String web360 = "http://www.360.cn";


    /**
     * 网络时间入口
     */
    public static Observable<Long> getNetworkStandardTime() {
        // Each call builds a cold Observable, so no connection opens until the zip below is
        // subscribed; the last URL is requested twice.
        Observable baiduTime = getWebsiteDatetime(webbaidu);
        Observable taobaoTime = getWebsiteDatetime(webtaobao);
        Observable ntscTime = getWebsiteDatetime(webntsc);
        Observable time360 = getWebsiteDatetime(web360);
        Observable time360Again = getWebsiteDatetime(web360);
        return Observable.zip(baiduTime, taobaoTime, ntscTime, time360, time360Again, new Function5<Long, Long, Long, Long, Long, Long>() {
            @Override
            public Long apply(Long baiduTime, Long taobaoTime, Long ntscTime, Long time360, Long time360Again) throws Exception {
                // Takes the maximum of the five values. Failed sources emit -1, so (-1, -1, T, -1,
                // -1) yields T, and -1 comes out only when every source failed or was rejected.
                long maxTime = Math.max(baiduTime, taobaoTime);
                maxTime = Math.max(maxTime, ntscTime);
                maxTime = Math.max(maxTime, time360);
                maxTime = Math.max(maxTime, time360Again);
                return new Long(maxTime);
            }
        });
    }

    /**
     * 获取网络时间
     * @param webUrl
     */
    private static Observable<Long> getWebsiteDatetime(final String webUrl) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                long date = -1;
                try {
                    URL url = new URL(webUrl);// 取得资源对象
                    URLConnection uc = url.openConnection();// 生成连接对象
                    // Only the connect phase is limited, to 3000 ms.
                    uc.setConnectTimeout(3*1000);// 设置超时时间
                    uc.connect(); // 发出连接
                    date = uc.getDate(); // 取得网站日期时间
                    //防止网络连接是正常的，但是返回时间不对的情况
                    if (date > 0 && date <= Long.valueOf(baseTime)){
                        // A date at or below baseTime is replaced by -1. getDate returns 0 when
                        // there is no Date header, and that 0 passes through unchanged.
                        date = -1;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or a caught exception, so each source emits one value and
                    // completes, which zip needs before it can combine all five.
                    emitter.onNext(date);
                    emitter.onComplete();
                }
            }
        });

    }


    /**
     * 记录当前时间
     * @param tempTime
     */
    public static void recordTime(String tempTime) {
        synchronized (NetworkTime.class) {
            // Empty strings are ignored, so a stored value is never overwritten with nothing.
            if (!TextUtils.isEmpty(tempTime)) {
                SharePreferencesUtil.putString(AppContext.getAppContext(), "recordtime", tempTime);
            }
        }
    }


    /**
     * 获取系统time，网络未取回时，用这个时间
     */
    public static long getRecordTime() {
        String tempTime = SharePreferencesUtil.getString(AppContext.getAppContext(), "recordtime");
        long timeMillis = System.currentTimeMillis();
        // Falls back to the device clock when nothing is stored. A stored value must parse as a
        // long, or Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(tempTime)) {
            timeMillis = Long.valueOf(tempTime);
        }
        return timeMillis;
    }

    public static void recordTimeForString(String simpleInfo){
    }

}
