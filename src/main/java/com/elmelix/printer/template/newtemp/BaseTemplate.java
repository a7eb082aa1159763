/*
 * Stores the waybill data and the copy to print, and leaves each subclass to turn them into a list
 * of ITemplate pages.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.List;

/**
 * A family of print templates for one copy of a waybill: the mother, a son or the signed-back copy.
 */
public abstract class BaseTemplate {
    protected PrintPickupBean pickupBean;
    protected boolean isMomWaybill;
    protected boolean isSignedBack;
    protected int currSonIndex;

    public BaseTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        this.pickupBean = pickupBean;
        this.isMomWaybill = isMomWaybill;
        this.isSignedBack = isSignedBack;
        this.currSonIndex = currSonIndex;
    }

    /**
     * Subclasses build the list from the protected fields that the constructor sets.
     */
    public abstract List<ITemplate> getTemplate();
}
