/*
 * Runs the NextCommbiz React Native component from the nextcommbiz.android.bundle script with a
 * transparent status bar, passing the intent's extras as launch options.
 */
package com.elmelix.next.core.rn;

import android.os.Bundle;

import com.elmelix.next.utils.StatusBarUtils;

public class NextCommbizActivity extends AsyncReactActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected ScriptType getScriptPathType() {
        // The cast assumes the application's host is a CustomReactNativeHost; FILE is chosen only
        // when that host has already recorded an on-device bundle.
        if (((CustomReactNativeHost)getReactNativeHost()).getType().equals(CustomReactNativeHost.FILE_TYPE)){
            return ScriptType.FILE;
        }
        return ScriptType.ASSET;
    }

    @Override
    protected Bundle setLaunchOptions() {
        return getIntent().getExtras();
    }

    @Override
    protected String getMainComponentName() {
        return "NextCommbiz";
    }

    @Override
    protected String getScriptPath() {
        return "nextcommbiz.android.bundle";
    }
}
