/*
 * The command carries no date itself; it only raises the event, and the activity decides what to
 * read and return.
 */
package com.elmelix.unite.datepicker;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

/**
 * View model of the date picker. The confirm button's command forwards the "searchOnClick" event key to the
 * activity's eventOccur, which returns the selected date.
 */
public class DatePickerViewModel extends BaseViewModel {

    public BindingCommand searchOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("event_key", "searchOnClick");
            ((BaseActivity) getContext()).eventOccur(bundle);
        }
    });
}
