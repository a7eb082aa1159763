/*
 * Exposes an event-collection library to JS under the name "GatherModule" and forwards each call
 * to the shared SfGather instance. initGather sets up that instance with server and app
 * credentials and turns on crash reporting. The setters then tune reporting, storage, upload
 * timing and limits. Tracking calls convert JS maps into string maps before handing them over, and
 * the static debug flag set in initGather also controls whether those map entries are logged.
 */
package com.sf.cotp.module;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.sf.gather.SfGather;

import java.util.HashMap;
import java.util.Map;

public class GatherModule extends ReactContextBaseJavaModule {

  private static final String TAG = "GatherModule";
  /**
   * Static, so every instance of this module shares it; it stays false until initGather is called
   * with isDebug true.
   */
  private static boolean sIsDebug = false;

  public GatherModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public boolean canOverrideExistingModule() {
    // Returning true lets this module replace another native module registered under the same
    // name.
    return true;
  }

  @Override
  public String getName() {
    return TAG;
  }

  @ReactMethod
  public void initGather(String serverUrl, String appId, String appSecret, boolean isDebug) {
    sIsDebug = isDebug;
    if (sIsDebug) {
      Log.e(TAG, "initGather serverUrl:" + serverUrl + " appId:" + appId);
    }
    SfGather.sharedInstance().init(getReactApplicationContext(), serverUrl, appId, appSecret).enableReportCrash();
  }

  @ReactMethod
  public void setCloseAll(boolean isOpen) {
    // One flag drives both reporting and storage, so false stops both and true turns both on.
    SfGather.sharedInstance().setReportAble(isOpen);
    SfGather.sharedInstance().setStoreAble(isOpen);
  }

  @ReactMethod
  public void setReportAble(boolean isReportAble) {
    SfGather.sharedInstance().setReportAble(isReportAble);
  }

  @ReactMethod
  public void setStoreAble(boolean isStoreAble) {
    SfGather.sharedInstance().setStoreAble(isStoreAble);
  }

  @ReactMethod
  public void setUploadInterval(double intervalInSec) {
    // Math.round turns the JS double into a long; for example, 2.5 becomes 3 and 2.4 becomes 2.
    // The interval and size setters below round the same way.
    SfGather.sharedInstance().setUploadInterval(Math.round(intervalInSec));
  }

  @ReactMethod
  public void setMaxUploadIntervalUp(double intervalInSec) {
    SfGather.sharedInstance().setMaxUploadIntervalUp(Math.round(intervalInSec));
  }

  @ReactMethod
  public void setUploadBatchSize(int size) {
    SfGather.sharedInstance().setUploadBatchSize(size);
  }

  @ReactMethod
  public void setIdleUploadHour(int beginHour, int endHour) {
    SfGather.sharedInstance().setIdleUploadHour(beginHour, endHour);
  }

  @ReactMethod
  public void setAutoTrack(boolean auto) {
    SfGather.sharedInstance().setAutoTrack(auto);
  }

  @ReactMethod
  public void setListenActivity(boolean listen) {
    SfGather.sharedInstance().setListenActivity(listen);
  }

  @ReactMethod
  public void setMaxMemory(int maxMemory) {
    SfGather.sharedInstance().setMaxMemory(maxMemory);
  }

  @ReactMethod
  public void setSaveAble(boolean able) {
    SfGather.sharedInstance().setSaveAble(able);
  }

  @ReactMethod
  public void enableReportCrash() {
    SfGather.sharedInstance().enableReportCrash();
  }

  @ReactMethod
  public void setFlushInterval(double interval) {
    SfGather.sharedInstance().setFlushInterval(Math.round(interval));
  }

  @ReactMethod
  public void setMaxFlushInterval(double interval) {
    SfGather.sharedInstance().setMaxFlushInterval(Math.round(interval));
  }

  @ReactMethod
  public void setCloseWaitTime(double interval) {
    SfGather.sharedInstance().setCloseWaitTime(Math.round(interval));
  }

  @ReactMethod
  public void setMinFreeSize(double minFreeSize) {
    SfGather.sharedInstance().setMinFreeSize(Math.round(minFreeSize));
  }

  @ReactMethod
  public void doSelfCount(boolean isLoginIn) {
    SfGather.sharedInstance().doSelfCount(isLoginIn);
  }

  @ReactMethod
  public void doSelfCountInterval(double timeToNextRequest) {
    SfGather.sharedInstance().doSelfCountInterval(Math.round(timeToNextRequest));
  }

  @ReactMethod
  public void trackEvent(String actId, String actDesc, String actType, ReadableMap extraData) {
    try {
      // Any exception from conversion or tracking is caught and printed, so JS never sees a
      // failure from this call.
      SfGather.sharedInstance().trackEvent(actId, actDesc, actType, readableMapToMap(extraData));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void trackPage(String pageId, String pageName, ReadableMap extraData) {
    // A null extraData is passed on as a null map.
    SfGather.sharedInstance().trackVisitPage(pageId, pageName, readableMapToMap(extraData));
  }

  @ReactMethod
  public void trackException(String actId, String actDesc, boolean isNative, String error, String crash) {
    // SfGather takes these arguments in a different order than this bridge method. The bridge
    // carries no Throwable, so the crash text JS sends is wrapped in one.
    SfGather.sharedInstance().trackException(isNative, crash == null ? null : new Throwable(crash), error, actId, actDesc);
  }

  /**
   * Copies a JS map into a map of strings, turning each value into text by string concatenation; a
   * null input gives null rather than an empty map.
   */
  private Map<String, String> readableMapToMap(ReadableMap readableMap) {
    if (readableMap == null) {
      return null;
    }
    Map<String, String> map = new HashMap<>();
    HashMap<String, Object> tempMap = readableMap.toHashMap();
    for (Map.Entry<String, Object> entry : tempMap.entrySet()) {
      if (sIsDebug) {
        Log.d(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
      }
      // A null value becomes the text "null", and a JS number such as 3 comes out of toHashMap as
      // the Double 3.0, so it is stored as "3.0".
      map.put(entry.getKey(), "" + entry.getValue());
    }
    return map;
  }
}
