/*
 * One test drives BindUserFragment's view model directly. Binding with no number shows a toast.
 * The scan event starts BindUserScanActivity for a result; the test opens it with Screens.open and
 * feeds it a bad number and then a good one. Its result code and intent are passed back by hand
 * through onActivityResult, and the second bind is checked by its toast, the page closing and the
 * record that StandIns.store() keeps.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A helper binds to a front-line courier, begun behind the HTTP SDK's key check: binding without a number is
 * refused; the scan page takes only a numeric employee number from the decoder and hands it back; the backend then
 * binds the helper to that courier, and the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindUserActivityTest {

    @Test
    public void bindsAScannedEmployeeNumber() throws Exception {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        BindUserActivity activity = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BindUserActivity.class));
        // The first fragment in the manager is taken to be the bind page.
        BindUserFragment page = (BindUserFragment) activity.getSupportFragmentManager().getFragments().get(0);

        page.bindUserVM.bindSFer();
        assertEquals("工号为空", ShadowToast.getTextOfLatestToast());

        Bundle scan = new Bundle();
        scan.putString("click", "scan");
        page.eventOccur(scan);
        // getNextStartedActivityForResult returns the start request; its intent field is the
        // intent that opens the scan page.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        BindUserScanActivity scanner = Screens.open(request);
        // "LI-LEI" is not numeric, so it is refused with a toast.
        scanner.viewModel.setEmpNumContent("LI-LEI");
        assertEquals("请扫描正确的工号", ShadowToast.getTextOfLatestToast());
        scanner.viewModel.setEmpNumContent("01369002");
        scanner.viewModel.btnNextOnClick.execute(null);
        Screens.idle();
        // The scan page sets result code 2000 when next is pressed with a valid number.
        assertEquals(2000, shadowOf(scanner).getResultCode());
        // The scan page's result is not delivered on its own, so REQUEST_SCAN, 2000 and its result
        // intent are handed to the fragment here.
        page.onActivityResult(BindUserFragment.REQUEST_SCAN, 2000, shadowOf(scanner).getResultIntent());
        assertEquals("01369002", page.bindUserVM.empNum.get());

        page.bindUserVM.bindSFer();
        // The scan's success toast stays the latest until the bind answer replaces it; waiting for
        // any other text catches success and refusal alike.
        Screens.waitFor("the binding's answer", () -> !"扫描工号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The binding is stored under the signed-in username and holds the scanned number.
        assertEquals("01369002", StandIns.store().first("bindings", "username", "01369001").get("bindUsername").getAsString());
    }
}
