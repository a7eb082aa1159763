/*
 * Lets JS write to a native file-backed logger and upload stored log files, under the module name
 * "LogModule". The constructor initializes the log factory with the debug flag. The level methods
 * forward to ReactLogUtils, and initLog and finalWriteAll adjust or flush file output. Upload
 * requests register this module as the upload listener, and each listener callback is relayed to
 * JS as an "upload_log" device event whose status field tells which outcome occurred.
 */
package com.sf.cotp.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.sf.andlib.log.upload.LogFileUploadListener;
import com.sf.react.logger.utils.ReactLogUtils;

public class LogModule extends ReactContextBaseJavaModule implements LogFileUploadListener{
  private static final String TAG = "LogModule";
  /**
   * Event name that JS must subscribe to in order to receive upload results.
   */
  private static final String UPLOAD_LOG = "upload_log";
  private ReactApplicationContext mReactContext;
  public LogModule(ReactApplicationContext reactContext, boolean isDebug) {
    super(reactContext);
    mReactContext = reactContext;
    // Runs when the module is constructed, so file logging is set up before any JS call reaches
    // this module.
    FileLogFactory.initLogFactory(isDebug, mReactContext.getApplicationContext());
  }

  @Override
  public String getName() {
    return TAG;
  }

  @Override
  public boolean canOverrideExistingModule() {
    return true;
  }

  @ReactMethod
  public void d(String tag, String message) {
    ReactLogUtils.d(tag, message);
  }

  @ReactMethod
  public void v(String tag, String message) {
    ReactLogUtils.v(tag, message);
  }

  @ReactMethod
  public void i(String tag, String message) {
    ReactLogUtils.i(tag, message);
  }

  @ReactMethod
  public void w(String tag, String message) {
    ReactLogUtils.w(tag, message);
  }

  @ReactMethod
  public void e(String tag, String message) {
    ReactLogUtils.e(tag, message);
  }

  @ReactMethod
  public void initLog(boolean log2File, int minLevel) {
    FileLogFactory.setLog2File(log2File);
    FileLogFactory.setMinLevel(minLevel);
  }

  @ReactMethod
  public void finalWriteAll() {
    FileLogFactory.finalWriteAll();
  }

  @ReactMethod
  public void handRequests(ReadableArray logDateArray, String userId, String osVer, String appVer, double osType, double buildType, String enterpriseCode) {
    // A null or empty date list returns early without registering the listener, so no upload_log
    // event follows.
    if (logDateArray == null || logDateArray.size() == 0) {
      return;
    }
    // Copies the JS array into a String array for the helper, reading each entry with getString.
    String[] array = new String[logDateArray.size()];
    for (int i = 0; i < logDateArray.size(); i++) {
      array[i] = logDateArray.getString(i);
    }
    // The listener is registered before the request so that callbacks from this request reach this
    // module.
    LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).setLogFileUploadListener(this);
    // osType and buildType arrive from JS as doubles and are rounded to longs; for example, 1.0
    // becomes 1.
    LogFileUploadHelper.getHelper(mReactContext.getApplicationContext())
        .handRequest(array, userId, osVer, appVer, Math.round(osType), Math.round(buildType), enterpriseCode);
  }

  @ReactMethod
  public void handRequest(String logDate, String userId, String osVer, String appVer, double osType, double buildType, String enterpriseCode) {
    LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).setLogFileUploadListener(this);
    LogFileUploadHelper.getHelper(mReactContext.getApplicationContext())
        .handRequest(logDate, userId, osVer, appVer, Math.round(osType), Math.round(buildType), enterpriseCode);
  }

  @Override
  public void onLogUploadRequestEnd(String tag, boolean isFinish) {
    WritableMap event = new WritableNativeMap();
    // Status codes in the event: 0 means the request ended, with isOver telling whether the upload
    // finished; 1 means init failure; 2 means a duplicate request; 3 means the network is
    // unavailable.
    event.putInt("status", 0);
    event.putString("uploadingTag", tag);
    event.putBoolean("isOver", isFinish);
    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, event);
  }

  @Override
  public void onLogUploadInitFail() {
    WritableMap event = new WritableNativeMap();
    event.putInt("status", 1);
    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, event);
  }

  @Override
  public void onLogUploadDuplicate(String tag) {
    WritableMap event = new WritableNativeMap();
    event.putInt("status", 2);
    event.putString("uploadingTag", tag);
    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, event);
  }

  @Override
  public void onLogUploadNetworkUnable() {
    WritableMap event = new WritableNativeMap();
    event.putInt("status", 3);
    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, event);
  }
}
