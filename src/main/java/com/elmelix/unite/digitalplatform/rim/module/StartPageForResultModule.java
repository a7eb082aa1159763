/*
 * Lets JavaScript open another screen, app or micro app and receive the outcome as a promise, and
 * lets a screen hand a result back to its caller. Each launch method records the request code,
 * turns the JS map into intent extras or a Bundle, starts the target, and then stores its promise
 * in mResultPromise. The activity event listener, registered in the constructor, later matches the
 * returned request code and settles that stored promise, converting the result extras to a JS map.
 * Only one request is tracked at a time: each launch overwrites mRequestCode and mResultPromise,
 * so an earlier pending promise can no longer be reached.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

import java.util.Set;

import javax.annotation.Nonnull;

public class StartPageForResultModule extends ReactContextBaseJavaModule {
    /**
     * Each error code is passed as both the code and the message when rejecting, so JS can compare
     * against these strings.
     */
    private static final String E_REQUEST_CANCELLED = "E_REQUEST_CANCELLED";
    private static final String E_FAILED_TO_GET_RESULT = "E_FAILED_TO_GET_RESULT";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_NO_REQUEST_DATA_FOUND = "E_NO_REQUEST_DATA_FOUND";
    private static final String E_RESOLVE_EXTRA_DATA_FAILED = "E_RESOLVE_EXTRA_DATA_FAILED";

    /**
     * Promise of the latest launch whose start call did not throw; shared by all launch methods
     * and settled by the listener.
     */
    private Promise mResultPromise;
    /**
     * Request code the listener waits for; it starts at 0 and is overwritten by each launch call
     * that passes a non-null code, even one that is later rejected.
     */
    private int mRequestCode;

    public StartPageForResultModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // The listener field's initializer runs before this constructor body, so the object
        // registered here is never null.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(activity, requestCode, resultCode, intent);
            // Results for other request codes are ignored; because only the latest code is kept, a
            // result for an earlier launch with a different code is ignored too.
            if (requestCode != mRequestCode) {
                return;
            }

            // Null when no start call has stored a promise.
            if (mResultPromise == null) {
                return;
            }

            // RESULT_CANCELED rejects and RESULT_OK resolves; any other result code leaves the
            // promise unsettled.
            if (resultCode == Activity.RESULT_CANCELED) {
                mResultPromise.reject(E_REQUEST_CANCELLED, E_REQUEST_CANCELLED);
            } else if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = null;
                // A result without an intent is treated like one without extras. For example, if
                // the opened screen calls setResult(-1, {}), no extra is added, getExtras gives
                // null, and the caller is rejected with E_NO_REQUEST_DATA_FOUND.
                if (intent != null) {
                    bundle = intent.getExtras();
                }
                if (bundle == null) {
                    mResultPromise.reject(E_NO_REQUEST_DATA_FOUND, E_NO_REQUEST_DATA_FOUND);
                } else {
                    try {
                        // Conversion errors are caught, so the caller gets
                        // E_RESOLVE_EXTRA_DATA_FAILED instead of an uncaught exception on the UI
                        // callback.
                        mResultPromise.resolve(createWritableMap(bundle));
                    } catch (Exception e) {
                        Log.e("StartPageForResultModule", e.getMessage());
                        mResultPromise.reject(E_RESOLVE_EXTRA_DATA_FAILED, E_RESOLVE_EXTRA_DATA_FAILED);
                    }
                }
            }
        }
    };

    /**
     * Copies only Integer, String, Double and Boolean extras; every other type is skipped with a
     * log. Example: extras {count: 3, name: "a", id: 5L} become {count: 3, name: "a"}. Numbers put
     * by setResult are doubles, so they come back as doubles.
     */
    private WritableMap createWritableMap(Bundle bundle){
        WritableMap resultParams;
        resultParams = Arguments.createMap();
        int size = bundle.size();
        Set<String> set = bundle.keySet();
        for (String key : set) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                resultParams.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                resultParams.putString(key, (String) value);
            } else if (value instanceof Double) {
                resultParams.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                resultParams.putBoolean(key, (Boolean) value);
            } else {
                //默认不支持序列化
                Log.d("StartPageForResultModule", "出现一个无法支持的值");
            }
        }
        return resultParams;
    }

    @ReactMethod
    public void setResult(Integer resultCode, ReadableMap intentData) {
        // Without a current activity there is nothing to set a result on, so the call returns
        // silently.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        // Any exception, including a Null, Map or Array value or a null resultCode, is caught and
        // dropped, so the activity's setResult is skipped and its earlier result stands.
        try {
            Intent intent = new Intent();
            ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                ReadableType readableType = intentData.getType(key);
                switch (readableType) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        intent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        // Every number is put as a double, so 3 arrives as 3.0, and a target
                        // reading it with getIntExtra gets its default value instead.
                        intent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        intent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }
            // The activity is not finished here; it only records resultCode and the extras for
            // whoever started it.
            currentActivity.setResult(resultCode,intent);
        } catch (Exception e) {

        }
    }

    @ReactMethod
    public void startPageForResult(String startPage, Integer requestCode, ReadableMap intentData, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        // The code is recorded before the activity check, so a call rejected for a missing
        // activity still changes which result the listener waits for.
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        try {
            Intent pageIntent = new Intent();
            // Implicit intent: the target is whichever activity declares this action; if none
            // matches, the start call throws and the catch rejects with E_FAILED_TO_GET_RESULT.
            pageIntent.setAction(startPage);

            ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                ReadableType readableType = intentData.getType(key);
                switch (readableType) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        pageIntent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        pageIntent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        pageIntent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }
            // start live activity
            currentActivity.startActivityForResult(pageIntent, requestCode);

            // Stored only after the start call returns, so a launch that throws is rejected and
            // never becomes the pending promise. A null requestCode fails at unboxing in the start
            // call and is rejected the same way.
            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    @ReactMethod
    public void startPageWithUriForResult(String startPage, String schemeFragmentPath, Integer requestCode, ReadableMap intentData, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        try {
            Intent pageIntent = new Intent();
            pageIntent.setAction(startPage);
            // schemeFragmentPath is parsed as the intent's data URI; a null string throws into the
            // catch.
            Uri uri = Uri.parse(schemeFragmentPath);
			// With both an action and a data URI set, only activities whose intent filter accepts
			// this action and this URI can receive the intent.
			pageIntent.setData(uri);
            ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                ReadableType readableType = intentData.getType(key);
                switch (readableType) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        pageIntent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        pageIntent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        pageIntent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }
            // start live activity
            currentActivity.startActivityForResult(pageIntent, requestCode);

            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    @ReactMethod
    public void startAppForResult(String app, String activity, Integer requestCode, ReadableMap intentData, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        try {
            Intent pageIntent = new Intent();
            // Explicit target: app is the package name and activity is the class name, so no
            // intent filter is involved.
            pageIntent.setComponent(new ComponentName(app, activity));
            // Unlike the other launch methods, this path uses setIntentData, which sends whole
            // numbers as ints and turns strings ending in fxgl into longs.
            setIntentData(pageIntent, intentData);
            // start live activity
            currentActivity.startActivityForResult(pageIntent, requestCode);

            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    @ReactMethod
    public void startPDAppForResult(String app, String activity, Integer requestCode, ReadableMap intentData, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        try {
            Bundle bundle = new Bundle();

            ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
            // Set from the isFinishCurrentPage key, which is not copied into the bundle; a value
            // of 1 finishes the current activity after the start.
            int finish=0;
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                if("isFinishCurrentPage".equals(key)){
                    finish = intentData.getInt("isFinishCurrentPage");
                }else{
                    ReadableType readableType = intentData.getType(key);
                    switch (readableType) {
                        case Null:
                            throw new JSApplicationIllegalArgumentException("intentData could not null !");
                        case Boolean:
                            bundle.putBoolean(key, intentData.getBoolean(key));
                            break;
                        case Number:
                            bundle.putDouble(key, intentData.getDouble(key));
                            break;
                        case String:
                            bundle.putString(key, intentData.getString(key));
                            break;
                        case Map:
                            throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                        case Array:
                            throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                    }
                }
            }
            // start live activity
            if (app.equals("com.elmelix.rnActivity.ACTION_START") || app.equals("com.elmelix.deliveryActivity.ACTION_START")){
                // Only the two accepted app values reach this branch; the activity argument
                // travels in the bundle as routeName rather than as a component.
                bundle.putString("routeName",activity);
                // requestCode is not passed to this starter.
                SfMicroAppStarter.buildPD(currentActivity).setAppStartPage(app).setBundle(bundle).startApp();
                if(finish==1){
                    currentActivity.finish();
                }
            }else{
                // Any other app value starts nothing, and this throw rejects the promise.
                throw new JSApplicationIllegalArgumentException("appName error !");
            }

            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    @ReactMethod
    public void startMicoAppForResult(String app, String activity, Integer requestCode, ReadableMap intentData, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        try {

            // Extras go into a Bundle for the micro app starter rather than onto an Intent, and
            // numbers are put as doubles here too.
            Bundle bundle = new Bundle();

            ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
            while (readableMapKeySetIterator.hasNextKey()) {
                String key = readableMapKeySetIterator.nextKey();
                ReadableType readableType = intentData.getType(key);
                switch (readableType) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        bundle.putBoolean(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        bundle.putDouble(key, intentData.getDouble(key));
                        break;
                    case String:
                        bundle.putString(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }
            // start live activity
            SfMicroAppStarter.build(app,currentActivity).setAppStartPage(activity).setRequestCode(requestCode).setBundle(bundle).startApp();

            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    /**
     * Used by startAppForResult. It throws on Null, Map and Array values and on an fxgl string
     * whose remainder is not a valid long, and the caller's catch turns that into a rejection.
     */
    private void setIntentData(Intent pageIntent, ReadableMap intentData) {
        ReadableMapKeySetIterator readableMapKeySetIterator = intentData.keySetIterator();
        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            ReadableType readableType = intentData.getType(key);
            switch (readableType) {
                case Null:
                    throw new JSApplicationIllegalArgumentException("intentData could not null !");
                case Boolean:
                    pageIntent.putExtra(key, intentData.getBoolean(key));
                    break;
                case Number:
                    // Example: 3.0 is sent as int 3, 3.5 as double 3.5, and -2.0 as int -2. Whole
                    // values outside int range stay doubles.
                    double aDouble = intentData.getDouble(key);
                    // The range check keeps getInt away from whole values such as 3e10 that do not
                    // fit in an int.
                    if (isIntegerForDouble(aDouble) && aDouble >= Integer.MIN_VALUE && aDouble <= Integer.MAX_VALUE){
                        pageIntent.putExtra(key, intentData.getInt(key));
                    }else{
                        pageIntent.putExtra(key, aDouble);
                    }
                    break;
                case String:
                    String string = intentData.getString(key);
                    // 以"fxgl"结尾的字符串去掉后缀后按long传递
                    if (!StringUtil.isEmpty(string) && intentData.getString(key).endsWith("fxgl")){
                        pageIntent.putExtra(key,Long.parseLong(string.replace("fxgl","")));
                    }else{
                        pageIntent.putExtra(key, intentData.getString(key));
                    }
                    break;
                case Map:
                    throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                case Array:
                    throw new JSApplicationIllegalArgumentException("intentData could not Array !");
            }
        }
    }

    /**
     * Tests whether value lies within 1e-10 above its floor. 3.0 and 3.00000000001 give true. 3.5
     * and -2.5 give false, the latter being 0.5 above -3. 2.99999999999 gives false because it
     * sits just below a whole number. NaN and the infinities give false, because their difference
     * is NaN.
     */
    public static boolean isIntegerForDouble(double value) {
        double eps = 1e-10;  // 精度范围
        return value - Math.floor(value) < eps;
    }


    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks every caller.
        return "StartPageForResultModule";
    }
}
