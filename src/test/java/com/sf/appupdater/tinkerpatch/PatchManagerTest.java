package com.sf.appupdater.tinkerpatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.sf.appupdater.tinkerpatch.bean.PatchConfig;
import com.sf.appupdater.tinkerpatch.bean.PatchEntity;
import com.sf.appupdater.tinkerpatch.model.PatchKillNormalBiz;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.sf.appupdater.tinkerpatch.util.ActivityLifecycleUtil;
import com.sf.appupdater.tinkerpatch.util.PatchStatusManager;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot fixes need the Tinker application; patch status changes are broadcast and reach the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

    @Test
    public void hotFixNeedsTheTinkerApplicationAndReportsStatus() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PatchManager.INSTANCE.init(app, false);
            fail("hot fix started without the Tinker application");
        } catch (RuntimeException expected) {
            // the app is not a HotFixApplication
        }

        PatchStatusManager status = new PatchStatusManager(app);
        final String[] error = new String[1];
        status.registerCallback(new IHotFixCallBack() {
            public void onDownLoadSuccess(PatchEntity patchEntity) { }
            public void onLoadSuccess(PatchEntity patchEntity) { }
            public void onComposeSuccess(PatchEntity patchEntity) { }
            public void onError(String eroInfo) { error[0] = eroInfo; }
        });
        status.updateStatus(PatchStatus.PATCH_CHECK_ERROR);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION.com.sf.appupdater.tinkerpatch.HOTFIX.CHECK".equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertNotNull(sent);
        assertFalse(sent.getBooleanExtra("isSuccess", true));
        assertEquals(PatchStatus.PATCH_CHECK_ERROR, status.getPatchStatus());
        assertNotNull(error[0]);
    }

    @Test
    public void openingAScreenFromAListedOneWithinTheMainWaitKeepsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        SfHotfixApplicationContext.patchStatusManager = new PatchStatusManager(app);
        PatchConfig config = new PatchConfig();
        config.setPatchKillMainActivityList(Activity.class.getName());
        SfHotfixApplicationContext.patchStatusManager.save(config);
        final List<String> reports = new ArrayList<>();
        SampleTinkerReport.setReporter(new SampleTinkerReport.Reporter() {
            public void onReport(int key) { }
            public void onReport(String message) { reports.add(message); }
        });
        PatchKillNormalBiz.INSTANCE.startWaitForRestartBiz(app);
        Robolectric.buildActivity(Activity.class).setup();
        // the first heartbeat loads the list; the listed screen was just opened, so no restart
        app.sendBroadcast(new Intent("com.sf.appupdater.tinkerpatch.model.heartbeatIntent"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports.contains("心跳..."));
        Robolectric.buildActivity(Activity.class).setup();
        SampleTinkerReport.setReporter(null);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openingAnotherScreenIsNoBackground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        final boolean[] background = new boolean[1];
        new ActivityLifecycleUtil(RuntimeEnvironment.getApplication(), new ActivityLifecycleUtil.LifeCycleCallback() {
            public void onActivityCreated(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onForeground(Activity activity) { }
            public void onBackground(Activity activity) { background[0] = true; }
        });
        first.pause();
        Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertFalse(background[0]);
    }
}
