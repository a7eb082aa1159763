/*
 * Backs the list screen's header. The constructor sets the date text and the pickDateEvent to
 * today in yyyy-MM-dd, and setPickerDate replaces both with a chosen date. Each click command
 * wraps its name in a Bundle under "event_key" and hands it to the hosting activity's eventOccur.
 * Search text changes are published both on searchEditTextChange and on the "key_searchedit"
 * LiveDataManager channel.
 */
package com.elmelix.unite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.elmelix.unite.allcoming.InOrOutComingBean;
import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.databinding.TextObservableField;

public class RecordListViewModel extends BaseViewModel {
    public TextObservableField pickDateText = new TextObservableField(); //TextObservableField特殊类型

    public RecordListViewModel() {
        if (null != pickDateText) {
            // Formats the current time in the default time zone; the millisecond value goes in as
            // a String because Utils.SimpleDateFormat parses it back to a long.
            pickDateText.set(Utils.SimpleDateFormat(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"));
        }

        // pickDateEvent is declared further down, but all field initializers run before the
        // constructor body, so it already exists here.
        if (null != pickDateEvent) {
            pickDateEvent.setValue(Utils.SimpleDateFormat(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"));
        }


    }

    /**
     * 当获取到pickdate回调的时候，执行以下操作
     * @param pickDate
     */
    public void setPickerDate(long pickDate) {
        if (null == pickDateText) return;
        if (null == pickDateEvent) return;

        // Formats as yyyy-MM-dd in the default time zone, and the same string feeds both the bound
        // text and the event.
        String s = Utils.SimpleDateFormat(String.valueOf(pickDate), "yyyy-MM-dd");
        pickDateText.set(s);
        pickDateEvent.setValue(s);
    }

    public BindingCommand mLeftRadioButton = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("event_key", "mLeftRadioButton");
            ((BaseActivity)getContext()).eventOccur(bundle);
        }
    });

    public BindingCommand mArrowDatePicker = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("event_key", "mArrowDatePicker");
            ((BaseActivity)getContext()).eventOccur(bundle);
        }
    });

    public BindingCommand mRightRadioButton = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("event_key", "mRightRadioButton");
            ((BaseActivity)getContext()).eventOccur(bundle);
        }
    });

    //输入框内文本变化事件回调
    public TextWatcher searchEditText = new SimpleTextWatcher();

    public class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emits the full current text on every keystroke.
            searchEditTextChange.setValue(s.toString());
            // Broadcasts the search text with both direction flags false.
            LiveDataManager.get("key_searchedit", InOrOutComingBean.class).postValue(new InOrOutComingBean(s.toString(), false, false));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //自定义LiveData class
    public SingleLiveEvent<String> searchEditTextChange = new SingleLiveEvent<String>();
    /**
     * Carries the chosen date as yyyy-MM-dd, set both at construction and by setPickerDate.
     */
    public SingleLiveEvent<String> pickDateEvent = new SingleLiveEvent<String>();
    /**
     * Set by the activity to the left filter's checked state after each toggle.
     */
    public SingleLiveEvent<Boolean> incomingType = new SingleLiveEvent<Boolean>();
    public SingleLiveEvent<Boolean> outcomingType = new SingleLiveEvent<Boolean>();
}
