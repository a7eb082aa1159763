/*
 * Covers number parsing with its default, two-decimal rounding under a locale whose decimal
 * separator is a comma, and the device-name whitelist. It also draws a waybill barcode. Last, it
 * builds the pickup screen for a courier, waits for the load error, clicks retry and decodes the
 * QR image drawn in the view. The decoded URL must hold the scan host, the path and the courier
 * number.
 */
package com.elmelix.unite.business.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.scan.lib.QrGeneratUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Number parsing falls back to its default, the device whitelist, the waybill barcode, and the pickup screen's
 * own QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessUtilsTest {

    @Test
    public void numbersParseOrFallBack() {
        assertEquals(12, NumberParseUtils.parseInt("12", 7));
        // The trailing letter makes parsing fail, so the default 7 is returned; the empty string
        // parses to 0.
        assertEquals(7, NumberParseUtils.parseInt("12a", 7));
        assertEquals(1.25, NumberParseUtils.parseDouble("1.25"), 0);
        assertEquals(0, NumberParseUtils.parseDouble(""), 0);
    }

    @Test
    public void roundingWorksWhereTheDecimalSeparatorIsAComma() {
        // The default locale is shared by the whole JVM, so it is restored in finally to keep the
        // German setting out of other tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Under GERMANY the decimal separator is a comma, yet 3.14159 must still round to
            // 3.14.
            assertEquals(3.14, NumberParseUtils.getTwoDecimal(3.14159), 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void deviceWhitelistMatchesByNameAndInstallCheckExactly() {
        // validDevice accepts the longer name "HHT7AX" but installValidDevice does not, while
        // installValidDevice accepts "HHT7A".
        ShadowBuild.setDevice("HHT7AX");
        assertTrue(DeviceUtils.validDevice());
        assertFalse(DeviceUtils.installValidDevice());
        ShadowBuild.setDevice("HHT7A");
        assertTrue(DeviceUtils.installValidDevice());
        ShadowBuild.setDevice("generic");
        // With both the device and the model outside the list, validDevice is false.
        ShadowBuild.setModel("Pixel");
        assertFalse(DeviceUtils.validDevice());
    }

    @Test
    public void waybillBarcodeIsDrawn() {
        Bitmap barcode = QrGeneratUtil.makeBarCode("SF1234567890", 400, 120);
        assertNotNull(barcode);
        // The bitmap's height equals the requested 120.
        assertEquals(120, barcode.getHeight());
    }

    @Test
    public void pickupScreenDrawsItsOwnQrWhenTheBackendHasNoneForTheCourier() throws Exception {
        // Sets a courier login with user name 99999999, the number the decoded URL must carry.
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        UserBean user = new UserBean();
        user.setRes(GsonUtils.json2Bean("{'username':'99999999'}", CourierUserInfoBean.class));
        users.setUserBean(user);
        ScanMePickupActivity screen = Robolectric.buildActivity(ScanMePickupActivity.class).setup().get();
        View retry = screen.findViewById(R.id.tv_load_error);
        ImageView qr = screen.findViewById(R.id.iv_qr_code);

        // Waits up to 200 × 50 ms, about 10 seconds, for the retry view to show, idling the main
        // looper each round so posted results reach the screen.
        for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        retry.performClick();
        // Waits in the same way until the retry has put a drawable into the QR view.
        for (int i = 0; i < 200 && qr.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the ARGB pixels that RGBLuminanceSource reads, in rows of the bitmap's width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // the drawn code is read as a pure one (a module may be one pixel wide here, too small to find it reliably)
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The prefix covers the scan host, the path and the courier number, and ends at "&", so
        // any parameters after it are left free.
        assertTrue(text, text.startsWith(HostManagerUtil.getHostScanMePickupHost() + "/wxaccess/emp/scan?empNo=99999999&"));
        // The login state lives in the UserInfoManager singleton, so the test switches back to a
        // visitor login for the code that runs after it.
        users.setVisitorLogin();
    }
}
