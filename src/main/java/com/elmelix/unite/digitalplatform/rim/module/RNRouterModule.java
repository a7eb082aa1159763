/*
 * Opens another micro app from JavaScript: navigation starts a React Native component and
 * navigationH5 starts an H5 page. Each method first copies the scalar entries of requestParams
 * into an Android Bundle. It then hands the result to a SfMicroAppStarter builder bound to the
 * current activity and ends the chain with startApp. navigation passes the whole bundle on, while
 * navigationH5 only pulls five string keys out of it for the H5 builder.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

import javax.annotation.Nonnull;

public class RNRouterModule extends ReactContextBaseJavaModule {

    public RNRouterModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "RNRouterModule";
    }

    @ReactMethod
    public void navigation(String appStartPage, String appId, ReadableMap requestParams) {
        // Boolean, Number and String entries are copied, and Map, Array and Null entries are
        // skipped. Every number becomes a double, so a JavaScript 2 is stored as 2.0 and must be
        // read with getDouble by the receiving page.
        Bundle bundle = new Bundle();
        //复制WritableMap
        ReadableMapKeySetIterator iterator = requestParams.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (requestParams.getType(key)) {
                case Boolean:
                    bundle.putBoolean(key, requestParams.getBoolean(key));
                    break;
                case Map:
                    break;
                case Null:
                    break;
                case Number:
                    bundle.putDouble(key, requestParams.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, requestParams.getString(key));
                    break;
                case Array:
                    break;
            }
        }

        // appStartPage picks the page inside the target React Native app, and the copied bundle
        // travels with it.
        SfMicroAppStarter.buildRNComponent(appId, getCurrentActivity())
                .setAppStartPage(appStartPage)
                .setBundle(bundle)
                .startApp();
    }

    @ReactMethod
    public void navigationH5(String appId, ReadableMap requestParams) {
        // Same copy as in navigation, but here the bundle only stages the values for the lookups
        // below.
        Bundle bundle = new Bundle();
        //复制WritableMap
        ReadableMapKeySetIterator iterator = requestParams.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (requestParams.getType(key)) {
                case Boolean:
                    bundle.putBoolean(key, requestParams.getBoolean(key));
                    break;
                case Map:
                    break;
                case Null:
                    break;
                case Number:
                    bundle.putDouble(key, requestParams.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, requestParams.getString(key));
                    break;
                case Array:
                    break;
            }
        }
        // Only these five keys reach the H5 page, and the JavaScript key for user info is the
        // lowercase "userinfo". Bundle.getString returns null for a key that is absent or was sent
        // as a number or boolean, so such values arrive as null.
        String userInfo = bundle.getString("userinfo");
        String param = bundle.getString("params");
        String payload = bundle.getString("payload");
        String actTitle = bundle.getString("title");
        String xVersion = bundle.getString("xVersion");

        SfMicroAppStarter.buildH5(appId, getCurrentActivity())
                .setUserInfo(userInfo)
                .setParam(param)
                .setPayload(payload)
                .setTitle(actTitle)
                .setxVersion(xVersion)
                .startApp();
    }
}
