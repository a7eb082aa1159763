package com.caldalor.scan.b;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brivavio.ddscanner.SDScanner;
import com.caldalor.scan.b.inter.IScanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** D6: the scan engines hand codes of the red laser scanner on; the camera decoder sits behind the scanner licence. */
@RunWith(RobolectricTestRunner.class)
public class FastScanTest {
    private Application app;
    private final List<String> codes = new ArrayList<>();
    private final IScanResult callback = new IScanResult() {
        @Override
        public void onSuccess(String result) {
            codes.add(result);
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void surfaceCreated() {
        }

        @Override
        public void cameraFailed(Throwable throwable) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void scanRed(String code) {
        app.sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redScanCodesReachTheScreen() {
        FastScan fastScan = new FastScan(app, callback);
        fastScan.onCreate();
        fastScan.openRedScan();
        scanRed("SF1234567890");
        assertEquals("SF1234567890", codes.get(0));

        QuickScanDecoder decoder = new QuickScanDecoder(app, callback);
        decoder.openRedScan();
        QuickScanRegister.getInstance(app).register();
        scanRed("SF2");
        assertEquals("SF2", codes.get(codes.size() - 1));
    }

    /** Utility.isValidDate (licence expiry 2020-06-30) stays in force: the decoder opens nothing and reads no code. */
    @Test
    public void expiredScannerLicenceDecodesNothing() {
        assertNotNull(QrCodeGenerator.makeBarCode("SF1234567890", 500, 160));
        SDScanner scanner = SDScanner.getInstance(app);
        assertEquals(-1, scanner.open(1280, 720));
        assertNull(scanner.decodeImage(QrCodeGenerator.makeBarCode("SF1234567890", 500, 160)));
    }
}
