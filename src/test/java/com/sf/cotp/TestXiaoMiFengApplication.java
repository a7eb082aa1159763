package com.sf.cotp;

import android.content.ComponentName;

import com.elmelix.next.testing.StandIns;
import com.sf.network.tcp.service.SfPushService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, which Robolectric picks up by name for the manifest's Application: the
 * stand-in servers run before the app boots (their hosts are the app's host settings), and, as Android creates a
 * declared service when the app binds it and Robolectric doesn't, the push service the app binds at its start is
 * created here first. The app's own onCreate then runs unchanged.
 */
public class TestXiaoMiFengApplication extends XiaoMiFengApplication {

    /** The push service the app's start binds; a test delivers its start command. */
    public static ServiceController<SfPushService> pushService;

    @Override
    public void onCreate() {
        StandIns.start();
        pushService = Robolectric.buildService(SfPushService.class).create();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, SfPushService.class),
                pushService.get().onBind(null));
        super.onCreate();
    }
}
