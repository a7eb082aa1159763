/*
 * Observable request model for the port query, bound to the port screen's layout. The activity
 * fills the country code and name from the picker and the post code from the input dialog; each
 * setter notifies its BR id so the layout shows the new value, and PortRepoImpl sends the object
 * as JSON.
 */
package com.elmelix.unite.query.ui.port.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

public class PortDto extends BaseObservable {
    @Bindable
    private String desCountryCode;
    @Bindable
    private transient String desCountryName;
    @Bindable
    private String postCode;
    
    public String getDesCountryCode() {
        return desCountryCode;
    }
    
    public void setDesCountryCode(String desCountryCode) {
        this.desCountryCode = desCountryCode;
        notifyPropertyChanged(BR.desCountryCode);
    }
    
    public String getPostCode() {
        return postCode;
    }
    
    public void setPostCode(String postCode) {
        this.postCode = postCode;
        notifyPropertyChanged(BR.postCode);
    }
    
    public String getDesCountryName() {
        return desCountryName;
    }
    
    public void setDesCountryName(String desCountryName) {
        this.desCountryName = desCountryName;
        notifyPropertyChanged(BR.desCountryName);
    }
}
