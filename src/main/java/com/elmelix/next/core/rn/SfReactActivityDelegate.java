/*
 * Extends React Native's activity delegate so the hosting activity can set launch options.
 * setLaunchOptions stores them and getLaunchOptions returns them when loadApp starts the
 * component. The lifecycle overrides only call the superclass.
 */
package com.elmelix.next.core.rn;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;

import javax.annotation.Nullable;

/**
 * React Native's activity delegate with launch options set by the hosting activity, and its
 * lifecycle calls open to SfReactActivity.
 */
public class SfReactActivityDelegate extends ReactActivityDelegate {

    /**
     * Null until set, and then the component starts with no options.
     */
    private Bundle mLaunchOptions;

    /**
     * With a null component name, React Native's onCreate skips loadApp and leaves the start to
     * the caller.
     */
    public SfReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    /**
     * Must be set before onCreate, which starts the component with these options.
     */
    public void setLaunchOptions(Bundle launchOptions) {
        mLaunchOptions = launchOptions;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return super.getReactNativeHost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadApp(String appKey) {
        super.loadApp(appKey);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
