/*
 * Pulls announcements from the backend for the signed-in courier and then drives the repository's
 * unread tracking. Reading the newest one clears the unread state, a later pushed announcement
 * becomes the newest, and merging that push twice still leaves a single stored row. All these
 * steps share the rows in the app's Room database, so their order matters: the pulled newest is
 * marked read before the push arrives.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The announcements of the courier's department pulled from the backend, and pushed ones, are merged into the
 * courier's unread list; a pushed announcement is kept once.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementUpdateTest {

    @Before
    public void setUp() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void pulledAndPushedAnnouncementsAreMergedOnce() {
        long now = System.currentTimeMillis();
        List<AnnounceDetailBean> pulled = AppBoot.await(new AnnouncementUpdate()
                .getDataFromService("", String.valueOf(now))).assertNoErrors().values().get(0);
        assertEquals(2, pulled.size());
        assertTrue(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));

        AnnounceDetailBean newest = AnnouncementRepo.getNewUnReadAnnoucement("01369001");
        assertEquals("A1", newest.msgId);
        // After the newest is marked read, the courier has no unread announcement left to report.
        AnnouncementRepo.setReadStatusAnnoucement(newest);
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));

        // The push time is one second after now, so P9 sorts ahead of the pulled announcements as
        // the newest.
        String pushed = "{'msgId':'P9','title':'Pushed','msgTime':" + (now + 1000) + "}";
        AnnouncementRepo.mergeAnnoucement("1", pushed);
        // The duplicate merge must not add a second row; the count over the stored list below
        // checks that.
        AnnouncementRepo.mergeAnnoucement("1", pushed);
        assertEquals("P9", AnnouncementRepo.getNewUnReadAnnoucement("01369001").msgId);
        int p9 = 0;
        for (AnnounceDetailBean item : LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList("01369001")) {
            p9 += "P9".equals(item.msgId) ? 1 : 0;
        }
        assertEquals(1, p9);
        // No unread announcement remains for this courier, and a different courier number sees
        // none either.
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369002"));
    }
}
