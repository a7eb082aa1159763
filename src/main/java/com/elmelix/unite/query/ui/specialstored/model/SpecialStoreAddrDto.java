/*
 * Observable form state for a special storage address search: province, city, town and key word,
 * each setter storing the value and then notifying data binding with that field's BR id so bound
 * views refresh.
 */
package com.elmelix.unite.query.ui.specialstored.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

/**
 * Special storage address query: province, city and town picked in the spinners, and a key word.
 */
public class SpecialStoreAddrDto extends BaseObservable {
    /**
     * Bindable fields generate the BR ids used by the setters; a setter that skipped
     * notifyPropertyChanged would leave bound views showing the old value.
     */
    @Bindable
    private String province;
    @Bindable
    private String city;
    @Bindable
    private String town;
    @Bindable
    private String addrKey;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
        notifyPropertyChanged(BR.province);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
        notifyPropertyChanged(BR.town);
    }

    public String getAddrKey() {
        return addrKey;
    }

    public void setAddrKey(String addrKey) {
        this.addrKey = addrKey;
        notifyPropertyChanged(BR.addrKey);
    }
}
