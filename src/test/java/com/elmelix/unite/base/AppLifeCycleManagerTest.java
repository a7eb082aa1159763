package com.elmelix.unite.base;

import android.app.Application;

import com.elmelix.unite.base.bean.AppUserInfoBean;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.base.module.BaseModule;
import com.elmelix.unite.base.module.ICCAction;
import com.sf.utils.GsonUtils;
import com.sf.pr.core.component.IComponent;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A module joined through the router gets the app's init, login and OPS updates, and its own actions. */
@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleManagerTest {
    static final List<String> EVENTS = new ArrayList<>();

    /** A module as the router finds it (listed in the test resources' IComponent services file). */
    public static class RecordingModule extends BaseModule implements IComponent {
        @Override
        public String getName() {
            return "recordingModule";
        }

        @Override
        public boolean onCall(SFPR sfpr) {
            return handleCall(sfpr);
        }

        @Override
        public void init(Application app) {
            EVENTS.add("init");
        }

        @Override
        public void release() {
            EVENTS.add("release");
        }

        @Override
        public void login() {
            EVENTS.add("login");
        }

        @Override
        public void logout() {
            EVENTS.add("logout");
        }

        @Override
        public void opsUpdated(String switchOps, String valueOps) {
            EVENTS.add("ops " + switchOps + " " + valueOps);
        }

        @Override
        protected ICCAction newCCAction(String actionName) {
            return "ping".equals(actionName) ? new ICCAction() {
                @Override
                public PRResult call(String action, SFPR sfpr) {
                    return PRResult.success();
                }
            } : null;
        }
    }

    @Test
    public void moduleFollowsTheAppLifecycle() {
        AppLifeCycleManager manager = AppLifeCycleManager.getInstance().injectModule("recordingModule");
        manager.init(RuntimeEnvironment.getApplication());
        manager.login(new AppUserInfoBean());
        ShadowLooper.idleMainLooper();
        manager.newOpsUpdated("{\"a\":1}", "{\"b\":2}");

        assertEquals("init", EVENTS.get(0));
        assertEquals("login", EVENTS.get(1));
        assertEquals("ops {\"a\":1} {\"b\":2}", EVENTS.get(2));
        assertTrue(SFPR.obtainBuilder("recordingModule").setActionName("ping").build().call().isSuccess());
        assertTrue(!SFPR.obtainBuilder("recordingModule").setActionName("other").build().call().isSuccess());
    }

    @Test
    public void anAccountSwitchEndsSignedIn() {
        AppLifeCycleManager.getInstance().logout();
        AppLifeCycleManager.getInstance().login(new AppUserInfoBean());
        ShadowLooper.idleMainLooper();

        assertTrue(AppUserInfoManager.getInstance().isLogin());
    }

    @Test
    public void aUserWithoutProxyNetHasTheirOwnNetCode() {
        String user = "{'username':'01369001','netCode':'755A','selectDeptCode':'-1'}";
        AppLifeCycleManager.getInstance().login(GsonUtils.json2Bean(user, AppUserInfoBean.class));
        ShadowLooper.idleMainLooper();

        assertEquals("755A", AppUserInfoManager.getInstance().getNetCode());
        assertEquals("755A", GsonUtils.json2Bean(user, CourierUserInfoBean.class).getNetCode());
    }
}
