/*
 * One test of the start-up settings with flags 0x1000 | 0x8 | 0x20. A notice is merged into
 * AnnouncementRepo before the screen opens, so the announcement page has a message to show. The
 * sign button, which is the last Button on the agree page, stays disabled until checkboxAgree is
 * ticked. The number of signInfos rows is read before the click, so the check is for one more row,
 * not for an absolute count.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.CheckBox;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AgreeFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.AnnouncementFragment;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start-up settings a login hands its flags to, begun behind the HTTP SDK's key check: rules (0x8) then the
 * announcement (0x20). The rules can't be signed before the agreement is ticked; once signed (the backend keeps the
 * courier's signature under their name, and the screen says so), the announcement follows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchSettingActivityTest {

    /**
     * Returns the first visible fragment in list order, or null.
     */
    private static Fragment shown(LaunchSettingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void rulesMustBeAgreedThenTheAnnouncementFollows() throws Exception {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        AnnounceDetailBean notice = new AnnounceDetailBean();
        notice.msgId = "A-G4";
        notice.title = "网点搬迁";
        notice.content = "下周一起到新网点上班";
        notice.msgTime = System.currentTimeMillis();
        // Merged before the screen opens, so the announcement page can find this notice when it
        // follows the rules.
        AnnouncementRepo.mergeAnnoucementList(Collections.singletonList(notice));
        LaunchSettingActivity activity = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LaunchSettingActivity.class)
                .putExtra(LaunchSettingActivity.pageKey, 0x1000 | 0x8 | 0x20));
        assertTrue(shown(activity) instanceof AgreeFragment);
        List<Button> buttons = Screens.views(shown(activity).getView(), Button.class);
        // The last Button in pre-order is taken as the sign button, so adding a button after it
        // would change which one is used.
        Button sign = buttons.get(buttons.size() - 1);
        assertFalse(sign.isEnabled());

        ((CheckBox) shown(activity).getView().findViewById(R.id.checkboxAgree)).performClick();
        Screens.idle();
        assertTrue(sign.isEnabled());
        // Rows from earlier tests stay in the store, so the count before the click is kept for
        // comparison.
        int signed = StandIns.store().where("signInfos", "username", "Li Lei").size();
        sign.performClick();
        Screens.waitFor("the announcement page", () -> shown(activity) instanceof AnnouncementFragment);
        assertEquals(activity.getString(R.string.user_sign_success), ShadowToast.getTextOfLatestToast());
        assertEquals(signed + 1, StandIns.store().where("signInfos", "username", "Li Lei").size());
        // The announcement page's view model carries the title of the notice merged above.
        assertEquals("网点搬迁", ((AnnouncementFragment) shown(activity)).viewModel.msgTitle.get());
    }
}
