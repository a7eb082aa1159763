/*
 * One row of the scattered customer list: name, phone and city code. ItemScatteredCusBindingImpl
 * reads these values into the row's three text views. The class has no setters, so only the Parcel
 * constructor here assigns the fields.
 */
package com.elmelix.unite.query.ui.customercard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the scattered customer list.
 */
public class ScatteredCusResp implements Parcelable {
    private String custName;
    private String custTel;
    private String cityCode;

    public ScatteredCusResp() {
    }

    /**
     * The read order must match writeToParcel: name, phone, then city code. Changing one without
     * the other swaps the values.
     */
    protected ScatteredCusResp(Parcel in) {
        custName = in.readString();
        custTel = in.readString();
        cityCode = in.readString();
    }

    public static final Creator<ScatteredCusResp> CREATOR = new Creator<ScatteredCusResp>() {
        @Override
        public ScatteredCusResp createFromParcel(Parcel in) {
            return new ScatteredCusResp(in);
        }

        @Override
        public ScatteredCusResp[] newArray(int size) {
            return new ScatteredCusResp[size];
        }
    };

    public String getCustName() {
        return custName;
    }

    public String getCustTel() {
        return custTel;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custName);
        dest.writeString(custTel);
        dest.writeString(cityCode);
    }
}
