/*
 * Runs the courier's start-page advert path end to end and checks the play rules in isolation. The
 * first test triggers a content update for the signed-in courier, waits until both the advert
 * image and the saved play choice exist, then reads back the chosen advert and the stored list.
 * The second feeds a raw advert list straight to the update service. The third builds adverts from
 * JSON and hands them to the play strategy. The tests share the advert cache folder and the
 * "advert_info" preferences, both process-wide.
 */
package com.elmelix.unite.updatemodule.advert;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.advert.service.AdvertisementUpdateService;
import com.elmelix.unite.updatemodule.advert.strategy.AdvertPlayStrategy;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.sf.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-page adverts of the courier are fetched, their images downloaded and the next one chosen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {

    @Before
    public void setUp() {
        // Each test starts from the same signed-in courier number, the one the first test also
        // passes to the content update.
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void couriersAdvertIsStoredWithItsImageAndChosenToPlay() {
        // the cache folder is fixed when AdvertManager loads: an earlier test in this JVM may have left the image there
        File image = new File(AdvertManager.ADVART_CACHE_DIR + "spring1");
        // Removing the file first ties the wait below to this run's download; when no file exists,
        // delete just returns false.
        image.delete();
        new ThirdAppInfoUpdate().advertContentUpdate(StandIns.signIn("01369001"));
        // the play choice is saved while the image downloads: wait for both; the preferences are read in the plain
        // mode (AdvertManager's multi-process mode reloads them, also while the update writes them)
        SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("advert_info", Context.MODE_PRIVATE);
        // Both results arrive asynchronously, so each pass drains the main looper and yields to
        // background threads until both exist or 20 seconds pass; after a timeout the assertions
        // below report the failure.
        long end = System.currentTimeMillis() + 20000;
        while ((!image.exists() || !info.contains("vaild_advert")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        // The chosen advert is expected to be the one just stored, and isFileVaild is expected to
        // hold because its image now exists.
        AdvertisementBean next = AdvertManager.getVaildPlayAdvert();
        assertEquals("spring", next.getTitle());
        assertTrue(next.isFileVaild());
        assertEquals(1, AdvertManager.getAllAdvertList().size());
    }

    @Test
    public void anAdvertWithoutTitleLeavesTheOthersToBeStored() {
        // Entry 8 carries no title, so the title-keyed map can only yield entry 9 under "summer";
        // the first entry must not stop the second from being stored.
        new AdvertisementUpdateService().startUpdate(true, "[{'id':8,'resourceType':0},{'id':9,'title':'summer','resourceType':0}]");
        assertEquals(9, AdvertManager.getAllAdvertMap().get("summer").getId());
    }

    @Test
    public void anAdvertShownOncePerDayWaitsUntilTomorrow() {
        long now = System.currentTimeMillis();
        // Both playable adverts share a window that began a second ago and ends 100 seconds from
        // now, so only their display mode and last show time differ.
        String window = "'status':1,'startTime':" + (now - 1000) + ",'endTime':" + (now + 100000);
        // Display mode 1 with a last show time of now means it was already shown today, so isShow
        // is false; b, with mode 0 and the same last show time, is still shown.
        AdvertisementBean daily = GsonUtils.json2Bean("{'title':'a'," + window + ",'displayMode':1,'lastShowTime':" + now + "}",
                AdvertisementBean.class);
        AdvertisementBean always = GsonUtils.json2Bean("{'title':'b'," + window + ",'displayMode':0,'lastShowTime':" + now + "}",
                AdvertisementBean.class);
        // Status 0 makes c ineffective even though the current time lies inside its window.
        AdvertisementBean stopped = GsonUtils.json2Bean("{'title':'c','status':0,'startTime':" + (now - 1000)
                + ",'endTime':" + (now + 100000) + "}", AdvertisementBean.class);
        assertFalse(daily.isShow());
        assertTrue(always.isShow());
        assertFalse(stopped.isEffective());

        Map<String, AdvertisementBean> adverts = new LinkedHashMap<>();
        adverts.put("a", daily);
        adverts.put("c", stopped);
        // With only the already-shown daily advert and the stopped one, the strategy returns null
        // and falls back to neither.
        assertNull(AdvertPlayStrategy.getNextPlayAdvert(adverts));
        adverts.put("b", always);
        // Adding b leaves exactly one playable advert, so it is picked even though it was inserted
        // last into the insertion-ordered map.
        assertEquals("b", AdvertPlayStrategy.getNextPlayAdvert(adverts).getTitle());
    }
}
