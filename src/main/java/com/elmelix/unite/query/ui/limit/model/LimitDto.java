/*
 * Carries the limited-goods query condition: destination name and code, origin code and goods key.
 * Because it extends BaseObservable, each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so views bound to that property refresh.
 * LimitRepoImpl.queryLimit serializes an instance with Gson. The destination name is transient, so
 * under Gson's default settings it is left out of the request body and only the three other fields
 * are sent.
 */
package com.elmelix.unite.query.ui.limit.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.elmelix.unite.query.BR;

public class LimitDto extends BaseObservable {
    /**目的地名称*/
    @Bindable
    private transient String desCountryName;

    /**目的国家代码*/
    @Bindable
    private String desCountryCode;
    /**出发地国家代码*/
    @Bindable
    private String srcCountryCode;
    /**物品名称*/
    @Bindable
    private String goodsKey;

    public String getDesCountryName() {
        return desCountryName;
    }

    public void setDesCountryName(String desCountryName) {
        this.desCountryName = desCountryName;
        // The BR id must belong to the same @Bindable property; passing another id would refresh a
        // different binding and leave this one stale.
        notifyPropertyChanged(BR.desCountryName);
    }

    public String getDesCountryCode() {
        return desCountryCode;
    }

    public void setDesCountryCode(String desCountryCode) {
        this.desCountryCode = desCountryCode;
        notifyPropertyChanged(BR.desCountryCode);
    }

    public String getSrcCountryCode() {
        return srcCountryCode;
    }

    public void setSrcCountryCode(String srcCountryCode) {
        this.srcCountryCode = srcCountryCode;
        notifyPropertyChanged(BR.srcCountryCode);
    }

    public String getGoodsKey() {
        return goodsKey;
    }

    public void setGoodsKey(String goodsKey) {
        this.goodsKey = goodsKey;
        notifyPropertyChanged(BR.goodsKey);
    }
}
