package com.elmelix.unite.comuser.business.impl;

import android.app.Application;
import android.content.Intent;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E2: CAS login (TGC, service ticket, check-in) against the sign-in stand-in stores the courier. */
@RunWith(RobolectricTestRunner.class)
public class LoginBizImplTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppBoot.boot();
        UserInfoManager.getInstance().setVisitorLogin();
    }

    @Test
    public void casLoginStoresTheCourierAndTellsTheDevice() {
        LoginBizImpl biz = new LoginBizImpl();
        String tgc = AppBoot.await(biz.getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp")).assertNoErrors().values().get(0);

        UserBean user = AppBoot.await(biz.login(tgc, "01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors().values().get(0);

        UserInfoManager users = UserInfoManager.getInstance();
        assertEquals("01369001", user.getRes().getUsername());
        assertTrue(users.isCourierLogin());
        assertEquals("01369001", users.getCourierUserInfo().getUsername());
        assertEquals("01369001", users.getLastLoginUserName());
        assertEquals("Pass1234", users.getPassword("01369001"));
        assertFalse(users.getPwdExpireDate("01369001").isEmpty());
        assertFalse(TokenManager.getToken().isEmpty());
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        assertTrue(actions.contains("com.thundersoft.mdm.action.USERINFO_CHANGED"));
        assertTrue(actions.contains("com.sf.appstore.USERINFO_CHANGED"));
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
