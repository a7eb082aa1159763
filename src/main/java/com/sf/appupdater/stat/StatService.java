/*
 * Entry point for the analytics module. Public calls record events, page views, timed events and
 * crash reports through an EventRecorder, after a type check on event properties. Package-private
 * getters expose the dispatcher, event store and uploader to the other stat classes. The
 * constructor wires every collaborator, registers LifecycleCallbacks on the Application and starts
 * the Scheduler, so an instance begins collecting and scheduling uploads as soon as it is built.
 * flush and the crash handler push an UploadTask through the scheduler at once instead of waiting
 * for the next interval.
 */
package com.sf.appupdater.stat;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;
import android.util.ArraySet;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.common.okhttp.OkHttpManager;
import com.sf.appupdater.stat.entity.EventEntity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatService {

  /**
   * These caps are exposed through getMaxCacheSize and getUploadSize. PER_UPLOAD_SIZE is the batch
   * size UploadTask requests from the store on each attempt.
   */
  private static final int MAX_CACHE_SIZE = 2000;
  private static final int PER_UPLOAD_SIZE = 50;

  /**
   * Starts enabled. Only disableAutoTrack clears it, and isAutoTrack reads it.
   */
  private boolean autoTrack = true;

  private Context context;
  private EventRecorder eventRecorder;
  private Dispatcher dispatcher;
  private Store<EventEntity> eventStore;
  private Uploader<String> uploader;
  private Scheduler scheduler;
  private LifecycleCallbacks lifecycleCallbacks;
  private Set<String> filterActivities;
  private Map<String, Object> crashExtra;

  public StatService(Context context) {
    // Keeps the application context so the service holds no Activity. The Application cast when
    // registering lifecycle callbacks requires this context to be an Application.
    this.context = context.getApplicationContext();
    eventRecorder = new EventRecorder(this);
    dispatcher = new Dispatcher(AppUpdater.sharedInstance().executorService());
    eventStore = new EventStore(this.context);
    uploader = new OkHttpUploader(OkHttpManager.getInstance(this.context).getOkHttpClient());
    scheduler = new Scheduler(this);
    lifecycleCallbacks = new LifecycleCallbacks(this);
    ((Application) this.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    // The scheduler was handed this instance, so it is started only after every field has been
    // assigned.
    scheduler.start();
  }

  Context getContext() {
    return context;
  }

  public StatService recordEvent(String eventKey) {
    return recordEvent(eventKey, null);
  }

  /**
   * Every property value is validated first, so a bad type throws IllegalArgumentException before
   * anything reaches the recorder.
   */
  public StatService recordEvent(String eventKey, Map<String, Object> properties) {
    checkProperties(properties);
    eventRecorder.recordEvent(eventKey, properties);
    return this;
  }

  private void checkProperties(Map<String, Object> properties) {
    if (properties == null || properties.size() == 0) {
      return;
    }

    for (Map.Entry<String, Object> entry : properties.entrySet()) {
      Object value = entry.getValue();
      checkDataType(value);
    }
  }

  /**
   * Accepts Boolean, Short, Character, Integer, Long, Float, Double, String, JSONObject and
   * JSONArray; anything else throws, including null and Byte. For example, {count: 3, name: "x"}
   * passes, while a map holding a java.util.List value throws.
   */
  private void checkDataType(Object o) {
    if (o instanceof Boolean || o instanceof Short || o instanceof Character
        || o instanceof Integer || o instanceof Long || o instanceof Float
        || o instanceof Double || o instanceof String || o instanceof JSONObject
        || o instanceof JSONArray) {
      return;
    } else {
      throw new IllegalArgumentException("仅支持基本数据类型、String、JSONObject和JSONArray类型");
    }
  }

  StatService beginSession() {
    eventRecorder.beginSession();
    return this;
  }

  /**
   * Forwards only while LifecycleCallbacks reports an open session; otherwise the call does
   * nothing.
   */
  StatService updateSession() {
    if (lifecycleCallbacks != null && lifecycleCallbacks.hasSession()) {
      eventRecorder.updateSession();
    }
    return this;
  }

  StatService endSession() {
    eventRecorder.endSession();
    return this;
  }

  public StatService onPageStart(Activity activity) {
    // The canonical class name becomes the page name; for an anonymous or local class this name is
    // null.
    return onPageStart(activity.getClass().getCanonicalName());
  }

  public StatService onPageStart(Fragment fragment) {
    return onPageStart(fragment.getClass().getCanonicalName());
  }

  public StatService onPageStart(String pageName) {
    eventRecorder.onPageStart(pageName);
    return this;
  }

  public StatService onPageEnd() {
    eventRecorder.onPageEnd();
    return this;
  }

  public void startEvent(String eventKey) {
    startEvent(eventKey, TimeUnit.SECONDS);
  }

  public void startEvent(String eventKey, TimeUnit timeUnit) {
    // Each call creates a fresh EventTimer with the given unit; the one-argument overload uses
    // seconds.
    eventRecorder.startTimer(eventKey, new EventTimer(timeUnit));
  }

  public void endEvent(String eventKey, Map<String, Object> properties) {
    // A timed event is closed by recording an ordinary event under the same key, with the same
    // property check.
    recordEvent(eventKey, properties);
  }

  public void endEvent(String eventKey) {
    endEvent(eventKey, null);
  }

  /**
   * Adds to any existing filter set rather than replacing it, and null or empty input leaves the
   * set untouched. ArraySet is used from API 23 on, and HashSet below that.
   */
  public StatService setFilterActivities(Set<String> activities) {
    if (activities == null || activities.size() == 0) {
      return this;
    }
    if (filterActivities == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        filterActivities = new ArraySet<>();
      } else {
        filterActivities = new HashSet<>();
      }
    }

    for (String activity : activities) {
      filterActivities.add(activity);
    }
    return this;
  }

  public StatService setCrashExtra(Map<String, Object> extra) {
    if (extra == null || extra.size() == 0) {
      return this;
    }
    // Unlike setFilterActivities, each non-empty call replaces the previous extras with a new map
    // holding only the given entries.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      crashExtra = new ArrayMap<>();
    } else {
      crashExtra = new HashMap<>();
    }
    crashExtra.putAll(extra);
    return this;
  }

  Map<String, Object> getCrashExtra() {
    return crashExtra;
  }

  /**
   * The handler captures whatever default handler was installed before it and calls that handler
   * afterwards. Calling this twice therefore nests two wrappers, and each one records the crash
   * and flushes.
   */
  public synchronized StatService enableReportCrash() {
    final Thread.UncaughtExceptionHandler defaultHandler =
        Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

      @Override
      public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter w = new StringWriter();
        ex.printStackTrace(new PrintWriter(w));
        // Passes false here, whereas logException passes true for the same kind of stack-trace
        // text.
        eventRecorder.trackCrash(w.toString(), false);
        // 交给默认处理器之前强制上传
        StatService.this.flush();
        // The flush happens before delegating, because the default handler normally ends the
        // process.
        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, ex);
        }
      }
    });
    return this;
  }

  public StatService logException(Throwable t) {
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    eventRecorder.trackCrash(w.toString(), true);
    return this;
  }

  Set<String> getFilterActivities() {
    return filterActivities;
  }

  Dispatcher dispatcher() {
    return dispatcher;
  }

  Store<EventEntity> eventStore() {
    return eventStore;
  }

  Uploader<String> uploader() {
    return uploader;
  }

  public StatService flush() {
    // The task is built with the flush flag set and is handed to the scheduler to run immediately.
    scheduler.executeNow(new UploadTask(this, true));
    return this;
  }

  public StatService disableAutoTrack() {
    autoTrack = false;
    return this;
  }

  boolean isAutoTrack() {
    return autoTrack;
  }

  public StatService setUploadInterval(long intervalInSec) {
    // The value is in seconds and is passed to Scheduler unchanged.
    scheduler.setInterval(intervalInSec);
    return this;
  }

  int getMaxCacheSize() {
    return MAX_CACHE_SIZE;
  }

  int getUploadSize() {
    return PER_UPLOAD_SIZE;
  }
}
