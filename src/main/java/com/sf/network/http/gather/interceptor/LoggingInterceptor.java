/*
 * Times every request that passes through an OkHttp chain, then queues a JSON event with the
 * status code and elapsed milliseconds for batched upload. The constructor fills an UploadConfig
 * with this class's JsonMaker as serializer, a cache directory, the server URL and the certificate
 * mode. It also reads the app version and device id, passes the context to NetworkUtils, and
 * starts a ScheduleService with that config. intercept calls requestEnd, which builds one event
 * string with makeData and hands it to ScheduleService.addEvent. Later, JsonMaker wraps a batch of
 * stored event strings with the app and device fields through toJsonArray.
 */
package com.sf.network.http.gather.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.network.http.gather.xlog.EventEntity;
import com.sf.network.http.gather.xlog.EventMaker;
import com.sf.network.http.gather.xlog.NetworkUtils;
import com.sf.network.http.gather.xlog.ScheduleService;
import com.sf.network.http.gather.xlog.UploadConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {
    private final String url;

    /**
     * Copied into UploadConfig.uploadInterVal by initConfig.
     */
    private static final int UPLOAD_INTERVAL = 270000;

    /**
     * Reported as the code when proceed throws, so a failed call is still recorded with its
     * elapsed time.
     */
    private static final int OTHER_ERROR_CODE = -1;

    private final ScheduleService scheduleService;
    private int versionCode = 0;
    private String versionName = "0.0";
    private String deviceId;
    private String appCode = "";
    private String appKey = "";
    private static final byte ANDROID_OS = 0;
    /**
     * Inverted into UploadConfig.isHttpsSafe by initConfig.
     */
    private final boolean isIgnoreCert;

    /**
     * url and isIgnoreCert must be assigned before initConfig runs, because initConfig reads both
     * fields into the config; moving those assignments later would store null and the default
     * false.
     */
    public LoggingInterceptor(Context context,String url,String appKey,String appCode,boolean isIgnoreCert) {
        this.appKey = appKey;
        this.appCode = appCode;
        this.isIgnoreCert = isIgnoreCert;
        this.url = url;
        UploadConfig gather = initConfig(context);
        initAppParams(context);
        NetworkUtils.INSTANCE.injectContext(context);
        scheduleService = new ScheduleService(gather);
    }

    private void initAppParams(Context context) {
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        deviceId = DeviceId.getDeviceId(context);
    }


    /**
     * Returns 0 when the package lookup fails, so events then report versionCode 0.
     */
    public int getVersionCode(Context context) {
        int versionName = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private UploadConfig initConfig(Context context) {
        UploadConfig config = new UploadConfig();
        config.eventMaker = new JsonMaker();
        config.uploadInterVal = UPLOAD_INTERVAL;
        // Uses external cache storage first and falls back to internal cache when
        // getExternalCacheDir returns null, such as when external storage is unavailable.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        config.uploadDir = cacheDir.getAbsolutePath();
        config.serverUrl = url;
        config.isHttpsSafe = !isIgnoreCert;
        return config;
    }


    /**
     * Elapsed time is measured with nanoTime around proceed and truncated to whole milliseconds,
     * so 1,500,000 ns becomes 1 ms. On an exception the event is recorded with code -1 and the
     * same exception is rethrown, so the caller still sees the failure.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        long t1 = System.nanoTime();
        try {
            Response response = chain.proceed(chain.request());
            long t2 = System.nanoTime();
            long spendTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
            requestEnd(response.code(), spendTime);
            return response;
        } catch (Exception e) {
            long t3 = System.nanoTime() - t1;
            requestEnd(OTHER_ERROR_CODE, TimeUnit.NANOSECONDS.toMillis(t3));
            throw e;
        }
    }

    /**
     * A JSON error is printed and the event is dropped; it never reaches the HTTP caller.
     */
    private void requestEnd(int code, long spendTime) {
        try {
            String data = makeData(code, spendTime);
            EventEntity entity = new EventEntity(data, System.currentTimeMillis());
            scheduleService.addEvent(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces an object like {"time":..., "event":"report_http",
     * "properties":{"code":200,"delay":35,"versionCode":...,"versionName":...}}, where "time" is
     * the wall-clock moment the event was built.
     */
    private String makeData(int code, long spendTime) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("time", System.currentTimeMillis());
        object.put("event", "report_http");
        JSONObject properties = new JSONObject();
        properties.put("code", code);
        properties.put("delay", spendTime);
        properties.put("versionCode", versionCode);
        properties.put("versionName", versionName);
        properties.put("delay", spendTime);
        object.put("properties", properties);
        return object.toString();
    }

    /**
     * A non-static inner class, so toJsonArray can read the enclosing instance's appCode, appKey
     * and deviceId. A JSONException becomes null, which HttpUploader.doUpload treats as a failed
     * upload.
     */
    private class JsonMaker implements EventMaker {

        @Override
        public String makeEventsQuery(List<EventEntity> events) {
            try {
                return toJsonArray(events);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Each stored data string is parsed back into a JSONObject, so events nest as objects rather
     * than escaped strings. An empty list returns null, which doUpload also rejects. One data
     * string that is not valid JSON throws, and the whole batch then yields null.
     */
    private String toJsonArray(List<EventEntity> events) throws JSONException {
        int count = events.size();
        if (count == 0) {
            return null;
        }
        JSONArray eventsArray = new JSONArray();
        for (EventEntity one : events) {
            JSONObject data = new JSONObject(one.data);
            eventsArray.put(data);
        }

        JSONObject object = new JSONObject();
        object.put("appCode", appCode);
        object.put("appKey", appKey);
        object.put("deviceId", deviceId);
        object.put("os", ANDROID_OS);
        object.put("events", eventsArray);
        return object.toString();
    }
}
