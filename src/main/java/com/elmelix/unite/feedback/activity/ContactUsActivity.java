/*
 * Shows the contact-us layout with a titled top bar that has an up-navigation action; nothing else
 * is bound.
 */
package com.elmelix.unite.feedback.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityContactUsBinding;

/**
 * 联系我们: how to reach the support team.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and the binding made in one call, so toolBar is already inflated when
        // the next lines use it.
        ActivityContactUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        binding.toolBar.setTitle(R.string.feedback_contact_us);
        // Called after the title is set, so the bar is fully set up before the first frame is
        // drawn.
        binding.toolBar.setUpNavigate();
    }
}
