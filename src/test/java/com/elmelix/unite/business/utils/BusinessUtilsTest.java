package com.elmelix.unite.business.utils;

import android.graphics.Bitmap;

import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.scan.lib.QrGeneratUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B13: number parsing falls back to its default, the device whitelist, and the waybill barcode. */
@RunWith(RobolectricTestRunner.class)
public class BusinessUtilsTest {

    @Test
    public void numbersParseOrFallBack() {
        assertEquals(12, NumberParseUtils.parseInt("12", 7));
        assertEquals(7, NumberParseUtils.parseInt("12a", 7));
        assertEquals(1.25, NumberParseUtils.parseDouble("1.25"), 0);
        assertEquals(0, NumberParseUtils.parseDouble(""), 0);
    }

    @Test
    public void deviceWhitelistMatchesByNameAndInstallCheckExactly() {
        ShadowBuild.setDevice("HHT7AX");
        assertTrue(DeviceUtils.validDevice());
        assertFalse(DeviceUtils.installValidDevice());
        ShadowBuild.setDevice("HHT7A");
        assertTrue(DeviceUtils.installValidDevice());
        ShadowBuild.setDevice("generic");
        ShadowBuild.setModel("Pixel");
        assertFalse(DeviceUtils.validDevice());
    }

    @Test
    public void waybillBarcodeIsDrawn() {
        Bitmap barcode = QrGeneratUtil.makeBarCode("SF1234567890", 400, 120);
        assertNotNull(barcode);
        assertEquals(120, barcode.getHeight());
    }
}
