package com.elmelix.unite.comuser.model.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.UserHttpRequest;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E3: the O2O user is authorized by SMS code, read and updated; a courier's signature of the rules is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UserModelImplTest {

    @Before
    public void setUp() {
        AppBoot.boot();
    }

    @Test
    public void o2oUserIsAuthorizedBySmsCodeThenReadAndUpdated() throws InterruptedException {
        UserInfoManager users = UserInfoManager.getInstance();
        users.setO2oLogin();
        users.setUserBean(new UserBean());
        CountDownLatch sent = new CountDownLatch(1);
        UserHttpRequest.getO2OVerifyCode("13900000009", "1", new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                sent.countDown();
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg) {
            }
        });
        assertTrue(sent.await(20, TimeUnit.SECONDS));
        List<JsonObject> codes = StandIns.store().where("smsCodes", "mobile", "13900000009");
        String code = codes.get(codes.size() - 1).get("code").getAsString();

        UserModelImpl model = new UserModelImpl();
        UserInfoBean o2o = model.authorizeO2O("13900000009", code, "01369001").timeout(20, TimeUnit.SECONDS)
                .toBlocking().first();
        assertEquals("13900000009", users.getUserInfo().getUsername());
        assertEquals(2, users.checkPermission());

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", "O2O13900000009");
        params.put("bindPay", true);
        params.put("sfPayId", "PAY9");
        assertTrue(users.updateUserInfoAsync(params).timeout(20, TimeUnit.SECONDS).toBlocking().first().isBindPay());
        assertTrue(model.getUserInfoAsync("O2O13900000009").timeout(20, TimeUnit.SECONDS).toBlocking().first().isBindPay());
        assertFalse(o2o.isBindPay());
    }

    @Test
    public void couriersSignatureOfTheRulesIsUploaded() {
        new UserModelImpl().sumitUserRules("01369001", "Li Lei", new HashMap<>()).timeout(20, TimeUnit.SECONDS)
                .toBlocking().first();
        assertEquals("Li Lei", StandIns.store().table("signInfos").get(0).get("username").getAsString());
    }
}
