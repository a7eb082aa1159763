/*
 * Describes one material line on a print job, made up of a code, a type, a count, extra attributes
 * and two weight strings. It can be passed on by Java serialization or as an Android Parcelable.
 * Identity depends on wlCode alone, and equals and hashCode both use only that field. The Parcel
 * constructor and writeToParcel must read and write the six fields in the same order.
 */
package com.elmelix.printer.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrintWlRel implements Serializable, Parcelable {

    private String wlCode; // 物料编码
    private String type; // 物料类型
    /**
     * Only num is a primitive, so it reads as 0 when unset, while the other fields read as null.
     */
    private int num; // 物料数量
    private String exAttr; // 扩展属性
    /**
     * Both weights are kept as text, and nothing here checks that weight matches lightWeight times
     * num.
     */
    private String lightWeight; // 物料重量
    private String weight; // 物料总重量

    public PrintWlRel() {
    }

    public PrintWlRel(String wlCode, String type, int num, String exAttr, String lightWeight, String weight) {
        this.wlCode = wlCode;
        this.type = type;
        this.num = num;
        this.exAttr = exAttr;
        this.lightWeight = lightWeight;
        this.weight = weight;
    }

    public String getWlCode() {
        return wlCode;
    }

    public void setWlCode(String wlCode) {
        this.wlCode = wlCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getExAttr() {
        return exAttr;
    }

    public void setExAttr(String exAttr) {
        this.exAttr = exAttr;
    }

    public String getLightWeight() {
        return lightWeight;
    }

    public void setLightWeight(String lightWeight) {
        this.lightWeight = lightWeight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "PrintWlRel{" +
                "wlCode='" + wlCode + '\'' +
                ", type='" + type + '\'' +
                ", num=" + num +
                ", exAttr='" + exAttr + '\'' +
                ", lightWeight='" + lightWeight + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Only the other object's wlCode is compared, so two objects with the same code but
        // different type, num or weights count as equal. The method returns false whenever the
        // other object's wlCode is null, even when this one's is null as well.
        if (obj == null
                || !(obj instanceof PrintWlRel)
                || ((PrintWlRel) obj).getWlCode() == null
                || !((PrintWlRel) obj).getWlCode().equals(getWlCode())) {
            return false;
        }
        return true;
    }

    // 与 equals 保持一致，按物料编码计算
    @Override
    public int hashCode() {
        return wlCode != null ? wlCode.hashCode() : 0;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: string, string, int, then
     * three strings. Reordering either side shifts every later value into the wrong field.
     */
    protected PrintWlRel(Parcel in) {
        wlCode = in.readString();
        type = in.readString();
        num = in.readInt();
        exAttr = in.readString();
        lightWeight = in.readString();
        weight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wlCode);
        dest.writeString(type);
        dest.writeInt(num);
        dest.writeString(exAttr);
        dest.writeString(lightWeight);
        dest.writeString(weight);
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays on the receiving side. It
     * delegates to the Parcel constructor above.
     */
    public static final Creator<PrintWlRel> CREATOR = new Creator<PrintWlRel>() {
        @Override
        public PrintWlRel createFromParcel(Parcel in) {
            return new PrintWlRel(in);
        }

        @Override
        public PrintWlRel[] newArray(int size) {
            return new PrintWlRel[size];
        }
    };
}
