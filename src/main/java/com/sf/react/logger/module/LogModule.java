/*
 * Exposes native logging and log-file upload to JavaScript as the React Native module "LogModule".
 * The constructor initializes FileLogFactory and HttpTaskManager. The log methods and initLog pass
 * straight through to ReactLogUtils and FileLogFactory. handRequest and handRequests register this
 * module as the upload listener before starting an upload. Each of the four listener callbacks
 * emits an "upload_log" device event whose integer status tells JavaScript which outcome occurred.
 */
package com.sf.react.logger.module;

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
import com.sf.network.http.HttpTaskManager;
import com.sf.react.logger.utils.ReactLogUtils;

public class LogModule extends ReactContextBaseJavaModule implements LogFileUploadListener {

    /**
     * All four upload callbacks share this event name, so JavaScript listens on one name and tells
     * the outcomes apart by the status field.
     */
    private static final String UPLOAD_LOG = "upload_log";
    private ReactApplicationContext mReactContext;

    public LogModule(ReactApplicationContext context, boolean debug) {
        super(context);
        this.mReactContext = context;

        // Both initializers get the application context and the same debug flag, and they run in
        // the constructor, before any bridge method below can be invoked.
        FileLogFactory.initLogFactory(debug, mReactContext.getApplicationContext());
        HttpTaskManager.getInstance().init(mReactContext.getApplicationContext(), debug, 2, debug);
    }

    /**
     * Each bridge log method forwards only tag and message, with no format arguments; a null tag
     * is logged under ReactLogUtils' default tag.
     */
    @ReactMethod
    public void d(String tag, String msg) {
        ReactLogUtils.d(tag, msg);
    }

    @ReactMethod
    public void v(String tag, String msg) {
        ReactLogUtils.v(tag, msg);
    }

    @ReactMethod
    public void i(String tag, String msg) {
        ReactLogUtils.i(tag, msg);
    }

    @ReactMethod
    public void w(String tag, String msg) {
        ReactLogUtils.w(tag, msg);
    }

    @ReactMethod
    public void e(String tag, String msg) {
        ReactLogUtils.e(tag, msg);
    }

    /**
     * 初始化日志工具
     *
     * @param log2File 写到日志文件
     * @param minLevel 日志等级
     */
    @ReactMethod
    public void initLog(boolean log2File, int minLevel) {
        // minLevel is passed through unchanged, so JavaScript must use the numbering
        // FileLogFactory expects.
        FileLogFactory.setLog2File(log2File);
        FileLogFactory.setMinLevel(minLevel);
    }

    @ReactMethod
    public void finalWriteAll() {
        FileLogFactory.finalWriteAll();
    }

    /**
     * 上传日志文件
     *
     * @param tags       日志标签
     * @param appid      appid
     * @param userid     userid
     * @param token      token
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param uploadUrl  上传链接
     */
    @ReactMethod
    public void handRequests(ReadableArray tags, String appid, String userid, String token, double startTime, double endTime, String uploadUrl) {
        // A null or empty tag array returns silently: no upload starts and no upload_log event is
        // emitted.
        if (tags == null || tags.size() == 0) {
            return;
        }
        String[] tagArray = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            tagArray[i] = tags.getString(i);
        }
        // The listener is set before the request so that this request's callbacks reach this
        // module.
        LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).setLogFileUploadListener(this);
        // JavaScript numbers arrive as doubles, and Math.round turns them into longs; for example,
        // 1700.6 becomes 1701 and 1700.4 becomes 1700.
        LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).handRequest(tagArray, appid, userid, token, Math.round(startTime), Math.round(endTime), uploadUrl);
    }

    /**
     * 上传日志文件
     *
     * @param tag        日志标签
     * @param appid      appid
     * @param userid     userid
     * @param token      token
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param uploadUrl  上传链接
     */
    @ReactMethod
    public void handRequest(String tag, String appid, String userid, String token, double startTime, double endTime, String uploadUrl) {
        // Single-tag variant of handRequests: the tag is passed through as given, and registration
        // and rounding work the same way.
        LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).setLogFileUploadListener(this);
        LogFileUploadHelper.getHelper(mReactContext.getApplicationContext()).handRequest(tag, appid, userid, token, Math.round(startTime), Math.round(endTime), uploadUrl);
    }

    @Override
    public void onLogUploadRequestEnd(String tag, boolean success) {
        // Status 0 marks a finished request: isOver carries the success flag and uploadingTag the
        // tag.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("status", 0);
        writableMap.putString("uploadingTag", tag);
        writableMap.putBoolean("isOver", success);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, writableMap);
    }

    @Override
    public void onLogUploadInitFail() {
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("status", 1);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, writableMap);
    }

    @Override
    public void onLogUploadDuplicate(String uploadingTag) {
        // Status 2 includes the tag passed to onLogUploadDuplicate; statuses 1 and 3 carry only
        // the status field.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("status", 2);
        writableMap.putString("uploadingTag", uploadingTag);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, writableMap);
    }

    @Override
    public void onLogUploadNetworkUnable() {
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putInt("status", 3);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(UPLOAD_LOG, writableMap);
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another native module registered under the same
        // name.
        return true;
    }

    @Override
    public String getName() {
        return "LogModule";
    }
}
