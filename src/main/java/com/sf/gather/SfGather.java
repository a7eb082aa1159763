package com.sf.gather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Analytics collector: tracked events, page visits and exceptions are kept in memory, flushed to a
 * file (filesDir/sf_gather/events) and posted in batches as JSON to the server URL given to init,
 * with appId and appSecret headers.
 * <ul>
 * <li>storeAble off drops new events; reportAble off stops uploads (events stay stored).</li>
 * <li>Memory is flushed to the file every flushInterval seconds, or when maxMemory events wait;
 * saveAble off keeps them in memory only (lost with the process); uploads send them from there.</li>
 * <li>Uploads run every uploadInterval seconds, uploadBatchSize events at a time; after a failure the
 * interval doubles up to maxUploadIntervalUp. With idle upload hours set, uploads run only within
 * [begin, end).</li>
 * <li>Nothing is stored while the disk has less than minFreeSize MB free.</li>
 * <li>autoTrack records each activity resume as a page visit; listenActivity flushes when the app
 * leaves the foreground, after closeWaitTime ms.</li>
 * <li>doSelfCount records an "active" event now and then every selfCountInterval seconds.</li>
 * </ul>
 */
public final class SfGather {
    private static final String TAG = "SfGather";
    private static final SfGather INSTANCE = new SfGather();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final List<JSONObject> memory = new ArrayList<>();
    private Context context;
    private String serverUrl;
    private String appId;
    private String appSecret;
    private boolean reportAble = true;
    private boolean storeAble = true;
    private boolean saveAble = true;
    private boolean autoTrack;
    private boolean listenActivity;
    private long uploadInterval = 60;
    private long maxUploadIntervalUp = 600;
    private long currentUploadInterval = 60;
    private int uploadBatchSize = 50;
    private int idleBeginHour = -1;
    private int idleEndHour = -1;
    private int maxMemory = 100;
    private long flushInterval = 10;
    private long maxFlushInterval = 60;
    private long closeWaitTime = 1000;
    private long minFreeSizeMb = 10;
    private long selfCountInterval;
    private boolean selfCount;
    private int startedActivities;
    private boolean lifecycleRegistered;

    private SfGather() {
    }

    public static SfGather sharedInstance() {
        return INSTANCE;
    }

    public synchronized SfGather init(Context context, String serverUrl, String appId, String appSecret) {
        boolean first = this.context == null;
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.appSecret = appSecret;
        if (first) {
            scheduleFlush();
            scheduleUpload(currentUploadInterval);
        }
        registerLifecycle();
        return this;
    }

    /**
     * Records uncaught exceptions as fatal native exceptions and writes them out before the
     * previous handler runs.
     */
    public SfGather enableReportCrash() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                trackException(true, e, e.getMessage(), "crash", t.getName());
                flush();
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
        return this;
    }

    public void setReportAble(boolean able) {
        reportAble = able;
    }

    public void setStoreAble(boolean able) {
        storeAble = able;
    }

    public void setSaveAble(boolean able) {
        saveAble = able;
    }

    public void setUploadInterval(long seconds) {
        uploadInterval = Math.max(1, seconds);
        currentUploadInterval = uploadInterval;
    }

    public void setMaxUploadIntervalUp(long seconds) {
        maxUploadIntervalUp = seconds;
    }

    public void setUploadBatchSize(int size) {
        uploadBatchSize = Math.max(1, size);
    }

    public void setIdleUploadHour(int beginHour, int endHour) {
        idleBeginHour = beginHour;
        idleEndHour = endHour;
    }

    public void setAutoTrack(boolean auto) {
        autoTrack = auto;
        registerLifecycle();
    }

    public void setListenActivity(boolean listen) {
        listenActivity = listen;
        registerLifecycle();
    }

    public void setMaxMemory(int events) {
        maxMemory = Math.max(1, events);
    }

    public void setFlushInterval(long seconds) {
        flushInterval = Math.max(1, seconds);
    }

    public void setMaxFlushInterval(long seconds) {
        maxFlushInterval = seconds;
    }

    public void setCloseWaitTime(long millis) {
        closeWaitTime = millis;
    }

    public void setMinFreeSize(long mb) {
        minFreeSizeMb = mb;
    }

    public void doSelfCount(boolean count) {
        selfCount = count;
        if (count) {
            trackEvent("self_count", "active", "count", null);
            if (selfCountInterval > 0) {
                scheduleSelfCount();
            }
        }
    }

    public void doSelfCountInterval(long seconds) {
        selfCountInterval = seconds;
        if (selfCount && seconds > 0) {
            scheduleSelfCount();
        }
    }

    public void trackEvent(String id, String desc, String type, Map<String, ?> extra) {
        JSONObject event = new JSONObject();
        try {
            event.put("kind", "event").put("id", id).put("desc", desc).put("type", type);
            putExtra(event, extra);
        } catch (Exception ignored) {
        }
        record(event);
    }

    public void trackVisitPage(String pageId, String pageName, Map<String, ?> extra) {
        JSONObject event = new JSONObject();
        try {
            event.put("kind", "page").put("id", pageId).put("desc", pageName);
            putExtra(event, extra);
        } catch (Exception ignored) {
        }
        record(event);
    }

    public void trackException(boolean isNative, Throwable crash, String error, String id, String desc) {
        JSONObject event = new JSONObject();
        try {
            event.put("kind", "exception").put("native", isNative).put("id", id).put("desc", desc)
                    .put("error", error);
            if (crash != null) {
                StringWriter sw = new StringWriter();
                crash.printStackTrace(new PrintWriter(sw));
                event.put("stack", sw.toString());
            }
        } catch (Exception ignored) {
        }
        record(event);
    }

    private static void putExtra(JSONObject event, Map<String, ?> extra) throws Exception {
        if (extra != null) {
            event.put("extra", new JSONObject(extra));
        }
    }

    private void record(JSONObject event) {
        if (!storeAble || context == null || freeMb() < minFreeSizeMb) {
            return;
        }
        try {
            event.put("time", System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        boolean full;
        synchronized (memory) {
            memory.add(event);
            full = saveAble && memory.size() >= maxMemory;
        }
        if (full) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    flush();
                }
            });
        }
    }

    private long freeMb() {
        try {
            return new StatFs(context.getFilesDir().getPath()).getAvailableBytes() / (1024 * 1024);
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    private File eventFile() {
        File dir = new File(context.getFilesDir(), "sf_gather");
        dir.mkdirs();
        return new File(dir, "events");
    }

    /**
     * Writes the events waiting in memory to the event file.
     */
    public synchronized void flush() {
        if (context == null || !saveAble) {
            return;
        }
        List<JSONObject> pending;
        synchronized (memory) {
            pending = new ArrayList<>(memory);
            memory.clear();
        }
        if (pending.isEmpty()) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(eventFile(), true);
            try {
                for (JSONObject event : pending) {
                    out.write((event.toString() + "\n").getBytes("UTF-8"));
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "flush failed", e);
        }
    }

    /**
     * Posts stored events (with saveAble off, also those in memory), uploadBatchSize a time; sent
     * events leave the file or memory.
     *
     * @return false when a post failed
     */
    public synchronized boolean upload() {
        if (context == null || !reportAble || serverUrl == null || !inIdleHours()) {
            return true;
        }
        flush();
        File file = eventFile();
        List<String> lines = new ArrayList<>();
        try {
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.length() > 0) {
                            lines.add(line);
                        }
                    }
                } finally {
                    reader.close();
                }
            }
            int stored = lines.size();
            if (!saveAble) {
                synchronized (memory) {
                    for (JSONObject event : memory) {
                        lines.add(event.toString());
                    }
                }
            }
            int sent = 0;
            boolean ok = true;
            while (sent < lines.size()) {
                List<String> batch = lines.subList(sent, Math.min(lines.size(), sent + uploadBatchSize));
                JSONArray events = new JSONArray();
                for (String line : batch) {
                    events.put(new JSONObject(line));
                }
                JSONObject body = new JSONObject().put("appId", appId).put("events", events);
                Request request = new Request.Builder().url(serverUrl).header("appId", String.valueOf(appId))
                        .header("appSecret", String.valueOf(appSecret)).post(RequestBody.create(JSON, body.toString()))
                        .build();
                Response response;
                try {
                    response = client.newCall(request).execute();
                } catch (Exception e) {
                    Log.w(TAG, "upload failed", e);
                    ok = false;
                    break;
                }
                try {
                    if (!response.isSuccessful()) {
                        ok = false;
                        break;
                    }
                } finally {
                    response.close();
                }
                sent += batch.size();
            }
            FileOutputStream out = new FileOutputStream(file, false);
            try {
                for (String line : lines.subList(Math.min(sent, stored), stored)) {
                    out.write((line + "\n").getBytes("UTF-8"));
                }
            } finally {
                out.close();
            }
            synchronized (memory) {
                memory.subList(0, Math.max(0, sent - stored)).clear();
            }
            return ok;
        } catch (Exception e) {
            Log.w(TAG, "upload failed", e);
            return false;
        }
    }

    private boolean inIdleHours() {
        if (idleBeginHour < 0 || idleEndHour < 0) {
            return true;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return idleBeginHour <= idleEndHour ? hour >= idleBeginHour && hour < idleEndHour
                : hour >= idleBeginHour || hour < idleEndHour;
    }

    private void scheduleFlush() {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                flush();
                scheduleFlush();
            }
        }, maxFlushInterval > 0 ? Math.min(flushInterval, maxFlushInterval) : flushInterval, TimeUnit.SECONDS);
    }

    private void scheduleUpload(long delay) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                boolean ok = upload();
                currentUploadInterval = ok ? uploadInterval
                        : Math.min(currentUploadInterval * 2, Math.max(uploadInterval, maxUploadIntervalUp));
                scheduleUpload(currentUploadInterval);
            }
        }, delay, TimeUnit.SECONDS);
    }

    private void scheduleSelfCount() {
        final long interval = selfCountInterval;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                if (selfCount && selfCountInterval == interval) {
                    trackEvent("self_count", "active", "count", null);
                    scheduleSelfCount();
                }
            }
        }, interval, TimeUnit.SECONDS);
    }

    private synchronized void registerLifecycle() {
        if (lifecycleRegistered || context == null || !(autoTrack || listenActivity)) {
            return;
        }
        lifecycleRegistered = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (autoTrack) {
                    trackVisitPage(activity.getClass().getName(), String.valueOf(activity.getTitle()), null);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (listenActivity && startedActivities <= 0) {
                    executor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            flush();
                        }
                    }, closeWaitTime, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
