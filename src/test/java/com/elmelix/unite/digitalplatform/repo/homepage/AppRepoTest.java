/*
 * Checks AppRepo's home-page entries against the remote settings and the manifest. setUp signs in
 * a courier with username 01369001. setting() writes a settings row for that employee and this
 * package into the ops-config store, and buildInApp and getFixedEntries read it on their next
 * call. One test counts entries before and after the switches change. Another launches every plain
 * DefaultAppItem from a real activity and resolves each started intent against the manifest. The
 * last feeds MicroServiceManager one visible and one hidden service and reads the home-page list.
 */
package com.elmelix.unite.digitalplatform.repo.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.MicroServiceItem;
import com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's entries: the built-in apps (two more when the remote settings switch them
 * on), the fixed shortcuts the settings can hide, the screens they open (the recordings and the
 * customer voice among them), and the visible micro services.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRepoTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The username set here is the employee id that setting() writes its rows under.
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        UserBean user = new UserBean();
        user.setRes(courier);
        users.updateUserBean(user);
    }

    /**
     * One key/value row in the ops-config table, stored for employee 01369001 and this app's
     * package name, the same user set up in setUp.
     */
    private void setting(String key, String value) {
        DispositionMsgDto dto = new DispositionMsgDto();
        dto.empId = "01369001";
        dto.serviceId = app.getPackageName();
        dto.dispositionTitle = key;
        dto.dispositionContent = value;
        OpsConfigStoreHelper.getDB().getOpsConfigDao().insertItem(dto);
    }

    @Test
    public void builtInAppsAndTheShortcutsFollowTheRemoteSettings() {
        List<ItemModel> apps = AppRepo.buildInApp(app);
        // With no settings stored there are 14 built-in apps, the scan-me pickup entry first.
        assertEquals(14, apps.size());
        assertEquals(app.getString(R.string.unite_ghost_scan_me_pickup), apps.get(0).itemName);

        // After these three rows the list grows from 14 to 16, with package delivery last at index
        // 15, and the fixed shortcut at index 1 turns invisible while the one at index 2 stays
        // visible.
        setting("showFcShortcut", "1");
        setting("PackageDelivery", "1");
        setting("hideTransferShotcut", "1");
        apps = AppRepo.buildInApp(app);
        assertEquals(16, apps.size());
        assertEquals(app.getString(R.string.packageDelivery), apps.get(15).itemName);

        List<DefaultAppItem> fixed = AppRepo.getFixedEntries(app);
        // Still four entries: hiding a shortcut clears its visiable flag and does not remove it
        // from the list.
        assertEquals(4, fixed.size());
        assertFalse(fixed.get(1).visiable);
        assertTrue(fixed.get(2).visiable);
    }

    @Test
    public void entriesOpenTheScreensTheManifestDeclares() {
        // A set-up activity is needed so startApp can start activities and its shadow records
        // them.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<ItemModel> entries = new ArrayList<>(AppRepo.buildInApp(app));
        entries.addAll(AppRepo.getFixedEntries(app));
        List<String> screens = new ArrayList<>();
        for (ItemModel entry : entries) {
            // Compares the exact class, not instanceof, so subclasses of DefaultAppItem are
            // skipped too.
            if (entry.getClass() != DefaultAppItem.class) {
                continue; // the special entries open other apps
            }
            entry.startApp(home);
            Intent started = shadowOf(home).getNextStartedActivity();
            // An entry may start nothing, leaving started null; only intents that were started
            // must resolve to a declared activity.
            if (started != null) {
                // MATCH_DEFAULT_ONLY resolves implicit intents only against activities that
                // declare the DEFAULT category, as startActivity does.
                ResolveInfo screen = app.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
                assertNotNull(entry.itemName + ": " + started, screen);
                screens.add(screen.activityInfo.name);
            }
        }
        // Each listed screen must be reached by at least one entry; other screens may appear as
        // well.
        assertTrue(screens.contains("com.elmelix.unite.RecordListActivity"));
        assertTrue(screens.contains("com.elmelix.unite.feedback.activity.MyReportListActivity"));
        assertTrue(screens.contains("com.elmelix.next.core.rn.RnActivity"));
        assertTrue(screens.contains("com.elmelix.next.core.rn.DeliveryActivity"));
        assertTrue(screens.contains("com.elmelix.next.core.rn.NextCommbizActivity"));
    }

    @Test
    public void visibleMicroServicesAreListedAndTheIntroPageIsPickedUp() {
        MicroServiceBean shown = new MicroServiceBean();
        shown.setAppId("repoShownH5");
        shown.setName("Salary");
        shown.setIcon("http://127.0.0.1/salary.png");
        MicroServiceBean hidden = new MicroServiceBean();
        hidden.setAppId("funcsIntroduce");
        // Visibility 0 keeps the service off the home page, but its index URL is still expected as
        // the intro page below.
        hidden.setVisiable(0);
        hidden.setIndex("http://127.0.0.1/intro.html");
        // Clears the cache first, so services merged by other tests do not show up in the list.
        MicroServiceManager.getInstance().clearCache();
        MicroServiceManager.getInstance().mergeMicroService(Arrays.asList(shown, hidden), 0);

        boolean listed = false;
        // Every item is scanned: the visible service must appear as a MicroServiceItem, and the
        // hidden funcsIntroduce service must not appear under any type.
        for (ItemModel item : AppRepo.getHomePageList()) {
            listed |= item instanceof MicroServiceItem && "repoShownH5".equals(((MicroServiceItem) item).serviceId);
            assertFalse("funcsIntroduce".equals(item.serviceId));
        }
        assertTrue(listed);
        // By now FuncsIntroduceActivity's static url holds the hidden intro service's index URL.
        assertEquals("http://127.0.0.1/intro.html", FuncsIntroduceActivity.url);
    }
}
