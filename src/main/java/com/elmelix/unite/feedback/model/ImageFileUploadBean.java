/*
 * Carries the data for one uploaded image record, twenty-one string fields plus one long, and
 * moves it between Android components as a Parcelable or through Java serialization. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. A field
 * added to one but not the other shifts every later value.
 */
package com.elmelix.unite.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageFileUploadBean implements Serializable, Parcelable {
    private String ImageFileId;
    private String waybillNo;
    private String colorCode;
    private String scanEmpCode ;
    private String uploadTime;
    private String subWaybillNo ;
    private String isInput;
    private String ocrInfo;
    private String dataSource;
    private String imageType;
    private String imageUrl;
    private String subImageUrl;
    private String scanTime;
    private String zoneCode;
    private String jpgPath;
    private String tifPhotoPath;

    /**
     * Leaves every string null and scanTimeDouble at 0; callers fill it through the setters.
     */
    public ImageFileUploadBean(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them, the sixteen strings declared
     * above first, then the five declared below CREATOR, then the long.
     */
    protected ImageFileUploadBean(Parcel in) {
        ImageFileId = in.readString();
        waybillNo = in.readString();
        colorCode = in.readString();
        scanEmpCode = in.readString();
        uploadTime = in.readString();
        subWaybillNo = in.readString();
        isInput = in.readString();
        ocrInfo = in.readString();
        dataSource = in.readString();
        imageType = in.readString();
        imageUrl = in.readString();
        subImageUrl = in.readString();
        scanTime = in.readString();
        zoneCode = in.readString();
        jpgPath = in.readString();
        tifPhotoPath = in.readString();
        // These five fields are declared further down the class but sit at these positions in the
        // parcel layout.
        deptCode = in.readString();
        productType = in.readString();
        weight = in.readString();
        cvsCode = in.readString();
        pvsProductCode = in.readString();
        // The long is written last, so it is read last; reading it earlier would misread every
        // value.
        scanTimeDouble = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it has to be a public static field
     * named CREATOR.
     */
    public static final Creator<ImageFileUploadBean> CREATOR = new Creator<ImageFileUploadBean>() {
        @Override
        public ImageFileUploadBean createFromParcel(Parcel in) {
            return new ImageFileUploadBean(in);
        }

        @Override
        public ImageFileUploadBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ImageFileUploadBean[size];
        }
    };

    /**
     * Although declared after CREATOR, these fields are parcelled like the rest.
     */
    private String deptCode;//派件部门
    private String productType;//产品类型
    private String weight;//重量
    private String cvsCode;
    private String pvsProductCode;

    public String getPvsProductCode() {
        return pvsProductCode;
    }

    public void setPvsProductCode(String pvsProductCode) {
        this.pvsProductCode = pvsProductCode;
    }

    public String getCvsCode() {
        return cvsCode;
    }

    public void setCvsCode(String cvsCode) {
        this.cvsCode = cvsCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTifPhotoPath() {
        return tifPhotoPath;
    }

    public void setTifPhotoPath(String tifPhotoPath) {
        this.tifPhotoPath = tifPhotoPath;
    }

    public String getJpgPath() {
        return jpgPath;
    }

    public void setJpgPath(String jpgPath) {
        this.jpgPath = jpgPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageFileId() {
        return ImageFileId;
    }

    /**
     * The field name starts with an upper-case letter, so it differs from the parameter and needs
     * no this prefix.
     */
    public void setImageFileId(String imageFileId) {
        ImageFileId = imageFileId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getScanEmpCode() {
        return scanEmpCode;
    }

    public void setScanEmpCode(String scanEmpCode) {
        this.scanEmpCode = scanEmpCode;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getSubWaybillNo() {
        return subWaybillNo;
    }

    public void setSubWaybillNo(String subWaybillNo) {
        this.subWaybillNo = subWaybillNo;
    }

    public String getIsInput() {
        return isInput;
    }

    public void setIsInput(String isInput) {
        this.isInput = isInput;
    }

    public String getOcrInfo() {
        return ocrInfo;
    }

    public void setOcrInfo(String ocrInfo) {
        this.ocrInfo = ocrInfo;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Parcelled with writeLong and readLong, unlike the other fields, which go through writeString
     * and readString.
     */
    private long scanTimeDouble;

    public long getScanTimeDouble() {
        return scanTimeDouble;
    }

    public void setScanTimeDouble(long scanTimeDouble) {
        this.scanTimeDouble = scanTimeDouble;
    }

    @Override
    public String toString() {
        // Prints only the sixteen strings declared before CREATOR; deptCode, productType, weight,
        // cvsCode, pvsProductCode and scanTimeDouble do not appear.
        return "ImageFileUploadBean{" +
                "ImageFileId='" + ImageFileId + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", colorCode='" + colorCode + '\'' +
                ", scanEmpCode='" + scanEmpCode + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", subWaybillNo='" + subWaybillNo + '\'' +
                ", isInput='" + isInput + '\'' +
                ", ocrInfo='" + ocrInfo + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", imageType='" + imageType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", subImageUrl='" + subImageUrl + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", zoneCode='" + zoneCode + '\'' +
                ", jpgPath='" + jpgPath + '\'' +
                ", tifPhotoPath='" + tifPhotoPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not used; each field is written the same way whatever flags are
        // passed.
        parcel.writeString(ImageFileId);
        parcel.writeString(waybillNo);
        parcel.writeString(colorCode);
        parcel.writeString(scanEmpCode);
        parcel.writeString(uploadTime);
        parcel.writeString(subWaybillNo);
        parcel.writeString(isInput);
        parcel.writeString(ocrInfo);
        parcel.writeString(dataSource);
        parcel.writeString(imageType);
        parcel.writeString(imageUrl);
        parcel.writeString(subImageUrl);
        parcel.writeString(scanTime);
        parcel.writeString(zoneCode);
        parcel.writeString(jpgPath);
        parcel.writeString(tifPhotoPath);
        parcel.writeString(deptCode);
        parcel.writeString(productType);
        parcel.writeString(weight);
        parcel.writeString(cvsCode);
        parcel.writeString(pvsProductCode);
        // Must stay last to match the read order in the Parcel constructor.
        parcel.writeLong(scanTimeDouble);
    }
}
