/*
 * Checks that ScanMePickupQrcodeBizImpl fetches a courier's pickup QR code once and then serves it
 * from its kept file. Requests are counted in the StandIns request log by exact match on
 * QR_REQUEST. The count is compared before and after the test acts, so requests logged by earlier
 * tests do not matter.
 */
package com.elmelix.unite.digitalplatform.repo.orderqr;

import android.graphics.Bitmap;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.digitalplatform.rim.RnShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pickup QR code is fetched from the backend as a PNG, kept, and read back from the kept
 * file the next time; an unknown courier gets an error.
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class ScanMePickupQrcodeBizImplTest {

    // Log entry for one successful QR request: method, path and status; only exact matches are
    // counted.
    private static final String QR_REQUEST = "POST /wxopen/weixin/getQrcodeByWxApp 200";

    private int qrRequests() {
        int n = 0;
        for (String request : StandIns.store().requests()) {
            n += QR_REQUEST.equals(request) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void qrCodeIsFetchedOnceThenReadFromItsFile() {
        ScanMePickupQrcodeBizImpl biz = new ScanMePickupQrcodeBizImpl();
        int before = qrRequests();
        // toBlocking().first() waits for the first emitted bitmap, turning the Observable into a
        // synchronous call.
        Bitmap first = biz.getQrcodeByWxApp("01369001").toBlocking().first();
        assertTrue(first.getWidth() > 0);
        assertTrue(biz.isQrcodeByWxAppFileExists("01369001"));

        Bitmap kept = biz.getQrcodeByWxApp("01369001").toBlocking().first();
        assertEquals(first.getWidth(), kept.getWidth());
        // Two reads and only one more request: the second bitmap came from the file, and its width
        // matches the first.
        assertEquals(before + 1, qrRequests());
    }

    @Test(expected = RuntimeException.class)
    public void unknownCourierGetsNoCode() {
        // The two-argument call fails for an unknown courier, and the error reaches the test as a
        // RuntimeException thrown by toBlocking().first().
        new ScanMePickupQrcodeBizImpl().getQrcodeByWxApp("99999999", "1").toBlocking().first();
    }
}
