/*
 * Room entity for the waybill_rule table, one row per nsCode, keeping a waybill type's rule
 * settings as plain strings. Nothing here checks the stored check-code rule or parses modifyTm.
 * Because modifyTm is text, sorting or comparing by it only follows time order if every value uses
 * the same fixed format. Serializable lets a row be passed as a Java object stream.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "waybill_rule")
public class WaybillRuleBean implements Serializable {
    //运单编码规则ID
    @ColumnInfo
    @PrimaryKey @NonNull
    public String nsCode;
    //运单类型代码
    @ColumnInfo
    public String nsTypeCode;
    //修改时间
    @ColumnInfo
    public String modifyTm;
    //校验码规则
    @ColumnInfo
    public String checkCodeRule;
    //	服务名称
    @ColumnInfo
    public String extend;


    public String getNsCode() {
        return nsCode;
    }

    public void setNsCode(String nsCode) {
        this.nsCode = nsCode;
    }

    public String getNsTypeCode() {
        return nsTypeCode;
    }

    public void setNsTypeCode(String nsTypeCode) {
        this.nsTypeCode = nsTypeCode;
    }

    public String getModifyTm() {
        return modifyTm;
    }

    public void setModifyTm(String modifyTm) {
        this.modifyTm = modifyTm;
    }

    /**
     * Returns the stored rule text untouched. Applying it to a waybill number is left to the
     * caller.
     */
    public String getCheckCodeRule() {
        return checkCodeRule;
    }

    public void setCheckCodeRule(String checkCodeRule) {
        this.checkCodeRule = checkCodeRule;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
