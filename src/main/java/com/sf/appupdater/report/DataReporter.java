/*
 * Collects a snapshot of app, device, storage, memory and network details as a JSON string and
 * posts it to Config.DATA_REPORT_URL. The payload is built on the calling thread inside post(), so
 * its values reflect the moment of that call. The HTTP work then runs as a ReportTask on the
 * executor shared through AppUpdater. ReportTask retries every 15 seconds until the server answers
 * with a JSON body whose success flag is true.
 */
package com.sf.appupdater.report;

import android.content.Context;
import android.text.TextUtils;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Config;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.common.okhttp.OkHttpManager;
import com.sf.appupdater.utils.AppUtils;
import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;

import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReporter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Pause between report attempts in milliseconds: 15 * 1000 = 15000, i.e. 15 seconds.
     */
    private static final long WAIT_TIME = 15 * 1000;

    private Context context;
    private ExecutorService executorService;
    private String appKey;
    private String appCode;
    private SharedPreferencesManager sharedPreferencesManager;

    public DataReporter(Context context, String appKey, String appCode) {
        // Keeps the application context, so the reporter and its queued tasks do not hold on to an
        // Activity passed in by the caller.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appCode = appCode;
        // Reports run on the AppUpdater-wide executor, so a report that keeps retrying occupies
        // one of its threads until it succeeds.
        this.executorService = AppUpdater.sharedInstance().executorService();
        this.sharedPreferencesManager = new SharedPreferencesManager(this.context);
    }

    /**
     * Each call captures a fresh payload and queues an independent task, so two calls send two
     * reports that retry separately.
     */
    public void post() {
        ReportTask task = new ReportTask(context, getString());
        executorService.execute(task);
    }

    /**
     * An interrupt is only printed, so the caller's retry loop carries on after it.
     */
    private static void delay(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * If any put throws JSONException, the fields added before it are still returned, so the
     * server may receive a partial object.
     */
    private String getString() {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", appKey)
                    .put("appCode", appCode)
                    .put("appId", context.getPackageName())
                    .put("deviceId", DeviceId.getDeviceId(context))
                    .put("userId", sharedPreferencesManager.getUserId())
                    .put("versionCode", AppUtils.getVersionCode(context))
                    .put("versionName", AppUtils.getVersionName(context))
                    .put("os", 0)
                    .put("osVersion", DeviceUtils.getVersion())
                    .put("manufacture", DeviceUtils.getManufacturer())
                    .put("model", DeviceUtils.getModel())
                    .put("channel", sharedPreferencesManager.getChannel())
                    .put("location", sharedPreferencesManager.getLocation())
                    .put("totalDisk", DeviceUtils.getSdcardTotalSpace())
                    .put("freeDisk", DeviceUtils.getSdcardAvailableSpace())
                    .put("totalMemory", DeviceUtils.getTotalRAM(context))
                    .put("freeMemory", DeviceUtils.getFreeRAM(context))
                    .put("heapSize", AppUtils.getHeapSize(context))
                    .put("freeHeapSize", AppUtils.getFreeHeapSize())
                    .put("allocatedHeapSize", AppUtils.getAllocatedHeapSize())
                    .put("networkType", NetworkUtils.getNetworkType(context))
                    .put("carrier", NetworkUtils.getCarrier(context));

            // On Wi-Fi the strength is the Wi-Fi signal level; otherwise it is the value held by
            // AppUpdater's shared instance.
            if (NetworkUtils.isWifi(context)) {
                json.put("strength", NetworkUtils.getWifiSignalLevel(context));
            } else {
                json.put("strength", AppUpdater.sharedInstance().getSignalLevel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Static nested class, so the task keeps no reference to the outer DataReporter, only the
     * context and the prepared body.
     */
    private static class ReportTask implements Runnable {
        private Context context;
        private String content;

        ReportTask(Context context, String content) {
            this.context = context;
            this.content = content;
        }

        @Override
        public void run() {
            boolean success = false;
            // There is no attempt limit; the loop ends only when an attempt succeeds.
            while (!success) {
                Logger.d("Tag.AppUpdater", "data report content=" + content);
                RequestBody body = RequestBody.create(JSON, content);
                Request request = new Request.Builder()
                        .url(Config.DATA_REPORT_URL)
                        .post(body)
                        .build();
                Call call = OkHttpManager.getInstance(context).getOkHttpClient().newCall(request);
                try {
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        // string() reads and closes the body. A 2xx response with an empty body or
                        // with success false counts as a failure and is retried.
                        String res = response.body().string();
                        Logger.d("Tag.AppUpdater", "data report response=" + res);
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject json = new JSONObject(res);
                            // getBoolean throws when the key is missing or is not a boolean, and
                            // the catch below turns that into another retry.
                            if (json.getBoolean("success")) {
                                success = true;
                            }
                        }
                    } else {
                        // Closing the body of a non-2xx response releases the connection before
                        // the next attempt.
                        response.body().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!success) {
                    Logger.w("Tag.AppUpdater", "data report failed");
                    DataReporter.delay(WAIT_TIME); // 15秒后重试
                }
            }
        }
    }
}
