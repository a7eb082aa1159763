/*
 * Parcelable view model holding a title, a button label and a list of WaybillFeeShowBean rows, so
 * it can be put into a Bundle or Intent extra. Writing goes title, then button text, then list.
 * The Parcel constructor reads in that same order and rebuilds the rows through
 * WaybillFeeShowBean.CREATOR.
 */
package com.elmelix.taskhistory.bean.pickup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WaybillFeeInfoDetailBean implements Parcelable {
    private String titile;
    private String btnText;
    private ArrayList<WaybillFeeShowBean> list;

    public WaybillFeeInfoDetailBean() {

    }

    public WaybillFeeInfoDetailBean(String titile, String btnText, ArrayList<WaybillFeeShowBean> list) {
        this.titile = titile;
        this.btnText = btnText;
        this.list = list;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * Returns the stored ArrayList itself, typed as List. The setter still requires an ArrayList,
     * which is the type createTypedArrayList gives back.
     */
    public List<WaybillFeeShowBean> getList() {
        return list;
    }

    public void setList(ArrayList<WaybillFeeShowBean> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeString(this.titile);
        dest.writeString(this.btnText);
        dest.writeTypedList(this.list);
    }

    protected WaybillFeeInfoDetailBean(Parcel in) {
        this.titile = in.readString();
        this.btnText = in.readString();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        this.list = in.createTypedArrayList(WaybillFeeShowBean.CREATOR);
    }

    public static final Parcelable.Creator<WaybillFeeInfoDetailBean> CREATOR = new Parcelable.Creator<WaybillFeeInfoDetailBean>() {
        @Override
        public WaybillFeeInfoDetailBean createFromParcel(Parcel source) {
            return new WaybillFeeInfoDetailBean(source);
        }

        @Override
        public WaybillFeeInfoDetailBean[] newArray(int size) {
            return new WaybillFeeInfoDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
