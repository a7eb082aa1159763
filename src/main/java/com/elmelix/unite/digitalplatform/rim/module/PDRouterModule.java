/*
 * Lets React Native open native activities by intent action and return results to JS. navigation
 * and navigationForResult turn a JS map into Bundle extras and start an activity whose action and
 * category are both the given string. navigationForResult stores its promise and request code in
 * fields that the activity-result listener reads later. The opened React screen calls setResult,
 * which records its result code in a field and finishes with the extras; the listener then
 * resolves the stored promise with those extras as a JS map or rejects it. Only one pending result
 * is held at a time, because each navigationForResult overwrites the fields.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonParseException;
import com.elmelix.unite.artemis.util.StringUtil;

import java.util.Set;

import javax.annotation.Nonnull;

public class PDRouterModule extends ReactContextBaseJavaModule {

    /**
     * Read by mActivityEventListener and written only by navigationForResult.
     */
    private Promise mResultPromise;
    private int mRequestCode;
    private int mResultCode;

    /**
     * PICK_UP_ACTION equals the only moduleName for which MessageModule.sendMessage emits an
     * event.
     */
    public static final String PICK_UP_ACTION = "com.elmelix.rnActivity.ACTION_START";
    public static final String DELIVERY_ACTION = "com.elmelix.deliveryActivity.ACTION_START";
    public static final String COMMBIZ_ACTION = "com.elmelix.nextCommbizActivity.ACTION_START";
    public static final String MP_CONTAINER_ACTION = "com.elmelix.next.action.rncontainer";

    private static final String E_FAILED_TO_GET_RESULT = "E_FAILED_TO_GET_RESULT";
    private static final String E_REQUEST_CANCELLED = "E_REQUEST_CANCELLED";
    private static final String E_NO_REQUEST_DATA_FOUND = "E_NO_REQUEST_DATA_FOUND";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_RESOLVE_EXTRA_DATA_FAILED = "E_RESOLVE_EXTRA_DATA_FAILED";
    private static final String RN_PARAMS_FINISH = "finish";
    private static final String RN_PARAMS_ROUTER_NAME = "routeName";

    public PDRouterModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered once for the life of the context, the listener sees every activity result
        // delivered through React and filters them by request code.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Nonnull
    @Override
    public String getName() {
        return "PDRouterModule";
    }

    @ReactMethod
    public void navigation(String actionString, ReadableMap args) {
        Bundle bundle = getBundle(args);
        Intent intent = new Intent(actionString);
        // The action string is also added as a category, so a target activity's intent filter must
        // list it both as an action and as a category.
        intent.addCategory(actionString);
        intent.putExtras(bundle);
        if (getCurrentActivity() != null) {
            // With no activity in front, nothing is started.
            getCurrentActivity().startActivity(intent);
        }
        // The finish key is also copied into the extras by getBaseBundle, so the opened activity
        // receives it too.
        if(args.hasKey(RN_PARAMS_FINISH) && args.getBoolean(RN_PARAMS_FINISH)){
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void navigationForResult(String actionString, Integer requestCode, ReadableMap args, Promise promise) {
        // Both fields are set before the launch so the listener can match the result; requestCode
        // is unboxed here, so JS must not pass null.
        mResultPromise = promise;
        mRequestCode = requestCode;
        Bundle bundle = getBundle(args);
        Intent intent = new Intent(actionString);
        intent.addCategory(actionString);
        intent.putExtras(bundle);
        if (getCurrentActivity() != null) {
            getCurrentActivity().startActivityForResult(intent, mRequestCode);
        }
    }

    @ReactMethod
    public void setResult(Integer resultCode, ReadableMap args) {
        // Extras go through getBaseBundle, so routeName is not checked here as it is in getBundle.
        Bundle params = getBaseBundle(args);
        Intent intent = new Intent();
        // The listener resolves only when the returned code equals mResultCode. Until setResult
        // runs it stays 0, which equals RESULT_CANCELED and is caught by the earlier branch, so
        // any other code is rejected.
        mResultCode = resultCode;
        intent.putExtras(params);
        if (getCurrentActivity() != null) {
            // Calling finish after setResult is what delivers the code and extras to the caller's
            // onActivityResult and then to the listener below.
            getCurrentActivity().setResult(mResultCode, intent);
            getCurrentActivity().finish();
        }
    }

    /**
     * A routeName key must hold a non-empty string, or JsonParseException propagates out of the
     * calling ReactMethod. getBaseBundle has already copied the key, so putString writes the same
     * value again.
     */
    private Bundle getBundle(ReadableMap args) {
        Bundle params = getBaseBundle(args);
        if (args.hasKey(RN_PARAMS_ROUTER_NAME)) {
            String routerName = args.getString(RN_PARAMS_ROUTER_NAME);
            if (StringUtil.isEmpty(routerName)) {
                throw new JsonParseException("router name is null");
            }
            params.putString(RN_PARAMS_ROUTER_NAME, routerName);
        }
        return params;
    }

    /**
     * Only Number, String and Boolean entries are kept; null, map and array values are dropped
     * without error.
     */
    private Bundle getBaseBundle(ReadableMap args) {
        Bundle params = new Bundle();
        ReadableMapKeySetIterator it = args.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (args.getType(key)) {
                case Number:
                    double doubleNum = args.getDouble(key);
                    // JS numbers are always doubles. Whole values within int range are stored as
                    // int so the receiver can read them with getInt. For example, 3.0 becomes int
                    // 3 and 2.5 stays a double. 3.00000000001 also becomes 3, because its fraction
                    // is below 1e-10. Whole values outside int range stay doubles.
                    if (isIntegerForDouble(doubleNum)
                            && doubleNum >= Integer.MIN_VALUE && doubleNum <= Integer.MAX_VALUE) {
                        int intNum = args.getInt(key);
                        params.putInt(key, intNum);
                    } else {
                        params.putDouble(key, doubleNum);
                    }
                    break;
                case String:
                    params.putString(key, args.getString(key));
                    break;
                case Boolean:
                    params.putBoolean(key, args.getBoolean(key));
                    break;
                default:
                    break;
            }
        }
        return params;
    }

    /**
     * Only results whose request code matches the last navigationForResult are handled. A screen
     * that finishes with RESULT_OK (-1) without going through setResult leaves mResultCode at 0 or
     * at the value from an earlier setResult, so the promise is rejected with
     * E_FAILED_TO_GET_RESULT.
     */
    ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            if (requestCode == mRequestCode && mResultPromise != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    mResultPromise.reject(E_REQUEST_CANCELLED, E_REQUEST_CANCELLED);
                } else if (resultCode == mResultCode) {
                    Bundle pickUpData = data == null ? null : data.getExtras();
                    if (pickUpData == null) {
                        mResultPromise.reject(E_NO_REQUEST_DATA_FOUND, E_NO_REQUEST_DATA_FOUND);
                        return;
                    }
                    try {
                        // createWritableMap throws for extras such as long, arrays or Parcelables,
                        // and that becomes E_RESOLVE_EXTRA_DATA_FAILED; extras built by
                        // getBaseBundle only hold int, double, String and boolean, so they
                        // convert.
                        mResultPromise.resolve(createWritableMap(pickUpData));
                    } catch (Exception e) {
                        mResultPromise.reject(E_RESOLVE_EXTRA_DATA_FAILED, E_RESOLVE_EXTRA_DATA_FAILED);
                    }
                } else {
                    mResultPromise.reject(E_FAILED_TO_GET_RESULT, E_FAILED_TO_GET_RESULT);
                }
            }
        }
    };

    /**
     * Unlike NativeUtilModule's version, any unsupported value type aborts the whole conversion
     * with JsonParseException.
     */
    private WritableMap createWritableMap(Bundle bundle) {
        WritableMap params = Arguments.createMap();
        bundle.size();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object obj = bundle.get(key);
            if (obj instanceof Integer) {
                params.putInt(key, (Integer)obj);
            } else if (obj instanceof String) {
                params.putString(key, (String) obj);
            } else if (obj instanceof Double) {
                params.putDouble(key, (Double) obj);
            } else if (obj instanceof Boolean) {
                params.putBoolean(key, (Boolean) obj);
            } else {
                throw new JsonParseException("Not support param type ");
            }
        }
        return params;
    }


    /**
     * 判断double是否是整数
     * @param d    要判断的double
     * @return     是否是整数
     */
    public static boolean isIntegerForDouble(double d){
        //这里由于是判断整数，所以整数部分有多长都没有关系
        double eps = 1e-10;  //浮点数的精度

        // Only the gap above the floor is compared, so values just above a whole number pass and
        // values just below do not: 3.00000000001 counts as whole, while 2.99999999999 leaves a
        // gap of about 0.99999999999 and does not. NaN and the infinities give NaN, which fails
        // the comparison.
        return d-Math.floor(d) < eps;
    }

}
