package com.elmelix.unite.updatemodule.app;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        TestObserver<UploadSdkBean> check = AppPackageUpdater.getInstance().getNewVersion().test();
        BaseException busy = (BaseException) AppPackageUpdater.getInstance().getNewVersion().test().errors().get(0);
        assertEquals("已发起更新信息查询", busy.getErrMsg());

        BaseException stop = (BaseException) AppBoot.await(check).assertNoValues().errors().get(0);
        assertEquals("-100", stop.getErrCode());
        assertNull(FallbackManager.getInstance().getBaseUri());
        assertFalse(AppBoot.reached("/app/client/upgrade"));
    }
}
