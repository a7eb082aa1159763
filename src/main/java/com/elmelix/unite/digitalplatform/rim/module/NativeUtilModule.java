/*
 * Exposes device facts and small UI helpers to React Native under the name NativeUtil. Screen size
 * and API level are handed over as constants. Synchronous methods return IP, device and model
 * strings, reduce HTML to plain text and tell HomeActivity that a React page is showing.
 * Asynchronous ones finish the current activity, place a phone call, or extract a video frame on
 * an RxJava IO thread and return its JSON through the promise. createWritableMap converts a Bundle
 * of flat values into a JS map.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.rim.utils.VideoUtils;
import com.elmelix.unite.digitalplatform.utils.IpUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NativeUtilModule extends ReactContextBaseJavaModule {

    /**
     * Kept to read display metrics in getConstants.
     */
    Context mContext;
    public static final String RN_IS_SHOWING = "RN_IS_SHOWING";

    public NativeUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "NativeUtil";
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> map = new HashMap<>();
        final DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // DisplayMetrics pixel sizes follow the orientation at the time they are read, so width
        // and height swap between portrait and landscape.
        map.put("widthPixels", displayMetrics.widthPixels);
        map.put("heightPixels", displayMetrics.heightPixels);
        map.put("apiLevel", Build.VERSION.SDK_INT);
        return map;
    }

    @ReactMethod
    public void exitActivity() {
        if(getCurrentActivity()!=null){
            getCurrentActivity().finish();
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getIpSync() {
        return IpUtil.getIPAddress();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId(){
        // Build.DEVICE is the device's industrial design name shared by every unit of that model,
        // not a per-device identifier.
        return Build.DEVICE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceModel(){
        return Build.MODEL;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void RNPageShowing(){
        if (getCurrentActivity() == null) {
            return;
        }

        if (getCurrentActivity() instanceof HomeActivity) {
            Bundle bundle = new Bundle();
            bundle.putString(RN_IS_SHOWING,RN_IS_SHOWING);
            ((HomeActivity) getCurrentActivity()).eventOccur(bundle);
        }
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String formatHtml(String html){
        // Input that N.isEmpty reports as empty returns null, not an empty string.
        if(N.isEmpty(html)){
            return null;
        }

        Spanned spanned;
        // Tags are parsed and dropped while entities are decoded; for example "<b>Hi</b> &amp;
        // bye" becomes "Hi & bye". FROM_HTML_MODE_LEGACY on API 24 and up matches the one-argument
        // parser used on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned= Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }else{
            spanned= Html.fromHtml(html);
        }

        SpannableString spannableString=new SpannableString(spanned);

       return spannableString.toString();
    }

    @ReactMethod
    public void getBitmapFrameFromVideo(String path,Integer timeUs,Promise promise){
        // Both the extraction and the callbacks run on IO threads, so the promise is settled off
        // the main thread. The JSON arrives as a string under the key result, so JS has to parse
        // it.
        VideoUtils.getBitmapFrameFromVideo(path,timeUs)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Bundle bundle = new Bundle();
                        bundle.putString("result",jsonObject.toString());
                        WritableMap map = createWritableMap(bundle);
                        promise.resolve(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promise.reject("result",e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @ReactMethod
    public void isSit(Promise promise){
        // A fixed answer; nothing on the device is checked.
        promise.resolve(false);
    }

    /**
     * Unsupported types such as long or arrays are logged and dropped, whereas PDRouterModule's
     * version of this method throws on them.
     */
    private WritableMap createWritableMap(Bundle bundle) {
        WritableMap params = Arguments.createMap();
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
                Log.d("NativeUtilModule", "出现一个无法支持的值");
            }
        }
        return params;
    }

    @ReactMethod
    public void getHostNewFileNetWork(Promise promise){
        // Returns a fixed host string; no network request is made.
        promise.resolve("https://storage.example");
    }

    @ReactMethod
    public void callPhone(String tel){

        // Activity.requestPermissions exists only from API 23. It returns at once, so when the
        // permission is missing no call is placed and JS must call again once it is granted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getCurrentActivity() != null
                && getCurrentActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED)
        {
            getCurrentActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    10001);
            return;
        }

        // ACTION_CALL dials straight away and needs CALL_PHONE; below API 23 that permission is
        // granted at install time, so the check above is skipped there.
        if (getCurrentActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + tel));//直接拨打
            getCurrentActivity().startActivity(intent);
        }
    }
}
