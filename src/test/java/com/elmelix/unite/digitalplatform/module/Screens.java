/*
 * Drives Robolectric screens for the module tests. start builds the launcher activity from the
 * package's launch intent, runs the main looper for a second, then passes the intent it started to
 * open, which finds the activity class and builds it up to resumed. views walks a view tree, and
 * clickRow uses it to find a row by its label. idle, settle and waitFor all drain the paused main
 * looper so that callbacks posted from worker threads run on the test thread; settle polls the
 * request count of StandIns.store(), and waitFor polls a condition.
 */
package com.elmelix.unite.digitalplatform.module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.next.advert.AdvertisementActivity;
import com.elmelix.next.testing.StandIns;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the module screens: the app's start up to the screen the launcher opens, the
 * next screen a screen starts (resolved by the manifest, as Android does for an action), and
 * waiting on the main looper for answers that come from the app's request threads.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the launcher and opens the screen it starts (the login screen when no advert is shown).
     */
    public static Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent of the package is built into AdvertisementActivity, and setup drives
        // it through create, start and resume before anything else is read.
        Robolectric.buildActivity(AdvertisementActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // idleFor moves the looper clock forward one second and runs the tasks that fall due; the
        // started intent is only queued once these run, and open asserts that it is not null.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Opens the screen an intent names, by class or by the action in the manifest. React Native's native libraries
     * are Android builds, so, as the host, SoLoader is put in its test mode first.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        // Called on every open, so test mode is already set no matter which screen a test builds
        // first.
        SoLoader.setInTestMode();
        assertNotNull("no screen was started", intent);
        // An explicit intent names its class directly. An implicit one has no component and goes
        // to resolveActivity with flags 0, which matches the intent filters in the manifest.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen for " + intent, info);
            name = info.activityInfo.name;
        }
        try {
            // The unchecked cast means a caller whose T differs from the resolved class gets a
            // ClassCastException at the call site. setup runs the full lifecycle up to visible.
            T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
            // Runs work that the activity posted while it was created, such as handler messages
            // and pending fragment transactions, so the returned screen is settled.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure, not a checked exception for the
            // caller.
            throw new AssertionError(e);
        }
    }

    /** The views of a type under root, in layout order. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        // The root is added before its children, and children are visited in index order, so the
        // list is a pre-order walk. This is why callers can pick by index, for example get(1) for
        // the second ImageView. Adding a view higher up shifts those indexes.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Lays out a list and clicks its row that shows this text (the row: the text's own item view). */
    public static void clickRow(RecyclerView list, String text) {
        // The width spec is EXACTLY 480. A height spec of 0 means UNSPECIFIED with size 0. The
        // list is then laid out 480 by 2000, so only rows bound within that frame have views to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        for (TextView label : views(list, TextView.class)) {
            // The whole text must match exactly, and the first match in pre-order wins.
            if (text.equals(label.getText().toString())) {
                // findContainingItemView climbs from the label to the list's direct child, so the
                // click lands on the row's item view, not on the label.
                list.findContainingItemView(label).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the stand-in servers have had no new request for a second, so no request of a test reaches the next. */
    public static void settle() throws InterruptedException {
        // -1 never equals a size, so the loop runs at least once. Each pass records the count,
        // sleeps a second and drains the looper. Example: with sizes 5, then 7, then 7, there are
        // two sleeps before the loop exits.
        int count = -1;
        while (count != StandIns.store().requests().size()) {
            count = StandIns.store().requests().size();
            Thread.sleep(1000);
            // Draining after the sleep lets main-thread callbacks for the answers run, and any
            // follow-up requests they send show in the next count.
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls up to 400 times, 25 ms apart, so about ten seconds plus the time spent idling and in
     * the condition. It drains the looper before each check. A condition that returns null counts
     * as false.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(25);
        }
        // fail throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }
}
