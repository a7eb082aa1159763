package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.comuser.AppBoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E10: announcements pulled from the backend and pushed ones are merged into the courier's unread list. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementUpdateTest {

    @Before
    public void setUp() {
        AppBoot.boot();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void pulledAndPushedAnnouncementsAreMergedOnce() {
        List<AnnounceDetailBean> pulled = AppBoot.await(new AnnouncementUpdate()
                .getDataFromService("", String.valueOf(System.currentTimeMillis()))).assertNoErrors().values().get(0);
        assertEquals(2, pulled.size());
        assertTrue(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));

        AnnounceDetailBean newest = AnnouncementRepo.getNewUnReadAnnoucement("01369001");
        AnnouncementRepo.setReadStatusAnnoucement(newest);
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));

        AnnouncementRepo.mergeAnnoucementList(pulled);
        AnnouncementRepo.mergeAnnoucement("1", "{'msgId':'P9','title':'Pushed','msgTime':"
                + (System.currentTimeMillis() + 1000) + "}");
        assertEquals("P9", AnnouncementRepo.getNewUnReadAnnoucement("01369001").msgId);
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369002"));
    }
}
