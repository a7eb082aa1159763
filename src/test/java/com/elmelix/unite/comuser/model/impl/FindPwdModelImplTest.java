package com.elmelix.unite.comuser.model.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.impl.FindPwdBizImpl;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** E3: finding the password: the account must exist, then the SMS code sent to the phone must be the one typed. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdModelImplTest {

    @Before
    public void setUp() {
        AppBoot.boot();
    }

    @Test
    public void unknownAccountIsRefusedAndOnlyTheSentCodePasses() {
        AppDataException unknown = error(new FindPwdModelImpl().checkUserIsNotExist("13900000077"));
        assertEquals("-201", unknown.getErrCode());
        assertEquals("用户名13900000077未注册", unknown.getErrMsg());
        new FindPwdModelImpl().checkUserIsNotExist("13800000001").timeout(20, TimeUnit.SECONDS).toBlocking().first();

        FindPwdBizImpl biz = new FindPwdBizImpl();
        biz.getVerifyCode("13800000001", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2")
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();
        List<JsonObject> codes = StandIns.store().where("smsCodes", "mobile", "13800000001");
        String code = codes.get(codes.size() - 1).get("code").getAsString();
        String wrong = "000000".equals(code) ? "111111" : "000000";
        error(biz.checkVerifyCode("13800000001", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2", wrong));
        biz.checkVerifyCode("13800000001", FindPwdModelImpl.TYPE_VERIFY_CODE_FIND_PWD, "2", code)
                .timeout(20, TimeUnit.SECONDS).toBlocking().first();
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
