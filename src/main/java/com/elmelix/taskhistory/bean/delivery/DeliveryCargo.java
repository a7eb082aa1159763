/*
 * Serializable cargo entry of a waybill, holding its package name, package count and actual
 * weight.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryCargo implements Serializable {

    /**
     * 货物名称
     */
    private String pkgName;


    /**
     * 包裹数
     */
    private String pkgNumber;


    /**
     * 实重
     */
    private Float realWeightQty;


    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }


    /**
     * The package count is text, so callers must parse it before doing any arithmetic.
     */
    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
    }


    /**
     * The weight is a boxed Float and stays null when it was never set, unlike a primitive float,
     * which would read as 0.
     */
    public Float getRealWeightQty() {
        return realWeightQty;
    }

    public void setRealWeightQty(Float realWeightQty) {
        this.realWeightQty = realWeightQty;
    }

}
