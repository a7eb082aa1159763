package com.elmelix.unite.comuser.business.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * CAS login, begun behind the HTTP SDK's key check: TGC and service ticket at the sign-in stand-in, then the
 * check-in at the backend, which answers the courier's record and API token; the app keeps both as the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBizImplTest {

    @Before
    public void setUp() {
        // Needed because login goes through the backend on a relative path; see AppBoot.
        StandIns.behindKeyCheck();
        // Each case starts logged out, so isLogin in the refused case proves the failed calls
        // recorded nothing.
        UserInfoManager.getInstance().setVisitorLogin();
    }

    @Test
    public void casLoginChecksInAndKeepsTheCourier() {
        LoginBizImpl biz = new LoginBizImpl();
        String tgc = AppBoot.await(biz.getCasTgc("01369002", "Pass5678", UserInfoManager.COURIER_LOGIN, "emp")).assertNoErrors().values().get(0);

        UserBean user = AppBoot.await(biz.login(tgc, "01369002", "Pass5678", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors().values().get(0);

        // The returned UserBean and the manager's courier agree here, because login stores what it
        // returns.
        CourierUserInfoBean courier = UserInfoManager.getInstance().getCourierUserInfo();
        assertEquals("Han Meimei", user.getRes().getFullName());
        assertEquals("2", courier.getId());
        assertEquals("010B", courier.getNetCode());
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertEquals("01369002", StandIns.store().userByToken(TokenManager.getToken()).get("username").getAsString());
    }

    @Test
    public void refusedPasswordAndUnknownUserGiveTheCasErrors() {
        LoginBizImpl biz = new LoginBizImpl();
        // Wrong password gives CAS error code "7" with its message; an unknown user gives "3".
        BaseException wrong = (BaseException) AppBoot.await(biz.getCasTgc("01369001", "nope", 2, "emp")).errors().get(0);
        assertEquals("7", wrong.getErrCode());
        assertEquals("账号或密码错误-0001", wrong.getErrMsg());
        BaseException unknown = (BaseException) AppBoot.await(biz.getCasTgc("99999999", "x", 2, "emp")).errors().get(0);
        assertEquals("3", unknown.getErrCode());
        assertFalse(UserInfoManager.getInstance().isLogin());
    }
}
