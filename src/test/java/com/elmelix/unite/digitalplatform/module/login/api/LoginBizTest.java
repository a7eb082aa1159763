package com.elmelix.unite.digitalplatform.module.login.api;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertTrue;

/**
 * LoginBiz's requests, begun behind the HTTP SDK's key check, reach their backend services.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBizTest {

    @Test
    public void switchNetCodeConfigIsAskedOfTheOpsConfigService() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        TestObserver<String> answer = AppBoot.await(LoginBiz.getSwitchNetCodeConfig());
        answer.assertNoErrors();
        assertTrue(answer.values().get(0), answer.values().get(0).contains("\"dispositionTitle\":\"switchNetCode\""));
    }
}
