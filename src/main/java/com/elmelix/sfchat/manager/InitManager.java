/*
 * Splits start-up into two calls. init1 stores the Application in DemoCache before initialising
 * NIMClient, because the cache-directory fallback in NimSDKOptionConfig reads the context from
 * DemoCache. init2 starts UIKit with its own cache path, applies the saved notification toggle and
 * runs NIMInitManager's reminder setup.
 */
package com.elmelix.sfchat.manager;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.cache.sp.UserPreferences;
import com.elmelix.sfchat.config.sdk.NimSDKOptionConfig;
import com.elmelix.sfchat.config.sdk.UIKitOptions;
import com.elmelix.sfchat.utils.NimUIKit;

/**
 * 初始化SDK与UIKit
 *
 */

public class InitManager {

    public static void init1(Application application){
        // 初始化cache
        DemoCache.setContext(application);

        // 初始化SDK
        NIMClient.init(application, null, NimSDKOptionConfig.getSDKOptions(application));
    }

    public static void init2(Application application){
        // 初始化UIKit模块
        initUIKit(application);

        // 设置通知选项
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 初始化消息提醒配置
        NIMInitManager.getInstance().init(true);
    }

    /**
     * 初始化UIKit模块
     */
    private static void initUIKit(Application application) {
        // 初始化，无需传递外部contract信息
        NimUIKit.init(application, buildUIKitOptions(application));
    }


    /**
     * UIKit's cache is the shared cache root plus /app, alongside the SDK's /nim folder.
     */
    private static UIKitOptions buildUIKitOptions(Application application) {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(application) + "/app";

        return options;
    }

}
