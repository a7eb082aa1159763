/*
 * Follows the banner list shown to the courier through the callback registered before each test,
 * which keeps the latest delivered list. The helper runs an update, waits until the callback has
 * fired, and returns the delivered ids as a sorted string. The backend load comes first; the push
 * then works on its result.
 */
package com.elmelix.unite.updatemodule.banner;

import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The courier's banners come from the backend, pushes add and remove them, future ones wait for their start. */
@RunWith(RobolectricTestRunner.class)
public class BannerPushManagerTest {

    /**
     * Set from the banner manager's callback, possibly on another thread, hence atomic; null means
     * no list has been delivered yet.
     */
    private final AtomicReference<List<BannerRequestBean>> shown = new AtomicReference<>();

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
        BannerPushManager.getInstance().setBannerDataUpdateCallback(shown::set);
    }

    @Test
    public void bannersFollowTheListAndThePushes() {
        assertEquals("[1, 2]", idsShownAfter(() -> new ThirdAppInfoUpdate().startLoadBannerImgs(StandIns.signIn("01369001"))));

        long now = System.currentTimeMillis();
        // Banner 3 has operType 1 and a window that began a second ago, so it is added. Banner 1
        // has operType 3 and is removed. Banner 4 starts an hour ahead and is not shown yet. From
        // [1, 2] this gives [2, 3].
        String push = "[{'id':3,'operType':1,'startTime':" + (now - 1000)
                + ",'endTime':" + (now + 3600000) + "},{'id':1,'operType':3},{'id':4,'operType':1,'startTime':"
                + (now + 3600000) + ",'endTime':" + (now + 7200000) + "}]";
        assertEquals("[2, 3]", idsShownAfter(() -> BannerPushManager.getInstance().handlePushEvent(push)));
    }

    private String idsShownAfter(Runnable update) {
        // Clearing first makes the wait see only this update's delivery.
        shown.set(null);
        update.run();
        long end = System.currentTimeMillis() + 20000;
        while (shown.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A TreeSet sorts and deduplicates, so delivery order does not matter; ids 3 and 2 print
        // as "[2, 3]".
        Set<Long> ids = new TreeSet<>();
        // If no list arrived within 20 seconds, shown.get() is null and this loop throws, which
        // fails the test.
        for (BannerRequestBean b : shown.get()) {
            ids.add(b.getId());
        }
        return ids.toString();
    }
}
