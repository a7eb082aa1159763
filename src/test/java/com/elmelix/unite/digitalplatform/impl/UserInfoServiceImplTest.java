/*
 * Goes through the platform's service dispatcher the way a plugin would. setUp builds a courier
 * session and runs AppConfigInitTask, which registers the user-info service. request sends a JSON
 * call for one service function and parses the newest reply. The test asks first for the user info
 * and then, with no H5 token present, for the H5 token. Every callback result goes into the same
 * list, so the list's size shows how many answers came back.
 */
package com.elmelix.unite.digitalplatform.impl;

import com.elmelix.next.testing.StandIns;
import com.elmelix.platform.Callback;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.repo.Login.AppConfigInitTask;
import com.elmelix.unite.platform.ServiceDispatcher;
import com.elmelix.unite.digitalplatform.rim.RnShadows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After login AppConfigInitTask registers the user-info service, and a
 * plugin's request through the platform dispatcher gets the courier's data.
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class UserInfoServiceImplTest {

    private final List<String> replies = new ArrayList<>();

    // Success replies go in unchanged. Failures get a "failure " prefix, which makes request's
    // JSON parse throw.
    private final Callback callback = new Callback.Stub() {
        @Override
        public void onResponse(String response) {
            replies.add(response);
        }

        @Override
        public void onFailure(String response) {
            replies.add("failure " + response);
        }
    };

    @Before
    public void setUp() {
        // a courier session, as the login leaves it
        TokenManager.setToken(StandIns.signIn("01369001"));
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        // Only the user name, net code and open id are set; getUserInfo below checks the user
        // name.
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        courier.setNetCode("755A");
        UserBean user = new UserBean();
        user.setOpenId("OPEN01369001");
        user.setRes(courier);
        UserInfoManager.getInstance().updateUserBean(user);

        // Must run after the session exists, because the service it registers answers from
        // UserInfoManager.
        new AppConfigInitTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }
        });
    }

    private JSONObject request(String function) throws Exception {
        JSONObject body = new JSONObject().put("appkey", "plugin").put("serviceName", "user_info_service")
                .put("serviceFunc", function);
        // The reply is read right after dispatching. If no callback has run yet, get(-1) throws
        // instead of giving a stale answer.
        ServiceDispatcher.getInstance().dispatchRequest(body.toString(), callback);
        return new JSONObject(replies.get(replies.size() - 1));
    }

    @Test
    public void pluginGetsTheCourierAndNoH5TokenBeforeTheH5Login() throws Exception {
        JSONObject user = request("getUserInfo");
        // Code "200" for success; content is a JSON string, so it is parsed a second time.
        assertEquals("200", user.getString("code"));
        assertEquals("01369001", new JSONObject(user.getString("content")).getString("username"));

        H5TokenManager.clear();
        // Without an H5 token the answer is code "300".
        assertEquals("300", request("get_h5_token_code").getString("code"));
        // Two requests got exactly two replies, so no call was answered twice.
        assertTrue(replies.size() == 2);
    }
}
