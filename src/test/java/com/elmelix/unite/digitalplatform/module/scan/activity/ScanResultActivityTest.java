/*
 * The first test calls NativeBridge.sgsApp_scanCode from a plain activity with a rule and a tip.
 * It takes the scan screen's intent from the activity's started-for-result record. It types codes
 * into the first EditText and confirms: a refused code leaves the screen open with a toast, while
 * a matching one finishes it with RESULT_OK. The second test opens the pickup screen by its action
 * string and waits for the QR drawable.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity;
import com.elmelix.unite.h5platform.NativeBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page asks for a code checked by its rule; the scan screen refuses a code that breaks the rule and
 * hands a matching one back to the page as its JSON result. The pickup screen shows the courier's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    @Test
    public void codeIsCheckedByThePagesRule() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The Java literal is the regex SF\d{12}: SF followed by 12 digits. SF12345 has 5 digits
        // and is refused, and SF123456789012 has 12 digits and is accepted.
        new NativeBridge(page).sgsApp_scanCode("SF\\d{12}", "扫运单");
        // The bridge starts the scan screen for a result from the page, so its intent is read from
        // the page's shadow.
        ScanResultActivity scan = Screens.open(shadowOf(page).getNextStartedActivityForResult().intent);
        assertEquals("扫运单", ((TextView) scan.findViewById(R.id.scan_tip1)).getText().toString());
        EditText code = Screens.views(scan.getWindow().getDecorView(), EditText.class).get(0);
        TextView confirm = Screens.views(scan.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> scan.getString(R.string.waybill_rule_dialog_button).contentEquals(v.getText())).findFirst().get();

        code.setText("SF12345");
        confirm.performClick();
        Screens.idle();
        // The refusal toast embeds the rejected code.
        assertEquals("当前条码SF12345不符合规则", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        code.setText("SF123456789012");
        confirm.performClick();
        Screens.idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        // The result extra is a JSON object whose "result" key holds the scanned code; the extra
        // below tells the page to read it that way.
        assertEquals("SF123456789012", new JSONObject(result.getStringExtra("scan_regular_result")).getString("result"));
        assertTrue(result.getBooleanExtra("scan_new_interface", false));
    }

    /** The pickup screen the home grid opens by its action shows the courier's QR code from the WeChat service. */
    @Test
    public void pickupScreenShowsTheCouriersQrCode() throws Exception {
        AppBoot.signedIn("01369001", "755A");
        // Opens the screen by its action, not its class, as the home grid does.
        ScanMePickupActivity pickup = Screens.open(new Intent("com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity"));
        ImageView qr = pickup.findViewById(R.id.iv_qr_code);
        // The drawable stays null until the QR image has been fetched, so it is polled.
        Screens.waitFor("the QR code", () -> qr.getDrawable() != null);
        // Confirms that the image came from the QR endpoint.
        assertTrue(AppBoot.reached("/wxopen/weixin/getQrcodeByWxApp"));
        Screens.settle();
    }
}
