/*
 * Two tests of AccountUnlockActivity, opened with a userName extra as the freeze dialog opens it.
 * The first checks that a 4-character reason keeps btnConfirm disabled and a 28-character one
 * enables it. It then confirms and finds the stored request by its exact reason, checking the
 * employee number. The second pastes 250 characters and checks that the field keeps 200.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The unlock application of a frozen account, as the freeze dialog opens it, begun behind the HTTP SDK's key
 * check: the reason must have 20 to 200 characters before the button works; the backend then keeps the application
 * (employee number and reason) and the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountUnlockActivityTest {

    @Test
    public void reasonMustBeLongEnoughThenTheApplicationIsKept() throws Exception {
        StandIns.behindKeyCheck();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUnlockActivity.class)
                .putExtra("userName", "01369003");
        AccountUnlockActivity activity = Screens.open(intent);
        // The userName extra is shown in editTxtNumber.
        assertEquals("01369003", ((TextView) activity.findViewById(R.id.editTxtNumber)).getText().toString());
        EditText reason = activity.findViewById(R.id.textDescription);
        Button confirm = activity.findViewById(R.id.btnConfirm);

        // "手机丢了" has 4 characters, below the minimum of 20.
        reason.setText("手机丢了");
        Screens.idle();
        assertFalse(confirm.isEnabled());

        // This reason has 28 characters, counting commas and spaces, so it falls inside 20 to 200.
        reason.setText("新手机已找回, 确认是本人操作, 请帮忙解冻帐号, 谢谢");
        Screens.idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Any toast ends the wait, so the exact text is asserted on the next line.
        Screens.waitFor("the application's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.user_account_blocked_apply_reason_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The request is looked up by the exact reason text the field holds.
        JsonObject apply = StandIns.store().first("unlockRequests", "reason", reason.getText().toString());
        assertEquals("01369003", apply.get("empNum").getAsString());
    }

    @Test
    public void aPastedReasonIsCutTo200Characters() {
        AccountUnlockActivity activity = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AccountUnlockActivity.class)
                .putExtra("userName", "01369003"));
        EditText reason = activity.findViewById(R.id.textDescription);
        StringBuilder text = new StringBuilder();
        // 250 characters, 50 over the limit.
        for (int i = 0; i < 250; i++) {
            text.append('字');
        }
        reason.setText(text);
        assertEquals(200, reason.getText().length());
    }
}
