/*
 * Checks the app-package updater's version check, its busy guard and the APK download. The first
 * check is held in flight by swapping the network-time recorder's gatherer for one whose getEmpNum
 * blocks on a latch. A second check made meanwhile must fail with the busy message. The latch is
 * then released so the first check delivers version 2, which the updater also keeps as its update
 * info. The bean then downloads the APK into the cache. The finally block releases the latch and
 * restores a plain gatherer, so later tests are not blocked.
 */
package com.elmelix.unite.updatemodule.app;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.module.point.SfGatherImpl;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app asks the backend for a newer APK than its own version; a second check while one runs is refused. The
 * newer version is kept and its package downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPackageUpdaterTest {

    @Test
    public void newerVersionIsOfferedKeptAndDownloaded() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        // the answered request is recorded (with the courier's number) before the check hears of it: the app's own
        // recorder holds it there until the second check is made, so the first one is still running then
        final CountDownLatch secondAsked = new CountDownLatch(1);
        // The wait is bounded at 20 seconds, so a missed countdown slows the test instead of
        // hanging it. An interrupt restores the thread's flag and still returns the number.
        NetworkTimeRecord.setSfGather(new SfGatherImpl() {
            @Override
            public String getEmpNum() {
                try {
                    secondAsked.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.getEmpNum();
            }
        });
        UploadSdkBean newer;
        try {
            TestObserver<UploadSdkBean> check = AppPackageUpdater.getInstance().getNewVersion().test();
            // The refusal is read from the test observer at once, so the busy check must fail
            // without waiting on the network.
            BaseException busy = (BaseException) AppPackageUpdater.getInstance().getNewVersion().test().errors().get(0);
            // Releasing the latch only after the refusal has been observed lets the first check go
            // on to finish.
            secondAsked.countDown();
            assertEquals("已发起更新信息查询", busy.getErrMsg());

            newer = AppBoot.await(check).assertNoErrors().values().get(0);
        } finally {
            // A second countdown is harmless once the count is zero, and it frees the blocked
            // thread if an assertion above failed first.
            secondAsked.countDown();
            NetworkTimeRecord.setSfGather(new SfGatherImpl());
        }
        assertEquals(2, newer.getVersionCode());
        assertEquals(2, AppPackageUpdater.getInstance().getAppUpdateInfo().getVersionCode());

        File dir = new File(AppContext.getAppContext().getCacheDir(), "apk");
        // Only completion matters here, so emitted values are dropped and the stream is retyped to
        // fit the await helper.
        AppBoot.await(newer.downloadNewApk(dir.getPath() + File.separator).ignoreElements().<Integer>toObservable())
                .assertComplete();
        // The package must exist under its save name and be non-empty.
        assertTrue(new File(dir, newer.getApkSaveName()).length() > 0);
    }
}
