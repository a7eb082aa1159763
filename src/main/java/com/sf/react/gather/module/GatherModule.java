/*
 * Exposes the SfGather analytics SDK to React Native JavaScript. Each bridge method forwards its
 * arguments to the shared SfGather instance and converts types the bridge cannot pass directly. JS
 * numbers arrive as double and are rounded to whole values before intervals, wait times and sizes
 * are set. ReadableMap custom fields are flattened into string maps. initGather initialises the
 * SDK with the application context, turns on crash reporting, and sets a static debug flag that
 * later gates logging in readableMapToMap.
 */
package com.sf.react.gather.module;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.sf.gather.SfGather;

import java.util.HashMap;
import java.util.Map;

/**
 * <h1>SfGather 埋点桥接模块</h1>
 */
public class GatherModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GatherModule";
    /**
     * Static, so the flag from the latest initGather call is shared by every instance of the
     * module; it stays false until then.
     */
    private static boolean sIsDebug = false;
    
    public GatherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name, so the log tag doubles as the module
        // name "GatherModule".
        return TAG;
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace an already registered module with the same name
        // instead of causing a registration error.
        return true;
    }

    @ReactMethod
    public void initGather(String serverUrl, String appId, String appSecret, boolean isDebug) {
        sIsDebug = isDebug;
        if (sIsDebug) {
            // Only the URL and app id are logged; appSecret is kept out of the message.
            Log.e(TAG, "initGather serverUrl:" + serverUrl + " appId:" + appId);
        }
        SfGather.sharedInstance()
                .init(getReactApplicationContext(), serverUrl, appId, appSecret)
                .enableReportCrash();
    }

    @ReactMethod
	public void setCloseAll(boolean isCloseAll) {
		// The one flag is passed unchanged to both setters, so false disables both reporting and
		// storing, and true enables both.
		SfGather.sharedInstance().setReportAble(isCloseAll);
		SfGather.sharedInstance().setStoreAble(isCloseAll);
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
	public void setUploadInterval(double second) {
		// Math.round on a double yields a long, so 2.5 seconds becomes 3 and 2.4 becomes 2; the
		// other double-based setters below round the same way.
		SfGather.sharedInstance().setUploadInterval(Math.round(second));
	}

	@ReactMethod
	public void setMaxUploadIntervalUp(double second) {
		SfGather.sharedInstance().setMaxUploadIntervalUp(Math.round(second));
	}

	@ReactMethod
	public void setUploadBatchSize(int batchSize) {
		SfGather.sharedInstance().setUploadBatchSize(batchSize);
	}

	@ReactMethod
	public void setIdleUploadHour(int startTime, int endTime) {
		SfGather.sharedInstance().setIdleUploadHour(startTime, endTime);
	}

	@ReactMethod
	public void setAutoTrack(boolean isAutoTrack) {
		SfGather.sharedInstance().setAutoTrack(isAutoTrack);
	}

	@ReactMethod
	public void setListenActivity(boolean isListen) {
		SfGather.sharedInstance().setListenActivity(isListen);
	}

	@ReactMethod
	public void setMaxMemory(int memory) {
		SfGather.sharedInstance().setMaxMemory(memory);
	}

	@ReactMethod
	public void setSaveAble(boolean isSaveAble) {
		SfGather.sharedInstance().setSaveAble(isSaveAble);
	}

	@ReactMethod
	public void enableReportCrash() {
		SfGather.sharedInstance().enableReportCrash();
	}

	@ReactMethod
	public void setFlushInterval(double second) {
		SfGather.sharedInstance().setFlushInterval(Math.round(second));
	}

	@ReactMethod
	public void setMaxFlushInterval(double second){
		SfGather.sharedInstance().setMaxFlushInterval(Math.round(second));
	}

	@ReactMethod
	public void setCloseWaitTime(double millisecond){
		// This value is in milliseconds, unlike the second-based intervals, but it is rounded the
		// same way.
		SfGather.sharedInstance().setCloseWaitTime(Math.round(millisecond));
	}

	@ReactMethod
	public void setMinFreeSize(double mb){
		SfGather.sharedInstance().setMinFreeSize(Math.round(mb));
	}

	@ReactMethod
	public void doSelfCount(boolean isSelfCount){
		SfGather.sharedInstance().doSelfCount(isSelfCount);
	}

	@ReactMethod
	public void doSelfCountInterval(double second){
		SfGather.sharedInstance().doSelfCountInterval(Math.round(second));
	}

	@ReactMethod
    public void trackEvent(String eventID, String label, String value, ReadableMap customs) {
		SfGather.sharedInstance().trackEvent(eventID, label, value, readableMapToMap(customs));
    }
	
	@ReactMethod
    public void trackPage(String pageId, String referrerPage, ReadableMap customs) {
		SfGather.sharedInstance().trackVisitPage(pageId, referrerPage, readableMapToMap(customs));
    }
	
	@ReactMethod
    public void trackException(String exceptionId, String exceptionDescription, boolean fatal, String message, String throwable) {
		// The bridge carries no Throwable, so the crash text JS sends is wrapped in one.
		SfGather.sharedInstance().trackException(fatal, throwable == null ? null : new Throwable(throwable), message, exceptionId, exceptionDescription);
    }

    /**
     * Returns null for a null map, so the SDK gets null rather than an empty map. Otherwise every
     * value is stringified by concatenation: a JS number, which the bridge hands over as a Double,
     * becomes "3.0" for 3, a null value becomes "null", and nested maps or arrays become their
     * toString text.
     */
    private Map<String, String> readableMapToMap(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : readableMap.toHashMap().entrySet()) {
            if (sIsDebug) {
                Log.d(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            map.put(entry.getKey(), "" + entry.getValue());
        }
        return map;
    }
}
