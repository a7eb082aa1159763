package com.elmelix.unite.comuser.business.impl;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * E2: CAS login against the sign-in stand-in: TGC and service ticket (the CAS host), then the check-in, whose request
 * has neither an absolute URL nor a host and stops there (the HTTP SDK's refused key check leaves FallbackManager
 * uninitialised, so its host is null).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBizImplTest {

    @Before
    public void setUp() {
        UserInfoManager.getInstance().setVisitorLogin();
    }

    @Test
    public void casLoginStopsAtTheCheckInWithoutAHost() {
        LoginBizImpl biz = new LoginBizImpl();
        String tgc = AppBoot.await(biz.getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp")).assertNoErrors().values().get(0);

        BaseException stop = (BaseException) AppBoot.await(biz.login(tgc, "01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .errors().get(0);

        assertEquals("-100", stop.getErrCode());
        assertNull(FallbackManager.getInstance().getBaseUri());
        assertFalse(AppBoot.reached("/user/unite/checkin"));
        assertFalse(UserInfoManager.getInstance().isLogin());
    }

    @Test
    public void refusedPasswordAndUnknownUserGiveTheCasErrors() {
        LoginBizImpl biz = new LoginBizImpl();
        BaseException wrong = (BaseException) AppBoot.await(biz.getCasTgc("01369001", "nope", 2, "emp")).errors().get(0);
        assertEquals("7", wrong.getErrCode());
        assertEquals("账号或密码错误-0001", wrong.getErrMsg());
        BaseException unknown = (BaseException) AppBoot.await(biz.getCasTgc("99999999", "x", 2, "emp")).errors().get(0);
        assertEquals("3", unknown.getErrCode());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }
}
