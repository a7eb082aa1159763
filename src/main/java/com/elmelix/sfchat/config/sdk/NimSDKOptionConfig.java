/*
 * Builds the SDKOptions passed to NIMClient.init and works out the app's cache root. getSDKOptions
 * sets fixed flags first, then lets DemoPrivatizationConfig replace the server addresses and app
 * key, and attaches the vendor push config. getAppCacheDir prefers the canonical external cache
 * directory and otherwise falls back to a package-named folder under the external storage root.
 */
package com.elmelix.sfchat.config.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.elmelix.sfchat.cache.DemoCache;

import java.io.IOException;

/**
 * IM SDK配置类
 * <p/>
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // The SDK root is the cache root plus /nim, e.g. <cache>/nim; InitManager puts UIKit files
        // under <cache>/app, so the two stay in separate folders.
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim"; // 配置数据库、SDK下载目录的保存根目录
        options.preloadAttach = true; // 配置附件是否自动下载
        options.sessionReadAck = true; //设置已读回执是否由 SDK 自动发送
        options.animatedImageThumbnailEnabled = true; // 设置是否显示缩略图
        options.asyncInitSDK = true; // 异步初始化SDK
        options.reducedIM = false;
        options.checkManifestConfig = false; //是否由 SDK 内部检查和设置 Manifest 中的配置
        options.enableTeamMsgAck = true; //配置是否开启群消息已读
        options.shouldConsiderRevokedMessageUnreadCount = true; //配置最近联系人列表中是否统计所收到的被撤回消息的未读数
        // Runs after the fixed flags, so it can only replace serverConfig and appKey, and leaves
        // them as they are when it gets nothing usable.
        configServerAddress(options, context);
        options.mixPushConfig = buildMixPushConfig();
        options.loginCustomTag = "登录自定义字段";// 登录时的第三方自定义字段
        options.useXLog = false; //配置是否使用 XLog
        options.notifyStickTopSession = false; //消息提醒是否屏蔽置顶会话
        return options;

    }

    /**
     * Returns a path with no trailing slash, which is why callers append "/nim" or "/app"
     * themselves.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;

        try {
            // 优先保存到SD卡中
            if (context.getExternalCacheDir() != null) {
                // getCanonicalPath can throw IOException; the catch leaves storageRootPath null,
                // so the fallback below takes over.
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The fallback reads the package name from DemoCache.getContext() rather than from the
        // context argument, so DemoCache.setContext must already have run, as InitManager.init1
        // ensures.
        if (TextUtils.isEmpty(storageRootPath)) {
            // 无法获取缓存目录时，使用外部存储根目录下的包名目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }

        return storageRootPath;

    }


    private static void configServerAddress(final SDKOptions options, Context context) {
        ServerAddresses serverAddresses = DemoPrivatizationConfig.getServerAddresses(context);
        // A null result keeps whatever server config SDKOptions already holds.
        if (serverAddresses != null) {
            options.serverConfig = serverAddresses;
        }
        String appKey = DemoPrivatizationConfig.getAppKey(context);
        // A null or empty app key is skipped and never written into the options.
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }

    }

    // 配置第三方推送
    private static MixPushConfig buildMixPushConfig() {
        // Each vendor gets fixed strings here; FCM and vivo set only a certificate name, while
        // Xiaomi, Meizu and OPPO also set an ID and key.
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "DEMO_MI_PUSH";

        // 魅族推送
        config.mzAppId = "YOUR_MZ_APP_ID";
        config.mzAppKey = "YOUR_MZ_APP_KEY";
        config.mzCertificateName = "DEMO_MZ_PUSH";

        // 谷歌推送
        config.fcmCertificateName = "DEMO_FCM_PUSH";

        config.vivoCertificateName="DEMO_VIVO_PUSH";

        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "DEMO_OPPO_PUSH";

        return config;
    }
}
