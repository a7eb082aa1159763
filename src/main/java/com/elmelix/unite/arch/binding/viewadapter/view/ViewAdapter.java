/*
 * Binding adapter that connects the onClickCommand attribute to a view's click listener, with
 * optional dropping of rapid repeat clicks.
 */
package com.elmelix.unite.arch.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * 自定义DataBinding点击事件
 */
public class ViewAdapter {
    /** Clicks within this time after a handled click are dropped when isThrottleFirst is set. */
    public static final long CLICK_INTERVAL = 1000;

    /**
     * With requireAll false, a missing isThrottleFirst arrives as false and a missing command as
     * null, in which case clicks do nothing.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            // Kept per listener and starting at 0, so the first click always passes.
            private long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Measured from the last handled click: with throttling, clicks at 0, 400 and 1200
                // ms run at 0 and 1200, and the one at 400 is dropped.
                if (isThrottleFirst && now - last < CLICK_INTERVAL) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute(null);
                }
            }
        });
    }
}
