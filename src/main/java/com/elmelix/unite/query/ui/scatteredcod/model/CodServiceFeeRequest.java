/*
 * Bindable pair of customer number and fee, where the fee is a boxed Double that can be null. Each
 * setter notifies data binding by its BR id so bound views update.
 */
package com.elmelix.unite.query.ui.scatteredcod.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

public class CodServiceFeeRequest extends BaseObservable {

    @Bindable
    private String customerNumber;
    @Bindable
    private Double codFee;


    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
        notifyPropertyChanged(BR.customerNumber);
    }

    public Double getCodFee() {
        return codFee;
    }

    public void setCodFee(Double codFee) {
        this.codFee = codFee;
        notifyPropertyChanged(BR.codFee);
    }

}
