package com.sf.cotp;

import android.content.ComponentName;

import com.sf.network.tcp.service.SfPushService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, which Robolectric picks up by name for the manifest's Application: Android
 * creates a declared service when the app binds it, Robolectric doesn't, so the push service the app binds at its
 * start is created here first. The app's own onCreate then runs unchanged.
 */
public class TestXiaoMiFengApplication extends XiaoMiFengApplication {

    /** The push service the app's start binds; a test delivers its start command. */
    public static ServiceController<SfPushService> pushService;

    @Override
    public void onCreate() {
        pushService = Robolectric.buildService(SfPushService.class).create();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, SfPushService.class),
                pushService.get().onBind(null));
        super.onCreate();
    }
}
