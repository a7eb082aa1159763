package com.elmelix.unite.updatemodule.app;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E13: the app asks the backend for a newer APK, keeps the answer and downloads the package. */
@RunWith(RobolectricTestRunner.class)
public class AppPackageUpdaterTest {

    @Before
    public void setUp() {
        AppBoot.boot();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void newerVersionIsOfferedKeptAndDownloaded() {
        TestObserver<UploadSdkBean> check = AppPackageUpdater.getInstance().getNewVersion().test();
        BaseException busy = (BaseException) AppPackageUpdater.getInstance().getNewVersion().test().errors().get(0);
        assertEquals("已发起更新信息查询", busy.getErrMsg());

        UploadSdkBean newer = AppBoot.await(check).assertNoErrors().values().get(0);
        assertEquals(2, newer.getVersionCode());
        assertEquals(2, AppPackageUpdater.getInstance().getAppUpdateInfo().getVersionCode());

        File dir = new File(AppContext.getAppContext().getCacheDir(), "apk");
        AppBoot.await(newer.downloadNewApk(dir.getPath() + File.separator).ignoreElements().<Integer>toObservable())
                .assertComplete();
        assertTrue(new File(dir, newer.getApkSaveName()).length() > 0);
    }
}
