/*
 * Tests FunIntroduceListActivity. It reads a JSON map of version to entry from the PARAM_OPS
 * extra, keeps the entries whose version is not newer than the app's, and lists them newest first.
 * Versions are compared part by part as numbers. A row click opens FunIntroduceDetailActivity with
 * the entry's title and detail URL. Empty input, bad JSON, or input with only newer versions shows
 * the empty view.
 */
package com.elmelix.next.funintroduce;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.next.funintroduce.activity.FunIntroduceDetailActivity;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The function introductions the mine page hands over (version to entry) list those up to the
 * app's version (1.0.0), newest first; a row opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class FunIntroduceListActivityTest {

    private FunIntroduceListActivity open(String ops) {
        // The ops text travels as a plain string extra, the way the mine page hands it over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunIntroduceListActivity.class)
                .putExtra(FunIntroduceListActivity.PARAM_OPS, ops);
        FunIntroduceListActivity activity = Robolectric.buildActivity(FunIntroduceListActivity.class, intent).setup().get();
        // Idling runs any work the activity posted while loading, so the adapter is filled before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsEntriesUpToTheAppVersionNewestFirstAndOpensDetail() {
        // Against app version 1.0.0, "2.0.0" is newer and dropped, which leaves 0.9.0 and 1.0.0,
        // hence a count of 2.
        FunIntroduceListActivity activity = open("{\"0.9.0\":{\"title\":\"Scan\",\"detailUrl\":\"intro/0.9.0.png\"},"
                + "\"1.0.0\":{\"title\":\"Print\",\"detailUrl\":\"intro/1.0.0.png\"},"
                + "\"2.0.0\":{\"title\":\"Later\",\"detailUrl\":\"intro/2.0.0.png\"}}");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());

        // A RecyclerView creates no row views until it is measured and laid out, and
        // findViewByPosition would return null without this.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.getLayoutManager().findViewByPosition(0);
        // Newest first puts 1.0.0 at position 0.
        assertEquals("1.0.0", ((TextView) first.findViewById(R.id.tv_version)).getText().toString());
        ((View) first.findViewById(R.id.kr_image).getParent()).performClick();

        // The click on the row holding the image started the detail page, with the title and URL
        // taken from the 1.0.0 entry.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunIntroduceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Print", detail.getStringExtra(FunIntroduceDetailActivity.PARAM_TITLE));
        assertEquals("intro/1.0.0.png", detail.getStringExtra(FunIntroduceDetailActivity.PARAM_DETAILURL));

        FunIntroduceDetailActivity page = Robolectric.buildActivity(FunIntroduceDetailActivity.class, detail).setup().get();
        // Searching the whole view tree for the title keeps the check independent of the detail
        // page's view ids.
        assertTrue(hasText(page.getWindow().getDecorView(), "Print"));
    }

    @Test
    public void versionPartsCompareAsNumbers() {
        // As strings "1.10.0" sorts below "1.9.0", since '1' comes before '9'. Compared as
        // numbers, 10 beats 9, so 1.10.0 must come first, and both entries are at most the app's
        // version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.10.0";
        FunIntroduceListActivity activity = open("{\"1.9.0\":{\"title\":\"Scan\"},\"1.10.0\":{\"title\":\"Print\"}}");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1.10.0", ((TextView) first.findViewById(R.id.tv_version)).getText().toString());
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheEmptyViewForBadOrNewerOnlyInput() {
        // The three inputs are empty text, text that is not JSON, and a map holding only version
        // 3.0.0, which is newer than the app; each must give an empty list and a visible empty
        // view.
        for (String ops : new String[]{"", "not json", "{\"3.0.0\":{\"title\":\"Later\"}}"}) {
            FunIntroduceListActivity activity = open(ops);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
            assertTrue(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
        }
    }
}
