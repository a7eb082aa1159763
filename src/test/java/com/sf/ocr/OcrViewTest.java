/*
 * Tests the scan view with frames built in memory. frame makes a 640×480 NV21 image, uniform grey
 * or with a Code 128 barcode drawn in. feed hands the same frame to onPreviewFrame repeatedly,
 * draining the main looper for up to 1 s after each, until the result callback fires or the frame
 * budget runs out. The surface callbacks are called by hand with a null holder before any frame. A
 * shadow camera with its preview size set provides the camera argument. Blank frames must give
 * nothing in 2 tries, and barcode frames must give a result within 4.
 */
package com.sf.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * The bill scan view opens the camera with its surface; preview frames (NV21 bytes) showing a waybill's
 * barcode give a result with the barcode once the scanner has seen it clearly twice; a frame without a bill gives
 * none.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrViewTest {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    /** A light grey NV21 frame (paper), with the waybill number's Code 128 barcode in black and white when given. */
    private static byte[] frame(String waybill) throws Exception {
        // An NV21 frame is the luma plane plus half as many chroma bytes: 640×480 = 307200, plus
        // 153600, gives 460800 bytes.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 220);
        // Chroma 128 is the neutral value in YUV, so the frame carries no colour and only luma
        // matters.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        if (waybill != null) {
            // The 400×120 barcode is drawn from column 120 and row 180, so it ends at column 520
            // and row 300. That stays inside the 640×480 luma plane.
            BitMatrix bars = new Code128Writer().encode(waybill, BarcodeFormat.CODE_128, 400, 120);
            for (int y = 0; y < bars.getHeight(); y++) {
                for (int x = 0; x < bars.getWidth(); x++) {
                    // The luma index is row × WIDTH + column; bars are written as 0 (black) and
                    // spaces as 255 (white).
                    nv21[(180 + y) * WIDTH + 120 + x] = (byte) (bars.get(x, y) ? 0 : 255);
                }
            }
        }
        return nv21;
    }

    /** Feeds the frame as the camera's next preview frames until a result comes (or frames have gone). */
    private static SimpleOcrResult feed(OcrView view, Camera camera, byte[] frame, int frames, SimpleOcrResult[] box)
            throws Exception {
        // Stops early once the box is filled. If no frame produced a result, it returns null.
        for (int i = 0; i < frames && box[0] == null; i++) {
            view.onPreviewFrame(frame, camera);
            long end = System.currentTimeMillis() + 1000;
            while (box[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        return box[0];
    }

    @Test
    public void framesWithAWaybillBarcodeGiveItsNumber() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering camera 0 lets Camera.open return a shadow camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        OcrView view = new OcrView(activity);
        activity.setContentView(view);
        final SimpleOcrResult[] box = new SimpleOcrResult[1];
        view.setOcrResultCallback(new OcrView.OcrResultCallback() {
            @Override
            public void handleResult(SimpleOcrResult result) {
                box[0] = result;
            }
        });
        view.surfaceCreated(null);
        // Reports a surface of width 720 and height 1280 after creation, before any frame is fed.
        view.surfaceChanged(null, 0, 720, 1280);

        Camera camera = Camera.open(); // the frames' source: preview frames of 640 x 480
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);

        assertNull(feed(view, camera, frame(null), 2, box));
        // Allowing 4 frames leaves room beyond the two clear reads the scanner needs.
        SimpleOcrResult result = feed(view, camera, frame("SF1234567890"), 4, box);
        assertNotNull(result);
        assertEquals("SF1234567890", result.getBarCode());
        // Tears down in the order of the surface's lifecycle: surface destroyed first, then the
        // view's release.
        view.surfaceDestroyed(null);
        view.release();
    }
}
