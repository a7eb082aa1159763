/*
 * Mutable holder for one recording's details, with plain setters for the file path, user, contact,
 * phone, waybill, date and call type. All values are kept as strings, including date and duration,
 * so any parsing or formatting happens before they are set or after they are read.
 */
package com.elmelix.unite.digitalplatform.rim.module.record;

/**
 * One call recording (.amr) as RecordingManager reads it from the file name
 * user_contact_phone_waybill_time_callType.
 */
public class RecordingInfoBean {

    /**
     * Full path of the .amr file that the other fields describe.
     */
    private String audioPath;
    private String audioDuration;
    private String userName;
    private String contactName;
    private String outgoingPhoneNumber;
    private String waybillNo;
    private String date;
    private String callType;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getOutgoingPhoneNumber() {
        return outgoingPhoneNumber;
    }

    public void setOutgoingPhoneNumber(String outgoingPhoneNumber) {
        this.outgoingPhoneNumber = outgoingPhoneNumber;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
