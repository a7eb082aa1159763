package com.elmelix.sfchat.utils;

import android.app.Application;

import com.elmelix.sfchat.cache.storage.ExternalStorage;
import com.elmelix.sfchat.config.sdk.UIKitOptions;

import java.io.File;

/**
 * The chat UI kit's set-up: its options and its cache folder.
 */
public class NimUIKit {
    private static UIKitOptions options;

    public static void init(Application application, UIKitOptions uiKitOptions) {
        options = uiKitOptions;
        if (options.appCacheDir != null) {
            new File(options.appCacheDir).mkdirs();
        }
        ExternalStorage.getInstance().init(application, null);
    }

    public static UIKitOptions getOptions() {
        return options;
    }
}
