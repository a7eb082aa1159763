/*
 * Parcelable pair of strings, a fee name and its amount already formatted as text, used as one row
 * of WaybillFeeInfoDetailBean. Because the amount stays a String, no arithmetic happens here.
 */
package com.elmelix.taskhistory.bean.pickup;

import android.os.Parcel;
import android.os.Parcelable;

public class WaybillFeeShowBean implements Parcelable {
    private String feeName;
    private String feeAmoutStr;
    public WaybillFeeShowBean() {
    }

    public WaybillFeeShowBean(String feeName, String feeAmoutStr) {
        this.feeName = feeName;
        this.feeAmoutStr = feeAmoutStr;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeAmoutStr() {
        return feeAmoutStr;
    }

    public void setFeeAmoutStr(String feeAmoutStr) {
        this.feeAmoutStr = feeAmoutStr;
    }

    @Override
    public String toString() {
        // Produces, for example, WaybillFeeShowBean{feeName='Freight', feeAmoutStr='12.00'}. A
        // null field prints as null inside the quotes.
        final StringBuffer sb = new StringBuffer("WaybillFeeShowBean{");
        sb.append("feeName='").append(feeName).append('\'');
        sb.append(", feeAmoutStr='").append(feeAmoutStr).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings in the same order the Parcel constructor reads them, and null values
        // come back as null.
        dest.writeString(this.feeName);
        dest.writeString(this.feeAmoutStr);
    }

    protected WaybillFeeShowBean(Parcel in) {
        this.feeName = in.readString();
        this.feeAmoutStr = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, and
     * WaybillFeeInfoDetailBean passes it to createTypedArrayList to rebuild its rows.
     */
    public static final Parcelable.Creator<WaybillFeeShowBean> CREATOR = new Parcelable.Creator<WaybillFeeShowBean>() {
        @Override
        public WaybillFeeShowBean createFromParcel(Parcel source) {
            return new WaybillFeeShowBean(source);
        }

        @Override
        public WaybillFeeShowBean[] newArray(int size) {
            return new WaybillFeeShowBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
