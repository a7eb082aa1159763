package com.elmelix.unite.comuser.model.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.impl.FindPwdBizImpl;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/**
 * Finding the password, begun behind the HTTP SDK's key check: the account check refuses a mobile no user has,
 * the code request "sends" a code to a user's mobile (the backend's SMS table), and the code check refuses another
 * code and accepts that one.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdModelImplTest {

    @Test
    public void findPasswordSendsAndChecksTheSmsCode() {
        StandIns.behindKeyCheck();
        // A mobile number no user has is refused with "-201"; a user's number is answered "true".
        assertEquals("-201", error(new FindPwdModelImpl().checkUserIsNotExist("13900000077")).getErrCode());
        assertEquals("true", new FindPwdModelImpl().checkUserIsNotExist("13800000002")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first());

        FindPwdBizImpl biz = new FindPwdBizImpl();
        biz.getVerifyCode("13800000002", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2").timeout(20, TimeUnit.SECONDS)
                .toBlocking().first();
        List<JsonObject> sent = StandIns.store().where("smsCodes", "mobile", "13800000002");
        // The last row for the number is the code just requested, even if an earlier test sent
        // others.
        String code = sent.get(sent.size() - 1).get("code").getAsString();
        // Chooses a wrong code that always differs from the real one: if the real code is "000000"
        // the wrong one is "111111", otherwise "000000".
        String other = code.equals("000000") ? "111111" : "000000";
        // A wrong code is refused with "10010"; the code that was sent gives "true".
        assertEquals("10010", error(biz.checkVerifyCode("13800000002", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2", other))
                .getErrCode());

        assertEquals("true", biz.checkVerifyCode("13800000002", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2", code)
                .timeout(20, TimeUnit.SECONDS).toBlocking().first());
    }

    /**
     * Blocks on the call and returns its AppDataException. An emitted value fails the test with
     * AssertionError, and any other exception, a timeout included, passes through unchanged.
     */
    private static AppDataException error(Observable<String> call) {
        try {
            call.timeout(20, TimeUnit.SECONDS).toBlocking().first();
        } catch (AppDataException e) {
            return e;
        }
        throw new AssertionError("no refusal");
    }
}
