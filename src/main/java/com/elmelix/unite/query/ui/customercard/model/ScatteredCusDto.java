/*
 * Holds the search keys of the scattered customer list query and carries them between screens as a
 * Parcelable. The two keys are observable: their setters raise change events under BR.custTelKey
 * and BR.cityCodeKey, so bound views stay current. ScatteredCusRepoImpl serialises the same object
 * with Gson as the request body for querySpecialCusts or queryAmendCusts.
 */
package com.elmelix.unite.query.ui.customercard.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.elmelix.unite.query.BR;

/**
 * Scattered customer query: the customer's phone and/or destination city code, and whether special customers
 * (rather than claim customers) are searched.
 */
public class ScatteredCusDto extends BaseObservable implements Parcelable {
    @Bindable
    private String custTelKey;
    @Bindable
    private String cityCodeKey;
    private transient boolean special;

    public ScatteredCusDto() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: phone key, city key, then the flag
     * byte. Changing one order without the other mixes up the fields.
     */
    protected ScatteredCusDto(Parcel in) {
        custTelKey = in.readString();
        cityCodeKey = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        special = in.readByte() != 0;
    }

    public static final Creator<ScatteredCusDto> CREATOR = new Creator<ScatteredCusDto>() {
        @Override
        public ScatteredCusDto createFromParcel(Parcel in) {
            return new ScatteredCusDto(in);
        }

        @Override
        public ScatteredCusDto[] newArray(int size) {
            return new ScatteredCusDto[size];
        }
    };

    public String getCustTelKey() {
        return custTelKey;
    }

    public void setCustTelKey(String custTelKey) {
        this.custTelKey = custTelKey;
        notifyPropertyChanged(BR.custTelKey);
    }

    public String getCityCodeKey() {
        return cityCodeKey;
    }

    public void setCityCodeKey(String cityCodeKey) {
        this.cityCodeKey = cityCodeKey;
        notifyPropertyChanged(BR.cityCodeKey);
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custTelKey);
        dest.writeString(cityCodeKey);
        dest.writeByte((byte) (special ? 1 : 0));
    }
}
