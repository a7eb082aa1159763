/*
 * Tests the advert splash screens under Robolectric. cachedAdvert writes an image into the advert
 * cache, records its md5 and marks the bean as the advert to play; each test then opens an
 * activity that reads it. The main looper is idled or advanced by time so the skip click and the
 * countdown run. The tests check the started activity's action, the skip and play counts, and that
 * leaving the split screen early starts nothing.
 */
package com.elmelix.next.advert;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.next.R;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A downloaded image advert shows full screen with a skip button; skipping (or the countdown
 * running out) records the play and goes on to login by its action. The split-screen page does the
 * same with the advert's URL image.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    /**
     * Both advert screens leave by an intent with this action, so the tests compare getAction
     * rather than a component.
     */
    private static final String LOGIN = "com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity";

    /** An image advert whose file is in the advert cache with its md5, set as the one to play. */
    private static AdvertisementBean cachedAdvert(int playDuration) throws Exception {
        // playDuration is the countdown length; the countdown test shows 4 gives no login after 4
        // seconds but a login by 6.
        AdvertisementBean bean = new Gson().fromJson("{\"id\":7,\"title\":\"spring\",\"resourceType\":0,"
                + "\"resourceUrl\":\"advert/spring.png\",\"playDuration\":" + playDuration + "}", AdvertisementBean.class);
        // The same bytes are written to the file and hashed below, so the md5 stored on the bean
        // matches the file.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The path is built from the bean's own getAdvertName, so it follows whatever file name
        // the bean reports.
        File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
        // The cache directory may not exist yet in a fresh Robolectric file system, and the stream
        // would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        // %032x zero-pads to 32 hex digits. BigInteger drops leading zero bytes, so a digest
        // starting with 0x0f would otherwise give a 31-character string.
        bean.setMd5(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(image))));
        // Saving the bean puts it in the advert map, where it is found by title "spring" after the
        // skip; setting it as the one to play is what the activity shows.
        AdvertManager.updateAdvertData(bean);
        AdvertManager.setVaildPlayAdvert(bean);
        return bean;
    }

    @Test
    public void imageAdvertShowsAndSkipGoesToLogin() throws Exception {
        cachedAdvert(4);
        Activity advert = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        TextView skip = advert.findViewById(R.id_2.textTimeCount);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Before any tick, the skip button shows the splash_launch_jump_time string.
        assertEquals(advert.getString(R.string.splash_launch_jump_time), skip.getText().toString());
        assertTrue(((ViewGroup) advert.findViewById(R.id_2.advertcontent)).getChildAt(0) instanceof ImageView);

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click posts its work, so the idle is needed before the login intent can be seen.
        assertEquals(LOGIN, shadowOf(advert).getNextStartedActivity().getAction());
        assertTrue(advert.isFinishing());
        AdvertisementBean saved = AdvertManager.getAllAdvertMap().get("spring");
        // A skip counts as both a skip and a play, one each.
        assertEquals(1, saved.getSkipRecord());
        assertEquals(1, saved.getPlayRecord());
        // After the skip, no advert is left set to play.
        assertEquals(null, AdvertManager.getVaildPlayAdvert());
    }

    @Test
    public void countdownEndsInLoginAfterThePlayDuration() throws Exception {
        cachedAdvert(4);
        Activity advert = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // Four seconds with a playDuration of 4 are not enough to start login; the two seconds
        // more, six in all, are.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(advert).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(LOGIN, shadowOf(advert).getNextStartedActivity().getAction());
    }

    @Test
    public void splitScreenShowsTheAdvertAndSkipGoesToLogin() throws Exception {
        cachedAdvert(4);
        Activity advert = Robolectric.buildActivity(AdvertisementSplitScreenActivity.class).setup().get();
        TextView skip = advert.findViewById(R.id_2.splittextTimeCount);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(advert).getNextStartedActivity();
        assertEquals(LOGIN, next.getAction());
    }

    @Test
    public void leavingTheSplitScreenDuringTheCountdownOpensNoLogin() throws Exception {
        cachedAdvert(4);
        ActivityController<AdvertisementSplitScreenActivity> advert =
                Robolectric.buildActivity(AdvertisementSplitScreenActivity.class).setup();
        // The activity is torn down before the countdown ends; idling 12 seconds, three times the
        // play duration, then shows its timer started no login.
        advert.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(advert.get()).getNextStartedActivity());
    }
}
