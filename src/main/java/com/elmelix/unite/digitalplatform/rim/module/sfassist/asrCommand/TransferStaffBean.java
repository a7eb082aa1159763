/*
 * Carries the outcome of a waybill transfer in four text fields filled through setters. Every
 * value is a String, the colleague count included, and a field that is never set stays null.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand;

/**
 * Waybill-transfer result sent to JS as JSON: state, the colleague's staff id, or the count and
 * list of matching colleagues.
 */
public class TransferStaffBean {

    private String state;
    private String staffId;
    /**
     * The count is kept as text, so the setter stores it as given, with no parsing or range check.
     */
    private String colleaguesNum;
    private String colleagueList;

    public void setState(String state) {
        this.state = state;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setColleaguesNum(String colleaguesNum) {
        this.colleaguesNum = colleaguesNum;
    }

    public void setColleagueList(String colleagueList) {
        this.colleagueList = colleagueList;
    }
}
