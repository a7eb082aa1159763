/*
 * Shows two-way data binding on the password-change screen. Text typed into the original-password
 * field shows up trimmed in the view model at once. A value set on the model's new-password field
 * reaches the view after the looper runs. Clicking the first view inside the layout finishes the
 * screen.
 */
package com.elmelix.unite.arch.binding;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;

import com.elmelix.unite.digitalplatform.databinding.ActivityChangePwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;
import com.elmelix.unite.digitalplatform.module.mine.activity.ChangePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Typed text reaches the view model's text fields, the view model's text reaches the view, and a click runs its command. */
@RunWith(RobolectricTestRunner.class)
public class TwoWayBindingTest {

    @Test
    public void textFlowsBothWaysAndClickRunsTheCommand() {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ChangePwdVM viewModel = ViewModelProviders.of(activity).get(ChangePwdVM.class);
        // The first child of the content frame is the root of the inflated layout, and
        // DataBindingUtil returns the binding attached to it.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ActivityChangePwdBinding binding = DataBindingUtil.getBinding(root);

        // The surrounding spaces are there to show that the path from view to model trims them; no
        // idle is needed in this direction.
        binding.changePwdEtOriginPwd.setText(" Ab123456 ");
        assertEquals("Ab123456", viewModel.originalPwd.get());

        viewModel.newPwd.set("Xy987654");
        // Changes from model to view are applied on a looper pass, so the view is read only after
        // the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Xy987654", binding.etNewPwd.getText().toString());

        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
