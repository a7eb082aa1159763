package com.elmelix.next.nfcforidr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.facebook.react.bridge.Callback;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The RN module reports the device's NFC state, registers the ID-card reader only with NFC on,
 * and relays each read's outcome to JS as an event (the reader stand-in decodes no card: IDR_FAIL).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class ZhongTaiNfcForIDRManagerTest {

    private final List<Object> results = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private ReactApplicationContext context;

    @Before
    public void setUp() {
        SoLoader.setInTestMode();
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.initializeWithInstance(RnShadows.catalystRecordingEvents(events));
    }

    private PromiseImpl promise() {
        return new PromiseImpl(new Callback() {
            @Override
            public void invoke(Object... args) {
                results.add(((ReadableMap) args[0]).getString(NfcForIDRStatus.KEY_STATUS));
            }
        }, new Callback() {
            @Override
            public void invoke(Object... args) {
                results.add(((ReadableMap) args[0]).getString("message"));
            }
        });
    }

    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            results.add(args[0]);
        }
    };

    @Test
    public void readsOnlyWithNfcOnAndRelaysTheReadOutcome() {
        nfc(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZhongTaiNfcForIDRManager module = new ZhongTaiNfcForIDRManager(context);
        context.onHostResume(activity);

        module.isEnabled(callback);
        module.registerNfcForIDR("127.0.0.1", 9000, promise());
        assertEquals(NfcForIDRStatus.NFC_ENABLE, results.get(0));
        assertEquals(NfcForIDRStatus.SUCCESS, results.get(1));

        module.onNewIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NfcForIDRStatus.IDR_FAIL, events.get(0));

        module.unregisterNfcForIDR();
        module.onNewIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }

    @Test
    public void withoutNfcItReportsNonNfcAndRefusesToRegister() {
        ZhongTaiNfcForIDRManager module = new ZhongTaiNfcForIDRManager(context);
        module.isEnabled(callback);
        module.registerNfcForIDR("127.0.0.1", 9000, promise());
        assertEquals(NfcForIDRStatus.NON_NFC, results.get(0));
        assertEquals(NfcForIDRStatus.NON_NFC, results.get(1));
    }

    @Test
    public void withNfcOffItReportsDisabledAndRefusesToRegister() {
        nfc(false);
        ZhongTaiNfcForIDRManager module = new ZhongTaiNfcForIDRManager(context);
        module.isEnabled(callback);
        module.registerNfcForIDR("127.0.0.1", 9000, promise());
        assertEquals(NfcForIDRStatus.NFC_DISABLE, results.get(0));
        assertEquals(NfcForIDRStatus.NON_NFC, results.get(1));
    }

    private static void nfc(boolean on) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(on);
    }
}
