/*
 * Bindable state behind the scattered-payment screen: the card number and amount typed in dialogs,
 * plus the fee text shown as the result. Each setter notifies data binding by its BR id.
 */
package com.elmelix.unite.query.ui.scatteredcod.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

public class ScatteredCodBean extends BaseObservable {
    /**
     * Holds display text, not a number; the activity sets it from string resources after a query.
     */
    @Bindable
    private String fee;

    /**
     * 卡号
     */
    @Bindable
    private String customerNumber;

    /**
     * 代收货款
     */
    @Bindable
    private double codFee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
        notifyPropertyChanged(BR.fee);
    }
    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
        notifyPropertyChanged(BR.customerNumber);
    }

    public double getCodFee() {
        return codFee;
    }

    public void setCodFee(double codFee) {
        this.codFee = codFee;
        notifyPropertyChanged(BR.codFee);
    }

}
