/*
 * Follows the startup tasks across a login. Building LoginRegisterActivity registers them and runs
 * the before-login group, which starts the AppUpdater service and installs the message handlers. A
 * hand-built login state then lets startTaskAfterLogin run the session group. The results are
 * checked from outside: the started-service intents, the handler list inside MsgHandlerManager
 * read by reflection, the service registry and the service-city database file.
 */
package com.elmelix.unite.digitalplatform.repo.base;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.impl.UserInfoServiceImpl;
import com.elmelix.unite.digitalplatform.message.msghandle.NativeMsgHandle;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMsgHandle;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.elmelix.unite.platform.SystemServiceRegistry;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen registers the startup tasks and runs the before-login ones (update check,
 * message handlers); after login the session tasks run (user-info service, service-city database,
 * related data).
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class StartupTasksTest {

    @Test
    public void tasksRunBeforeAndAfterLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Test mode keeps SoLoader from loading native libraries while the screen starts.
        SoLoader.setInTestMode();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Empties the singleton's handler list, so the handlers at index 0 and 1 are the ones this
        // startup registered, not ones left by earlier tests.
        ReflectionHelpers.setField(MsgHandlerManager.getInstance(), "msgHandlerList", new ArrayList<MessagerHandle>());

        Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        // Several services may start; the loop skips them until it reaches the AppUpdater intent.
        // If none matches, update ends null and the next assertion throws.
        Intent update = shadowOf(app).getNextStartedService();
        while (update != null && !AppUpdater.class.getName().equals(update.getComponent().getClassName())) {
            update = shadowOf(app).getNextStartedService();
        }
        // The before-login update check is started with type 0; the -1 default would mean the
        // extra was missing.
        assertEquals(0, update.getIntExtra(AppUpdater.TYPE, -1));
        List<MessagerHandle> handlers = ReflectionHelpers.getField(MsgHandlerManager.getInstance(), "msgHandlerList");
        // Registration order is checked as well: the native handler first, the push handler
        // second.
        assertTrue(handlers.get(0) instanceof NativeMsgHandle && handlers.get(1) instanceof PushMsgHandle);

        // what a completed login leaves
        UserInfoManager users = UserInfoManager.getInstance();
        // Courier login mode and its last-login flag, then a user bean whose courier record
        // carries the username and whose open id is set.
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        UserBean user = new UserBean();
        user.setOpenId("OPEN01369001");
        user.setRes(courier);
        users.updateUserBean(user);
        // The checks follow this call with no wait and no looper idling, so these session tasks
        // finish within it.
        LoginHandle.getInstance().startTaskAfterLogin();

        // The registry is asked with a null context; the lookup by SERVICE_NAME alone must return
        // the user-info service the session tasks registered.
        assertTrue(SystemServiceRegistry.getSystemService(null, UserInfoServiceImpl.SERVICE_NAME) instanceof UserInfoServiceImpl);
        // A non-empty file shows the service-city database was written during the session tasks.
        assertTrue(DeviceUtil.getServiceDatabaseFile().length() > 0);
    }
}
