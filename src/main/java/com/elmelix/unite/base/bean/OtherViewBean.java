/*
 * Holds the fields that one "other" task item displays, and turns its task type and style number
 * into a single view-type integer. getViewType picks a base of 10000 for "DA" or 20000 for "PA"
 * and adds taskViewType, so the type string and the style number together decide the layout.
 * Instances cross Android component boundaries as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same sixteen fields in the same order. Only taskViewType, taskType and
 * isEnable are set at construction; every other field keeps its Java default until a setter runs
 * or the object is rebuilt from a parcel.
 */
package com.elmelix.unite.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 其他中展示的业务字段
 */
public class OtherViewBean implements Parcelable {
    /**
     * Offset for DA rows and for any unrecognised task type. The DA_TYPE_* values below are styles
     * added to it, so DA_TYPE_INVESTIGATION gives 10000 + 2 = 10002.
     */
    public static final int DA_TYPE_BASE = 10000;
    public static final int DA_TYPE_CHECKED = 0;
    public static final int DA_TYPE_LOSED = 1;
    public static final int DA_TYPE_INVESTIGATION = 2;
    public static final int DA_TYPE_COOPERATION_TAKE = 3;

    /**
     * Offset for PA rows, so PA_TYPE_BACK gives 20000 + 0 = 20000. This keeps PA view types apart
     * from DA ones only while taskViewType stays below 10000.
     */
    public static final int PA_TYPE_BASE = 20000;
    public static final int PA_TYPE_BACK = 0;

    /**
     * 代理取件
     */
    public static final String DA_TYPE = "DA";
    /**
     * 派件
     */
    public static final String PA_TYPE = "PA";

    /**
     * 运单号
     **/
    private String waybill;
    /**
     * 任务id
     ***/
    private String taskId;
    /**
     * 标题标签字段
     **/
    private String label;
    /**
     * 标题字段
     ***/
    private String title;
    /**
     * 标题注释字段
     **/
    private String notice;
    /**
     * 子标题的结果字段
     ***/
    private String result;

    /**
     * 顾客联系人
     ***/
    private String contract;

    /**
     * 顾客联系人电话
     **/
    private String contractPhone;
    /**
     * 顾客地址
     ***/
    private String address;
    /**
     * 剩余时效
     **/
    private long limitTime;
    /**
     * 其他类型
     ***/
    private int taskViewType;
    /**
     * 条目可点
     **/
    private boolean isEnable;
    /**
     * 是否有结果
     ***/
    private boolean hadResult;
    /**
     * 取件时间
     **/
    private long pickupTime;
    /**
     * 代理取件子类型
     **/
    private String taskType;
    /**
     * 交件时间
     */
    private long completeTime;

    /**
     * @param taskViewType other的显示样式
     * @param taskType     (代理取件:DA；寄件:PS;派件:PA)
     * @param isEnable     other是否可点击
     **/
    public OtherViewBean(int taskViewType, String taskType, boolean isEnable) {
        // Waybill, task id, contact and time fields stay null, 0 or false here and must be filled
        // in through the setters.
        this.taskViewType = taskViewType;
        this.isEnable = isEnable;
        this.taskType = taskType;
    }

    /**
     * Calling equals on the constant means a null taskType returns false instead of throwing.
     */
    public boolean isDA() {
        return DA_TYPE.equals(taskType);
    }

    public boolean isPA() {
        return PA_TYPE.equals(taskType);
    }

    /**
     * Adds taskViewType to the base chosen by taskType. For example, "PA" with style 0 gives
     * 20000, "DA" with style 3 gives 10003, and "PS" or null with style 3 falls through to the DA
     * base, also giving 10003.
     */
    public int getViewType() {
        if (isDA()) {
            return DA_TYPE_BASE + taskViewType;
        } else if (isPA()) {
            return PA_TYPE_BASE + taskViewType;
        } else {
            //其他类型将采用默认的DA的显示样式
            return DA_TYPE_BASE + taskViewType;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving or removing one read on
     * either side shifts every later field onto the wrong data. The two booleans are read as a
     * byte, and any nonzero value counts as true.
     */
    protected OtherViewBean(Parcel in) {
        waybill = in.readString();
        taskId = in.readString();
        label = in.readString();
        title = in.readString();
        notice = in.readString();
        result = in.readString();
        contract = in.readString();
        contractPhone = in.readString();
        address = in.readString();
        limitTime = in.readLong();
        taskViewType = in.readInt();
        isEnable = in.readByte() != 0;
        hadResult = in.readByte() != 0;
        pickupTime = in.readLong();
        taskType = in.readString();
        completeTime = in.readLong();
    }

    /**
     * Android uses this factory to rebuild beans from a parcel; createFromParcel hands the parcel
     * straight to the protected constructor above.
     */
    public static final Creator<OtherViewBean> CREATOR = new Creator<OtherViewBean>() {
        @Override
        public OtherViewBean createFromParcel(Parcel in) {
            return new OtherViewBean(in);
        }

        @Override
        public OtherViewBean[] newArray(int size) {
            return new OtherViewBean[size];
        }
    };

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTaskViewType() {
        return taskViewType;
    }

    public void setTaskViewType(int taskViewType) {
        this.taskViewType = taskViewType;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Flips whether the item can be clicked. The flag is parcelled, so the value travels with the
     * bean.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public boolean isHadResult() {
        return hadResult;
    }

    public void setHadResult(boolean hadResult) {
        this.hadResult = hadResult;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public void setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Prints every field, including the contact name, phone and address, so the output carries
     * customer details wherever it is logged.
     */
    @Override
    public String toString() {
        return "OtherViewBean{" +
                "waybill='" + waybill + '\'' +
                ", taskId='" + taskId + '\'' +
                ", label='" + label + '\'' +
                ", title='" + title + '\'' +
                ", notice='" + notice + '\'' +
                ", result='" + result + '\'' +
                ", contract='" + contract + '\'' +
                ", contractPhone='" + contractPhone + '\'' +
                ", address='" + address + '\'' +
                ", limitTime=" + limitTime +
                ", taskViewType=" + taskViewType +
                ", isEnable=" + isEnable +
                ", hadResult=" + hadResult +
                ", pickupTime=" + pickupTime +
                ", taskType=" + taskType +
                ", completeTime=" + completeTime +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the serialization contract with the Parcel constructor: nine strings,
     * limitTime, taskViewType, the two flags, pickupTime, taskType and completeTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waybill);
        dest.writeString(taskId);
        dest.writeString(label);
        dest.writeString(title);
        dest.writeString(notice);
        dest.writeString(result);
        dest.writeString(contract);
        dest.writeString(contractPhone);
        dest.writeString(address);
        dest.writeLong(limitTime);
        dest.writeInt(taskViewType);
        // isEnable and hadResult are each written as 1 or 0.
        dest.writeInt(isEnable?1:0);
        dest.writeInt(hadResult?1:0);
        dest.writeLong(pickupTime);
        // taskType travels with the parcel, so a restored bean computes the same getViewType
        // result as the original.
        dest.writeString(taskType);
        dest.writeLong(completeTime);
    }
}
