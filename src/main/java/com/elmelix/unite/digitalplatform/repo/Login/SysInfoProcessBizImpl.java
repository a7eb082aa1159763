/*
 * Keeps the last Wi-Fi MAC in a private SharedPreferences file and uploads a MAC with the user
 * name and IMEI. The POST callback is wrapped in an RxJava 1 Observable.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 登录接口响应信息处理：wifiMac的本地存储读写、wifiMac的上传工作：
 * <br> 1、记录保存wifiMac; 2、读出wifiMac数据 3. 上传mac接口
 */
public class SysInfoProcessBizImpl {

    private static final String WIFI_MAC = "wifiMac";


    /**
     * wifiMac的本地存储工作：保存每次获得的wifiMac
     */
    public void saveWifiMac (Context context, String wifiMac) {
        SharedPreferences sf = context.getSharedPreferences("wifiMacRecorder", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, and each save overwrites the previous value under
        // the same key.
        sf.edit().putString("wifiMac", wifiMac).apply();
    }

    public String readWifiMac(Context context) {
        SharedPreferences sf = context.getSharedPreferences("wifiMacRecorder", Context.MODE_PRIVATE);
        // Returns null when no MAC has been saved yet.
        return sf.getString("wifiMac", null);
    }



    public Observable<String> uploadWifiMac(final String userName, final String imei, final String mac)  {
        // The request is built once per call, while the POST itself is sent again on every
        // subscription to the returned Observable.
        ComRequestConfig request = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/addAppMac"))
                .setBodyParam("username", userName)
                .setBodyParam("mac", mac)
                .setBodyParam("imei", imei);

        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Success emits the raw response body and then completes. Failure turns the code
                // and message into a BaseException and drops errDetails.
                ComRequestManager.sendPostHttpRequest(request, new ICallBack2() {
                    @Override
                    public void onSuccess(int reqID, String s) {
                        subscriber.onNext(s);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int reqID, String errCode, String errMsg, List<String> errDetails) {
                        subscriber.onError(new BaseException(errCode, errMsg));
                    }
                });
            }
        });
    }
}
