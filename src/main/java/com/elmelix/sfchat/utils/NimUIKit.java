/*
 * init creates the folder named by the options' appCacheDir, parents included. A null name skips
 * this step, and uiKitOptions itself must not be null.
 */
package com.elmelix.sfchat.utils;

import android.app.Application;

import com.elmelix.sfchat.config.sdk.UIKitOptions;

import java.io.File;

/**
 * The chat UI kit's set-up: makes the cache folder its options name.
 */
public class NimUIKit {

    public static void init(Application application, UIKitOptions uiKitOptions) {
        if (uiKitOptions.appCacheDir != null) {
            new File(uiKitOptions.appCacheDir).mkdirs();
        }
    }
}
