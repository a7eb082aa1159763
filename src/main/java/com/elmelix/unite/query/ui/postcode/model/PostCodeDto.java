/*
 * Holds the destination country and city chosen for a postcode lookup, both as codes and as
 * display names. Each setter stores its value and then notifies data binding with that property's
 * BR id, so bound views refresh at once. Only the two codes travel through a Parcel: they are
 * written and read in the same order, country then city. The names are transient, so a copy
 * rebuilt from a Parcel has null names until they are set again.
 */
package com.elmelix.unite.query.ui.postcode.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.elmelix.unite.query.BR;

public class PostCodeDto extends BaseObservable implements Parcelable{
    /**
     * 目的地国家
     */
    @Bindable
    private String desCountryCode;
    /**
     * 目的地城市
     */
    @Bindable
    private String desCityCode;

    /**
     * The display names exist for the UI beside the codes and are not written to the Parcel.
     */
    @Bindable
    private transient String desCountryName;
    @Bindable
    private transient String desCityName;


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other would swap the country and city codes.
     */
    protected PostCodeDto(Parcel in) {
        desCountryCode = in.readString();
        desCityCode = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PostCodeDto> CREATOR = new Creator<PostCodeDto>() {
        @Override
        public PostCodeDto createFromParcel(Parcel in) {
            return new PostCodeDto(in);
        }

        @Override
        public PostCodeDto[] newArray(int size) {
            return new PostCodeDto[size];
        }
    };

    public PostCodeDto() {
    }

    public String getDesCountryCode() {
        return desCountryCode;
    }

    public void setDesCountryCode(String desCountryCode) {
        this.desCountryCode = desCountryCode;
        notifyPropertyChanged(BR.desCountryCode);
    }

    public String getDesCityCode() {
        return desCityCode;
    }

    public void setDesCityCode(String desCityCode) {
        this.desCityCode = desCityCode;
        notifyPropertyChanged(BR.desCityCode);
    }

    public String getDesCountryName() {
        return desCountryName;
    }

    public void setDesCountryName(String desCountryName) {
        this.desCountryName = desCountryName;
        notifyPropertyChanged(BR.desCountryName);
    }

    public String getDesCityName() {
        return desCityName;
    }

    public void setDesCityName(String desCityName) {
        this.desCityName = desCityName;
        notifyPropertyChanged(BR.desCityName);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * The order here must stay country code first, then city code, to match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desCountryCode);
        dest.writeString(desCityCode);
    }
}
