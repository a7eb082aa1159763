/*
 * Keeps the app's ApplicationLike in a static field; installTinker wires the load reporter, the
 * default patch reporter and listener, SfHotfixResultService and UpgradePatch into TinkerInstaller
 * once per process. initFastCrashProtect and setUpgradeRetryEnable read the stored ApplicationLike
 * only when they act, so it must be set before then.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.content.Context;
import android.os.SystemClock;

import com.sf.appupdater.tinkerpatch.reporter.SampleLoadReporter;
import com.sf.appupdater.tinkerpatch.service.SfHotfixResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Installs Tinker for the app's ApplicationLike with the SDK's reporter and result service, and
 * guards against a patch that crashes the app right after start.
 */
public final class TinkerManager {
    /** A crash this soon after start counts as caused by the patch. */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000L;
    private static ApplicationLike applicationLike;
    private static boolean isInstalled;

    private TinkerManager() {
    }

    public static void setTinkerApplicationLike(ApplicationLike like) {
        applicationLike = like;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * A crash within QUICK_CRASH_ELAPSE of the start while a patch is loaded removes the patch, so
     * the next start runs the installed APK.
     */
    public static void initFastCrashProtect() {
        // Captured before replacement so every crash is still handed on to the earlier handler.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Read at crash time, so a later setTinkerApplicationLike still counts.
                ApplicationLike like = applicationLike;
                // Example: a start at 100000 ms elapsed and a crash at 105000 ms give 5000, under
                // 10000, so the patch is cleaned; a crash at 112000 ms leaves it. Without a loaded
                // patch nothing is cleaned.
                if (like != null && TinkerApplicationHelper.isTinkerLoadSuccess(like)
                        && SystemClock.elapsedRealtime() - like.getApplicationStartElapsedTime() < QUICK_CRASH_ELAPSE) {
                    TinkerApplicationHelper.cleanPatch(like);
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * Does nothing until an ApplicationLike is stored.
     */
    public static void setUpgradeRetryEnable(boolean enable) {
        Context context = applicationLike == null ? null : applicationLike.getApplication();
        if (context != null) {
            UpgradePatchRetry.getInstance(context).setRetryEnable(enable);
        }
    }

    /**
     * Synchronized with isInstalled so repeated or concurrent calls install once; the flag is set
     * only after install returns, so a throwing install can be retried later.
     */
    public static synchronized void installTinker(ApplicationLike like) {
        if (isInstalled) {
            return;
        }
        Context context = like.getApplication();
        TinkerInstaller.install(like, new SampleLoadReporter(context), new DefaultPatchReporter(context),
                new DefaultPatchListener(context), SfHotfixResultService.class, new UpgradePatch());
        isInstalled = true;
    }
}
