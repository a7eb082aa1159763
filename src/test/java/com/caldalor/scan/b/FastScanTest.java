package com.caldalor.scan.b;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.EditText;

import com.brivavio.ddscanner.ScannerLicence;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The scan engines hand codes of the red laser scanner and of camera frames (decoded by SDScanner) on. */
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

    /**
     * Begun behind the scanner licence (SDScanner.open still refuses: Utility.isValidDate, expiry 2020-06-30): a
     * camera frame of a barcode is decoded and the code fills the scan screen's input.
     */
    @Test
    public void cameraFrameOfABarcodeFillsTheScanScreen() {
        // Robolectric's camera agrees to 640x480, the preview size nearest to the 1280x720 FastScan asks for.
        int width = 640;
        int height = 480;
        ScannerLicence.behind(app, width, height);
        ActivityController<ScanResultActivity> screen = Robolectric.buildActivity(ScanResultActivity.class).setup();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) screen.get().findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        FastScan fastScan = holder.getCallbacks().stream().filter(FastScan.class::isInstance).map(FastScan.class::cast)
                .findFirst().get();
        fastScan.surfaceCreated(holder);

        Bitmap barcode = QrCodeGenerator.makeBarCode("SF1234567890", width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < width * height; i++) {
            frame[i] = (byte) Color.red(barcode.getPixel(i % width, i / width));
        }
        fastScan.onPreviewFrame(frame, null);
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = Screens.views(screen.get().getWindow().getDecorView(), EditText.class).get(0);
        assertEquals("SF1234567890", code.getText().toString());
        screen.pause();
    }
}
