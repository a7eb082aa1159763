/*
 * Display-ready fields for one recording row, filled by Utils.transferShowBean.
 */
package com.elmelix.unite;

public class RecordListShowBean {
    public String waybillNo;
    public String name;
    public String date;
    public String phoneNum;
    public String size;
    public boolean inOrOut; //true是出单
}
