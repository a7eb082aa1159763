package com.sf.cotp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.elmelix.next.advert.AdvertisementActivity;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.soloader.SoLoader;
import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.sf.cotp.BaseReactPackages;
import com.sf.cotp.module.notification.NotificationModule;
import com.sf.cotp.module.notification.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The app's own React Native package builds its modules; JS log lines reach their log file and a JS
 * notification request shows a notification, whose tap, with no task of the app running, starts the app's launch
 * activity and goes back to JS as an event through the context of the app's React host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class BaseReactPackagesTest {

    private final List<String> events = new ArrayList<>();

    /**
     * What the host's instance manager does once it has set its context up (the JS engine can't start here): it
     * tells the listeners added to it.
     */
    private static void contextCreated(ReactInstanceManager manager, ReactContext context) {
        Collection<ReactInstanceManager.ReactInstanceEventListener> listeners =
                ReflectionHelpers.getField(manager, "mReactInstanceEventListeners");
        for (ReactInstanceManager.ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
            listener.onReactContextInitialized(context);
        }
    }

    @Test
    public void modulesLogAndNotify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        List<NativeModule> modules = new BaseReactPackages().createNativeModules(context);
        LogModule log = null;
        NotificationModule notification = null;
        for (NativeModule module : modules) {
            if (module instanceof LogModule) {
                log = (LogModule) module;
            } else if (module instanceof NotificationModule) {
                notification = (NotificationModule) module;
            }
        }
        log.initLog(true, 0);
        log.w("rn-home", "slow render");
        log.finalWriteAll();
        FileLog file = FileLogFactory.get("rn-home");
        StringBuilder text = new StringBuilder();
        for (File f : new File(file.getParentPath()).listFiles()) {
            text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(text.toString(), text.toString().contains("W/rn-home"));

        notification.sendNotification(JavaOnlyMap.of("title", "New task", "message", "Pick up at gate 3"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int shown = 0;
        Notification tapped = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("New task".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                shown++;
                tapped = n;
                assertEquals("Pick up at gate 3", String.valueOf(shadowOf(n).getContentText()));
            }
        }
        assertEquals(1, shown);

        SoLoader.setInTestMode();
        ReactApplicationContext hostContext = new ReactApplicationContext(app);
        hostContext.initializeWithInstance(RnShadows.catalystRecordingEvents(events));
        contextCreated(((ReactApplication) app).getReactNativeHost().getReactInstanceManager(), hostContext);
        tapped.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(NotificationReceiver.EMIT_KEY), events);
        assertEquals(AdvertisementActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap made before the app's React context exists goes to JS once the host has set the context up. */
    @Test
    public void tapBeforeTheContextIsReadyReachesJsOnceItIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        new NotificationModule(new ReactApplicationContext(app))
                .sendNotification(JavaOnlyMap.of("title", "New task", "message", "Pick up at gate 3"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("New task".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                n.contentIntent.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());

        ReactApplicationContext hostContext = new ReactApplicationContext(app);
        hostContext.initializeWithInstance(RnShadows.catalystRecordingEvents(events));
        contextCreated(((ReactApplication) app).getReactNativeHost().getReactInstanceManager(), hostContext);
        assertEquals(Collections.singletonList(NotificationReceiver.EMIT_KEY), events);
    }
}
