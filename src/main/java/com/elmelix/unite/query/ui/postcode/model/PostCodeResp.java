/*
 * One postcode range in a postcode query result, given as a begin and an end postcode string. Each
 * setter notifies data binding through its BR id, so views bound to either end of the range update
 * when it changes.
 */
package com.elmelix.unite.query.ui.postcode.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

public class PostCodeResp extends BaseObservable {

    @Bindable
    private String postcodeBegin;
    @Bindable
    private String postcodeEnd;

    public String getPostcodeBegin() {
        return postcodeBegin;
    }

    public void setPostcodeBegin(String postcodeBegin) {
        this.postcodeBegin = postcodeBegin;
        notifyPropertyChanged(BR.postcodeBegin);
    }

    public String getPostcodeEnd() {
        return postcodeEnd;
    }

    public void setPostcodeEnd(String postcodeEnd) {
        this.postcodeEnd = postcodeEnd;
        notifyPropertyChanged(BR.postcodeEnd);
    }
}
