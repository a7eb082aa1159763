/*
 * Adds a DataBinding attribute onCheckedChangedCommand to CheckBox, turning each checked-state
 * change into a call to the bound command with the new state. Setting the listener replaces any
 * checked-change listener set on the box before.
 */
package com.elmelix.unite.arch.binding.viewadapter.checkbox;

import android.databinding.BindingAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * 自定义DataBinding checked改变监听
 */
public class ViewAdapter {
    @BindingAdapter(value = {"onCheckedChangedCommand"}, requireAll = false)
    public static void setCheckedChanged(CheckBox checkBox, final BindingCommand<Boolean> bindingCommand) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is the state after the change, so unchecking passes false.
                bindingCommand.execute(isChecked);
            }
        });
    }
}
