/*
 * Opens the function-introduction list screen and reaches its view model through
 * ViewModelProviders. The first test checks that the model holds the activity as its context and
 * that the activity is the current screen. It then checks that the model's startActivity and
 * onBackPressed reach the activity, and that destroying the activity clears the model's context.
 * The second test flips the model's nodata observable and checks that the no-data layout hides.
 */
package com.elmelix.unite.arch.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.activity.FunIntroduceDetailActivity;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.ActivityLifeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An MVVM screen (tracked as the app's current screen) gets its injected view model bound to its
 * data-bound layout; the view model starts screens and goes back through the common events, and an observable it
 * changes re-runs the bindings.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Passes an empty PARAM_OPS extra, then idles the main looper, so work posted during setup
     * runs before the tests read anything.
     */
    private ActivityController<FunIntroduceListActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunIntroduceListActivity.class)
                .putExtra(FunIntroduceListActivity.PARAM_OPS, "");
        ActivityController<FunIntroduceListActivity> controller =
                Robolectric.buildActivity(FunIntroduceListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void viewModelStartsScreensAndGoesBack() {
        ActivityController<FunIntroduceListActivity> controller = open();
        FunIntroduceListActivity activity = controller.get();
        // ViewModelProviders returns the instance already stored for this activity, so the test
        // drives the screen's own model and not a new one.
        FunIntroduceListViewModel viewModel = ViewModelProviders.of(activity).get(FunIntroduceListViewModel.class);
        assertSame(activity, viewModel.getContext());
        assertSame(activity, ActivityLifeManager.getInstance().currentActivity());

        Bundle extras = new Bundle();
        extras.putString(FunIntroduceDetailActivity.PARAM_TITLE, "Print");
        viewModel.startActivity(FunIntroduceDetailActivity.class, extras);
        // The looper is idled after each call to the model, so that work it posts runs before the
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching the detail screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunIntroduceDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Print", started.getStringExtra(FunIntroduceDetailActivity.PARAM_TITLE));

        viewModel.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Destroying the activity must drop the model's reference to it, which makes getContext()
        // null.
        controller.destroy();
        assertNull(viewModel.getContext());
    }

    @Test
    public void observableChangeRerunsTheBinding() {
        FunIntroduceListActivity activity = open().get();
        FunIntroduceListViewModel viewModel = ViewModelProviders.of(activity).get(FunIntroduceListViewModel.class);
        View noData = activity.findViewById(R.id.layout_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Binding changes reach the views on a later looper pass, so the visibility is checked
        // only after the idle.
        viewModel.nodata.set(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, noData.getVisibility());
    }
}
