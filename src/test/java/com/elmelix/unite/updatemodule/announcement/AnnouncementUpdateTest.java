package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.comuser.AppBoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * E10: the announcement pull has neither an absolute URL nor a host (the HTTP SDK's refused key check leaves
 * FallbackManager uninitialised, so its host is null) and fails before the backend; pushed announcements are merged
 * into the courier's list once, as read.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementUpdateTest {

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void pullStopsAtTheMissingHostPushedAnnouncementsAreMergedOnce() {
        long now = System.currentTimeMillis();
        AppBoot.await(new AnnouncementUpdate().getDataFromService("", String.valueOf(now))).assertNoValues()
                .assertError(Throwable.class);
        assertFalse(AppBoot.reached(AnnouncementUpdate.ANNOUNCEMENT_URL_NEW));

        String pushed = "{'msgId':'P9','title':'Pushed','msgTime':" + (now + 1000) + "}";
        AnnouncementRepo.mergeAnnoucement("1", pushed);
        AnnouncementRepo.mergeAnnoucement("1", pushed);
        assertEquals("P9", AnnouncementRepo.getNewUnReadAnnoucement("01369001").msgId);
        int p9 = 0;
        for (AnnounceDetailBean item : LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList("01369001")) {
            p9 += "P9".equals(item.msgId) ? 1 : 0;
        }
        assertEquals(1, p9);
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369001"));
        assertFalse(AnnouncementRepo.checkNewUnReadAnnoucement("01369002"));
    }
}
