package com.elmelix.unite.comuser.model.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.impl.FindPwdBizImpl;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * E3: finding the password stops at the SMS code: the account check and the code request have neither an absolute
 * URL nor a host (the HTTP SDK's refused key check leaves FallbackManager uninitialised, so their host is null). The
 * failed account check hands the typed account on, the code request fails, and the code check, which has its host,
 * is refused by the backend: no code was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdModelImplTest {

    @Test
    public void findPasswordStopsAtTheSmsCodeWithoutAHost() {
        assertEquals("13900000077", new FindPwdModelImpl().checkUserIsNotExist("13900000077")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first());

        FindPwdBizImpl biz = new FindPwdBizImpl();
        assertEquals("-100", error(biz.getVerifyCode("13800000001", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2")).getErrCode());
        assertNull(FallbackManager.getInstance().getBaseUri());
        assertFalse(AppBoot.reached("/resource/mixRes/checkUser"));
        assertFalse(AppBoot.reached("/resource/fxd/getSmsCode"));
        assertTrue(StandIns.store().where("smsCodes", "mobile", "13800000001").isEmpty());

        assertEquals("10010", error(biz.checkVerifyCode("13800000001", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2", "000000"))
                .getErrCode());
    }

    private static AppDataException error(Observable<String> call) {
        try {
            call.timeout(20, TimeUnit.SECONDS).toBlocking().first();
        } catch (AppDataException e) {
            return e;
        }
        throw new AssertionError("no refusal");
    }
}
