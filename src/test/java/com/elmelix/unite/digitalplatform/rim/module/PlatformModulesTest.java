package com.elmelix.unite.digitalplatform.rim.module;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.digitalplatform.rim.module.record.RecordingManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native modules JS calls, as SGSAIXGPackage registers them: toasts, scan sounds and the
 * routers that open pages from JS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class PlatformModulesTest {

    private ReactApplicationContext context;
    private Activity activity;
    private final List<String> settled = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        context = new ReactApplicationContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
    }

    /** A JS promise that records "resolved" or the code it is rejected with. */
    private PromiseImpl promise() {
        return new PromiseImpl(new Callback() {
            @Override
            public void invoke(Object... args) {
                settled.add("resolved");
            }
        }, new Callback() {
            @Override
            public void invoke(Object... args) {
                settled.add(((ReadableMap) args[0]).getString("code"));
            }
        });
    }

    @Test
    public void toastShowsBracketedTextAndDropsAnImmediateRepeat() {
        ToastAndroidModule toast = new ToastAndroidModule(context);
        toast.show("saved", 0);
        toast.show("saved", 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[saved]", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void scanSoundsPlayTheirRawSounds() {
        ScanSoundModule sounds = new ScanSoundModule(context);
        sounds.playNormal();
        sounds.playError();
        Object manager = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(),
                        "com.elmelix.unite.digitalplatform.rim.module.ScanSoundModule$ScanSoundManager"), "getInstance");
        SoundPool pool = ReflectionHelpers.getField(manager, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.scan_normal));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.scan_error));
    }

    /** Without the phone permission JS's callPhone asks for it and places no call; once granted it calls. */
    @Test
    public void callPhoneWaitsForThePhonePermission() {
        new NativeUtilModule(context).callPhone("95338");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        new NativeUtilModule(context).callPhone("95338");
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void routersOpenPagesFromJs() {
        new PDRouterModule(context).navigation("com.elmelix.rnActivity.ACTION_START",
                JavaOnlyMap.of("routeName", "TaskList", "finish", true));
        Intent pd = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elmelix.rnActivity.ACTION_START", pd.getAction());
        assertTrue(pd.hasCategory("com.elmelix.rnActivity.ACTION_START"));
        assertEquals("TaskList", pd.getStringExtra("routeName"));
        assertTrue(activity.isFinishing());

        new RNRouterModule(context).navigation("OrderDetail", "modulesTestRN", JavaOnlyMap.of("orderId", "O1"));
        Intent rn = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elmelix.next.action.rncontainer", rn.getAction());
        assertEquals("modulesTestRN", rn.getStringExtra("serviceId"));
        assertEquals("OrderDetail", rn.getStringExtra("appPage"));
        assertEquals("O1", rn.getBundleExtra("bundle").getString("orderId"));
    }

    @Test
    public void pdRouterKeepsATimestampAndSettlesANativeOkResult() {
        new PDRouterModule(context).navigationForResult("com.elmelix.rnActivity.ACTION_START", 7,
                JavaOnlyMap.of("sentAt", 1700000000000d), promise());
        assertEquals(1700000000000d, shadowOf(activity).getNextStartedActivity().getDoubleExtra("sentAt", 0), 0);
        context.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent().putExtra("waybillNo", "SF1"));
        assertEquals("[E_FAILED_TO_GET_RESULT]", settled.toString());
    }

    @Test
    public void ocrUploadWithANumericTimeoutRejectsAMissingFile() {
        AppBoot.signedIn("01369001", "755A");
        new SFHttpRequestModule(context).uploadHttpRequest("", "", "/img/sgs-exp/upload", null, JavaOnlyMap.of(),
                JavaOnlyMap.of("connectTimeOut", 3000d, "uploadFilePath", "/nonexistent/scan.jpg"), promise());
        assertEquals("[upload error]", settled.toString());
    }

    @Test
    public void aFailedAppStartRejectsItsOwnPromise() {
        new StartPageForResultModule(context).startAppForResult("com.elmelix.next", "com.elmelix.next.Missing", 9,
                JavaOnlyMap.of("items", JavaOnlyMap.of()), promise());
        assertEquals("[E_FAILED_TO_GET_RESULT]", settled.toString());
    }

    @Test
    public void aMessageSentToTheRnStartModuleResolves() {
        new MessageModule(context).sendMessage("com.elmelix.rnActivity.ACTION_START", "openPage",
                JavaOnlyMap.of("orderId", "O1"), promise());
        assertEquals("[resolved]", settled.toString());
    }

    @Test
    public void aRecordingWithADotInItsNameIsListedAndKept() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        File dir = new File(RecordingManager.FILE_DIR);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        File recording = new File(dir, "01369001_Mr. Li_13800000000_SF1234567890_" + System.currentTimeMillis() + "_去电.amr");
        recording.createNewFile();
        RecordingManager.getInstance().deleteRecord("15");
        assertTrue(recording.exists());
        assertEquals(recording.getAbsolutePath(), RecordingManager.getInstance().getRecordingInfoBeanList().get(0).getAudioPath());
    }
}
