package com.elmelix.unite.updatemodule.app;

import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.module.point.SfGatherImpl;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * E13: the app asks the backend for a newer APK; a second check while one runs is refused. The check has neither an
 * absolute URL nor a host (the HTTP SDK's refused key check leaves FallbackManager uninitialised, so its host is
 * null): it fails before the backend, so no newer version is offered or downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPackageUpdaterTest {

    @Test
    public void upgradeCheckStopsAtTheMissingHost() {
        AppBoot.signedIn("01369001", "755A");
        // the failed request is recorded (with the courier's number) before the check hears of it: the app's own
        // recorder holds it there until the second check is made, so the first one is still running then
        final CountDownLatch secondAsked = new CountDownLatch(1);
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
        try {
            TestObserver<UploadSdkBean> check = AppPackageUpdater.getInstance().getNewVersion().test();
            BaseException busy = (BaseException) AppPackageUpdater.getInstance().getNewVersion().test().errors().get(0);
            secondAsked.countDown();
            assertEquals("已发起更新信息查询", busy.getErrMsg());

            BaseException stop = (BaseException) AppBoot.await(check).assertNoValues().errors().get(0);
            assertEquals("-100", stop.getErrCode());
        } finally {
            secondAsked.countDown();
            NetworkTimeRecord.setSfGather(new SfGatherImpl());
        }
        assertNull(FallbackManager.getInstance().getBaseUri());
        assertFalse(AppBoot.reached("/app/client/upgrade"));
    }
}
